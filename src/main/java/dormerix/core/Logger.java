package dormerix.core;

public final class Logger {
    /* level: 8 a warning, 16 an error */
    public static void log(int level, String message) {
        System.out.println((level >= 16 ? "ERROR: " : "WARNING: ") + message);
    }
}
