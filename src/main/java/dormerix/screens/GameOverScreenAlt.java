package dormerix.screens;

/* GameOverScreen for the rotated layout. */
public final class GameOverScreenAlt extends GameOverScreen {
    public GameOverScreenAlt(int score) {
        super(score, "TID_GAME_OVER", "TID_SCORE", true);
    }
}
