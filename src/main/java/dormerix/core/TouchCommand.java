package dormerix.core;

/* The screen touched (action 1) or let go (action 0), as the engine receives it. */
public final class TouchCommand {
    public final int action;

    public TouchCommand(int action) {
        this.action = action;
    }
}
