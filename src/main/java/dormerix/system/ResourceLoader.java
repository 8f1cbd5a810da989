package dormerix.system;

import java.io.InputStream;

public final class ResourceLoader {
    /* The resource at the path in the MIDlet's jar; null when absent. */
    public static InputStream openStream(String path) {
        return ResourceLoader.class.getResourceAsStream(path);
    }
}
