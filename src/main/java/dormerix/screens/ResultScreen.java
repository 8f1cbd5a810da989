package dormerix.screens;

/* The end of a level run and its rating, from one to three stars (none when it was lost). */
public class ResultScreen extends GameOverScreen {
    public ResultScreen(int rating) {
        this(rating, false);
    }

    protected ResultScreen(int rating, boolean rotated) {
        super(rating, "TID_RESULT", "TID_RATING", rotated);
    }
}
