package dormerix.core;

import java.util.Random;

/* The one random sequence that the level and the missions draw from. */
public final class RandomUtil {
    private static Random random = new Random();

    public static void init() {
        random = new Random();
    }

    public static void setSeed(int seed) {
        random.setSeed(seed);
    }

    /* A number from 0 to bound - 1. */
    public static int nextInt(int bound) {
        return random.nextInt(bound);
    }
}
