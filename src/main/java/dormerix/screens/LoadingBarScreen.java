/*
 * Loading screen for the rotated layout: side borders from SideBackdropScreen plus a vertical
 * progress bar down the left side. The progress counter advances once per draw, and update reacts
 * to its value, so loading is paced by frames. At 25 the loader begins on the level file. At 50
 * the loader is finished, the screen marks itself finished, and Display.state moves from 3 to 4.
 */
package dormerix.screens;

import dormerix.core.Display;
import dormerix.core.TextRenderer;
import dormerix.graphics.Graphics;
import dormerix.system.Assets;
import dormerix.system.OptionsScreen;

public final class LoadingBarScreen extends SideBackdropScreen {

    private int barBackground = -16777216, lineHeight = 30;
    private int barColor = -10646872;
    private int barHeight = 22;
    private int progress = 0;

    public LoadingBarScreen() {
        Display.sound.stopMusic();
        Display.state = 3;
    }

    public final void onEnter() {
    }

    public final void drawBackground() {
        super.drawBackground();
    }

    public final void draw() {
        // Vertical progress bar for the rotated layout.
        int barX = Assets.leftSide.getHeight() / 2;
        // The bar's x is half the left side image's height, measured along x because the layout is
        // rotated.
        Graphics.setColor(barBackground);
        Graphics.fillRect(barX, 0, lineHeight, Display.height);
        Graphics.setColor(barColor);
        // Centres the inner bar inside the 30-pixel strip: (30 - 22) / 2 = 4.
        barX += (lineHeight - barHeight) / 2;
        // Length grows as progress/50 of the screen height, e.g. progress 25 on a 320 screen gives
        // 160. The clamp keeps it within the screen.
        int barLength = progress * Display.height / 50;
        if (barLength > Display.height) {
            barLength = Display.height;
        }
        Graphics.fillRect(barX, 0, barHeight, barLength);
        TextRenderer.drawText(Display.texts.getText(OptionsScreen.language, "TID_LOADING"), barX + barHeight, Display.height / 2, 33, 1);
        // Capping at 50 keeps the bar full and lets update see the final value.
        if (progress < 50) {
            progress++;
        }
    }

    public final void update(float seconds) {
        if (progress == 25) {
            final String path = "/level.lrs";
            Display.getLoader().begin();
            Display.getLoader().load(path);
            Display.getLoader().load(path);
            Display.getLoader().load(path);
            Display.getLoader().load(path);
        }
        if (progress >= 50) {
            Display.getLoader().finish();
            finished = true;
            Display.state = 4;
        }
    }
}
