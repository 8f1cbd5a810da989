package dormerix.screens;

/* ResultScreen for the rotated layout. */
public final class ResultScreenAlt extends ResultScreen {
    public ResultScreenAlt(int rating) {
        super(rating, true);
    }
}
