package dormerix.app;

/* A visual effect that can follow the mummy; the game shows none yet. */
public final class Effect {
}
