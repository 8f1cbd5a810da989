/*
 * Plain data holder for an index, a position and a kind.
 */
package dormerix.level;

public final class Slot
{
    public int index;
    public float x;
    public float y;
    public int kind;
}
