package dormerix.level;

public final class Slot
{
    public int index;
    public float width;
    public float height;
    public int kind;
}
