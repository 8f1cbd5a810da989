/*
 * Paints a full-screen backdrop behind a panel: a solid fill, top and bottom border strips tiled
 * across the width, and a centred logo. The constructors only forward to Panel. drawBackground is
 * final, so subclasses can hide the logo through showLogo but cannot change the painting.
 */
package dormerix.screens;

import dormerix.core.Display;
import dormerix.graphics.Graphics;
import dormerix.system.Assets;
import dormerix.ui.GameNavigator;
import dormerix.ui.Panel;

public class BackdropPanel extends Panel {

    private boolean firstFrame = true;
    /**
     * Subclasses clear this to hide the logo; the borders are still drawn.
     */
    protected boolean showLogo = true;

    public BackdropPanel(int x, int y, int width, int height, boolean enabled, int mode, boolean modal, GameNavigator owner) {
        super(x, y, width, height, enabled, mode, modal, owner);
    }

    public BackdropPanel(int x, int y, int width, int height, boolean enabled) {
        super(x, y, width, height, enabled);
    }

    @Override
    public final void drawBackground() {
        this.firstFrame = false;
        Graphics.fillColoredRect(1971724, 0, 0, Display.width, Display.height);
        if (Assets.topBorder != null && Assets.bottomBorder != null) {
            int tileWidth = Assets.topBorder.getWidth();
            int x = 0;
            // Tiles advance by the top border's width. With a 240-wide screen and 64-wide tiles
            // they start at 0, 64, 128 and 192, and the last one runs past the edge.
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

}
