/*
 * Screen base that fills the display and tiles the left and right border images down both edges,
 * stepping by the right border's height. Nothing is tiled unless both images are loaded. draw is
 * empty, so subclasses such as the loading bar screen fill it in.
 */
package dormerix.screens;

import dormerix.core.Display;
import dormerix.graphics.Graphics;
import dormerix.system.Assets;
import dormerix.ui.GameNavigator;

public class SideBackdropScreen extends GameNavigator {

    private boolean firstFrame = false;

    @Override
    public void drawBackground() {
        this.firstFrame = false;
        Graphics.fillColoredRect(1971724, 0, 0, Display.width, Display.height);
        if (Assets.rightBorder != null && Assets.leftBorder != null) {
            int tileHeight = Assets.rightBorder.getHeight();
            int y = 0;
            while (y < Display.height) {
                Graphics.drawImage(Assets.leftBorder, 0, y, 20);
                // The right strip is placed so its right edge meets the screen's right edge.
                Graphics.drawImage(Assets.rightBorder, Display.width - Assets.rightBorder.getWidth(), y,
                        20);
                y += tileHeight;
            }
        }
    }

    @Override
    public void draw() {
    }
}
