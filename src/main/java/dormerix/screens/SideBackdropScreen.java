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
            int lw = Assets.rightBorder.getHeight();
            int xx = 0;
            while (xx < Display.height) {
                Graphics.drawImage(Assets.leftBorder, 0, xx, 20);
                Graphics.drawImage(Assets.rightBorder, Display.width - Assets.rightBorder.getWidth(), xx,
                        20);
                xx += lw;
            }
        }
    }

    @Override
    public void draw() {
    }
}
