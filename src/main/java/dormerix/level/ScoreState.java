package dormerix.level;

public final class ScoreState {
   public static float lastProgress;
   public static int multiplier;
   public static float score;
   public static boolean finished;
}
