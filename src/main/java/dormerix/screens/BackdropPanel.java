package dormerix.screens;

import dormerix.core.Display;
import dormerix.graphics.Graphics;
import dormerix.system.Assets;
import dormerix.ui.GameNavigator;
import dormerix.ui.Panel;

public class BackdropPanel extends Panel {

    private boolean firstFrame = true;
    protected boolean showLogo = true;

    public BackdropPanel(int ax, int ay, int aw, int ah, boolean enabled, int mode, boolean modal, GameNavigator ft) {
        super(ax, ay, aw, ah, enabled, mode, modal, ft);
    }

    public BackdropPanel(int ax, int ay, int aw, int ah, boolean enabled) {
        super(ax, ay, aw, ah, enabled);
    }

    @Override
    public final void drawBackground() {
        this.firstFrame = false;
        Graphics.fillColoredRect(1971724, 0, 0, Display.width, Display.height);
        if (Assets.topBorder != null && Assets.bottomBorder != null) {
            int lw = Assets.topBorder.getWidth();
            int xx = 0;
            while (xx < Display.width) {
                Graphics.drawImage(Assets.topBorder, xx, 0, 20);
                Graphics.drawImage(Assets.bottomBorder, xx, Display.height,
                        36);
                xx += lw;
            }
        }
        if (showLogo && Assets.logo != null) {
            Graphics.drawImage(Assets.logo, Display.width / 2, Display.height / 20, 17);
        }
    }

}
