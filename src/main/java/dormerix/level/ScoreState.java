/*
 * Per-run score, coin and progress values that Gameplay.start resets and Gameplay.update advances.
 */
package dormerix.level;

public final class ScoreState {
   public static float lastProgress;
   public static int coins;
   public static float score;
   public static boolean finished;
}
