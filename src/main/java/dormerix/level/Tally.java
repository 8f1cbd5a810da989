/*
 * Pairs an integer slot with a float weight; the constructor is private.
 */
package dormerix.level;

final class Tally {
   public int slot;
   public float weight;
   /**
    * Static, so one counter is shared across every instance.
    */
   public static int count = 0;

   private Tally() {
      this.slot = 0;
      this.weight = 0.0F;
   }
}
