package dormerix.screens;

import dormerix.core.Display;
import dormerix.core.TextRenderer;
import dormerix.graphics.Graphics;
import dormerix.system.Assets;
import dormerix.system.OptionsScreen;
import java.util.Random;
import java.util.Vector;

public final class RotateInfoScreen extends BackdropScreen {

    private int top = -16777216, lineHeight = 30;
    private int pbar = -10646872;
    private int various = 22;
    private int prc = 0;
    private int tips = 0;
    private Vector msg = new Vector();

    static {
        new Random();
    }

    public RotateInfoScreen() {
        this.ready = false;
        this.showLogo = false;
        Display.sound.stopMusic();
        String msg1 = Display.texts.getText(OptionsScreen.language,
                Display.touchMode ? "TID_ROTATEDEVICEINFO_TS" : "TID_ROTATEDEVICEINFO");
        this.msg = TextRenderer.wrap(msg1, "+", Display.width, 0);
        Display.state = 3;
    }

    public final void onEnter() {
    }

    public final void drawBackground() {
        super.drawBackground();
    }

    public final void draw() {
        int h2 = Display.getFont(0).getLineHeight();
        int yy2 = Display.height - (Assets.leftSide.getHeight() / 2) - lineHeight;
        Graphics.setColor(top);
        Graphics.fillRect(0, yy2, Display.width, lineHeight);
        Graphics.setColor(pbar);
        yy2 += (lineHeight - various) / 2;
        Graphics.fillRect(0, yy2, prc * Display.width / 10, various);
        String s2 = Display.texts.getText(OptionsScreen.language, "TID_LOADING");
        TextRenderer.drawText(s2, Display.width / 2, yy2 + various, 33, 0);
        if (Display.width < Display.height) {
            int n2 = msg.size();
            int y2 = Display.height / 2;
            y2 -= (n2 * h2) / 2;
            if (Display.width < 176) {
                y2 -= h2;
            }
            for (int i2 = 0; i2 < n2; i2++) {
                s2 = (String) msg.elementAt(i2);
                TextRenderer.drawText(s2, Display.width / 2, y2, 17, 0);
                y2 += h2;
            }
        }
        prc++;
    }

    public final void update(float frt) {
        // Loading is spread over frames, driven by the frame counter.
        if (prc == 5) {
            final String path = "/level.lrs";
            Display.getLoader().begin();
            Display.getLoader().load(path);
            Display.getLoader().load(path);
            Display.getLoader().load(path);
            Display.getLoader().load(path);
        } else if (prc == 11) {
            if (Display.width >= Display.height) {
                Display.getLoader().finish();
                finished = true;
                Display.state = 4;
            } else {
                setBackgrounds(Assets.leftSide, Assets.rightSide, null, null);
            }
        }
    }

    public final boolean onConfirm() {
        if (Display.width >= Display.height) {
            return false;
        }
        if (prc > 11) {
            Display.getLoader().finish();
            finished = true;
            Display.state = 4;
            return true;
        }
        return false;
    }
}
