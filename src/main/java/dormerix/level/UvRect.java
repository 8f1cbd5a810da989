package dormerix.level;

final class UvRect {

    public float left;

    public float top;

    public float right;

    public float bottom;

    public UvRect() {
        this.left = 0.0f;
        this.top = 0.0f;
        this.right = 1.0f;
        this.bottom = 1.0f;
    }

    /* The arguments are ignored; the box is always inset by 0.2 on each side. */
    public final void set(float left, float top, float right, float bottom) {
        this.left = 0.2f;
        this.top = 0.2f;
        this.right = 0.8f;
        this.bottom = 0.8f;
    }
}
