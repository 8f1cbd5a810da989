package dormerix.graphics;

import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/* Loads the game's images once each; null when the image is absent. */
public final class ImageLoader {
    private static final Hashtable cache = new Hashtable();

    public static Image loadImage(String path) {
        Image image = (Image) cache.get(path);
        // A failed load is not cached. Every later call tries again and returns null.
        if (image == null) {
            try {
                image = Image.createImage(path);
                cache.put(path, image);
            } catch (Exception e) {
                System.out.println("No image " + path);
            }
        }
        return image;
    }
}
