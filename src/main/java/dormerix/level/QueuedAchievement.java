package dormerix.level;

/* A popup waiting for the one on screen to go. */
final class QueuedAchievement {
    public int id;
}
