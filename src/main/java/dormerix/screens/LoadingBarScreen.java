package dormerix.screens;

import dormerix.core.Display;
import dormerix.core.TextRenderer;
import dormerix.graphics.Graphics;
import dormerix.system.Assets;
import dormerix.system.OptionsScreen;
import java.util.Random;
import java.util.Vector;

public final class LoadingBarScreen extends SideBackdropScreen {

    private int top = -16777216, lineHeight = 30;
    private int pbar = -10646872;
    private int various = 22;
    private int prc = 0;
    private int tips = 0;

    static {
        new Random();
    }

    public LoadingBarScreen() {
        new Vector();
        Display.sound.stopMusic();
        Math.abs(Display.random.nextInt());
        Display.state = 3;
    }

    public final void onEnter() {
    }

    public final void drawBackground() {
        super.drawBackground();
    }

    public final void draw() {
        // Vertical progress bar for the rotated layout.
        int hWall = Assets.leftSide.getHeight() / 2;
        Graphics.setColor(top);
        Graphics.fillRect(hWall, 0, lineHeight, Display.height);
        Graphics.setColor(pbar);
        hWall += (lineHeight - various) / 2;
        int hc = prc * Display.height / 50;
        if (hc > Display.height) {
            hc = Display.height;
        }
        Graphics.fillRect(hWall, 0, various, hc);
        TextRenderer.drawText(Display.texts.getText(OptionsScreen.language, "TID_LOADING"), hWall + various, Display.height / 2, 33, 1);
        if (prc < 50) {
            prc++;
        }
    }

    public final void update(float frt) {
        if (prc == 25) {
            final String path = "/level.lrs";
            Display.getLoader().begin();
            Display.getLoader().load(path);
            Display.getLoader().load(path);
            Display.getLoader().load(path);
            Display.getLoader().load(path);
        }
        if (prc >= 50) {
            Display.getLoader().finish();
            finished = true;
            Display.state = 4;
        }
    }
}
