/*
 * Menu screen with the shared backdrop: a fill, tiled top and bottom borders, and a logo unless
 * showLogo is cleared. onItemSelected is an empty hook for subclasses. setBackgrounds is final and
 * filters the side images before they reach MenuScreen.
 */
package dormerix.screens;

import dormerix.core.Display;
import dormerix.graphics.Graphics;
import javax.microedition.lcdui.Image;
import dormerix.system.Assets;
import dormerix.ui.MenuScreen;

public class FramedScreen extends MenuScreen {

    private boolean firstFrame = true;
    protected boolean showLogo = true;

    @Override
    public void drawBackground() {
        this.firstFrame = false;
        Graphics.fillColoredRect(1971724, 0, 0, Display.width, Display.height);
        // Nothing is tiled unless both border images are non-null. Both strips step together by
        // the top border's width.
        if (Assets.topBorder != null && Assets.bottomBorder != null) {
            int tileWidth = Assets.topBorder.getWidth();
            int x = 0;
            while (x < Display.width) {
                Graphics.drawImage(Assets.topBorder, x, 0, 20);
                Graphics.drawImage(Assets.bottomBorder, x, Display.height,
                        36);
                x += tileWidth;
            }
        }
        if (showLogo && Assets.logo != null) {
            Graphics.drawImage(Assets.logo, Display.width / 2, Display.height / 20, 17);
        }
    }

    /**
     * Does nothing here; subclasses such as the main menu override it to act on the chosen item
     * index.
     */
    public void onItemSelected(int index) {
    }

    public final void setBackgrounds(
            Image left, Image right, Image top, Image bottom) {
        // Touch-screen layouts have no side backgrounds.
        super.setBackgrounds(Display.touchMode ? null : left, Display.touchMode ? null
                : right, top, bottom);
    }

}
