/*
 * Loads the coin layout templates. Each template is a PNG in which opaque, strongly red pixels
 * mark where coins go. loadAll builds count Coin objects from data_1.png through data_10.png. Each
 * one scans its image and keeps the marked pixel positions as Slot objects, along with the image
 * size.
 */
package dormerix.level;

import dormerix.system.ResourceLoader;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class Coin {
    /**
     * Number of templates loaded; it also sets the size of coins.
     */
    public static int count = 10;

    public static Coin[] coins;

    public int width;

    public int height;

    /**
     * Number of marked pixels found. It stays 0 when the image is missing or fails to load.
     */
    public int spotCount;

    public Vector spots = new Vector();

    /**
     * Index i loads data_(i+1).png, so coins[0] comes from data_1.png.
     */
    public static void loadAll() {
        coins = new Coin[count];
        for (int i = 0; i < coins.length; i++) {
            coins[i] = new Coin();
            Coin coin = coins[i];
            StringBuffer path = new StringBuffer();
            path.append("/gameplay/coin/data_");
            path.append(i + 1);
            path.append(".png");
            coin.loadImage(path.toString());
        }
    }

    private void loadImage(String path) {
        InputStream stream;
        if ((stream = ResourceLoader.openStream(path)) == null) {
            return;
        }
        try {
            Image image = Image.createImage(stream);
            stream.close();
            this.width = image.getWidth();
            this.height = image.getHeight();
            // getRGB gives one packed ARGB int per pixel, row by row. For example, 0xFFE01010 has
            // alpha 255, red 224, green 16 and blue 16, so it counts as a marker.
            int[] pixels = new int[this.width * this.height];
            image.getRGB(pixels, 0, this.width, 0, 0, this.width, this.height);
            // The x loop is outer, so spots are stored column by column: ordered by x, then by y
            // within a column.
            for (int x = 0; x < this.width; x++) {
                for (int y = 0; y < this.height; y++) {
                    int pixel = pixels[(this.width * y) + x];
                    int blue = pixel & 255;
                    int red = (pixel >> 16) & 255;
                    int green = (pixel >> 8) & 255;
                    int alpha = pixel >>> 24;
                    // Opaque, strongly red pixels mark the coin positions.
                    if (red >= 200 && green <= 50 && blue <= 50 && alpha >= 200) {
                        Slot slot = new Slot();
                        slot.index = 0;
                        slot.x = x;
                        slot.y = y;
                        this.spots.addElement(slot);
                    }
                }
            }
            // If decoding throws, the exception is swallowed, and width, height and spotCount keep
            // whatever was set before the failure.
            this.spotCount = this.spots.size();
        } catch (Exception e) {
        }
    }
}
