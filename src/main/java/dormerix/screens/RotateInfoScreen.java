/*
 * Interim loading screen shown after Play: a horizontal progress bar near the bottom and, in
 * portrait, a wrapped message centred on screen. A frame counter bumped in each draw paces the
 * work in update. At 5 the loader begins on the level file. At 11 a landscape screen finishes
 * loading and moves Display.state from 3 to 4, while a portrait one adds side backgrounds and
 * waits for onConfirm to do the same.
 */
package dormerix.screens;

import dormerix.core.Display;
import dormerix.core.TextRenderer;
import dormerix.graphics.Graphics;
import dormerix.system.Assets;
import dormerix.system.OptionsScreen;
import java.util.Vector;

public final class RotateInfoScreen extends BackdropScreen {

    private int barBackground = -16777216, lineHeight = 30;
    private int barColor = -10646872;
    private int barHeight = 22;
    private int progress = 0;
    private Vector msg = new Vector();

    public RotateInfoScreen() {
        // Starts not ready and without the logo.
        this.ready = false;
        this.showLogo = false;
        Display.sound.stopMusic();
        String text = Display.texts.getText(OptionsScreen.language,
                Display.touchMode ? "TID_ROTATEDEVICEINFO_TS" : "TID_ROTATEDEVICEINFO");
        // The message is broken into lines at "+" and to the screen width once, here, so draw can
        // reuse the lines.
        this.msg = TextRenderer.wrap(text, "+", Display.width, 0);
        Display.state = 3;
    }

    public final void onEnter() {
    }

    public final void drawBackground() {
        super.drawBackground();
    }

    public final void draw() {
        int textHeight = Display.getFont(0).getLineHeight();
        // The bar strip sits half a side image's height, plus its own 30 pixels, above the bottom.
        int barY = Display.height - (Assets.leftSide.getHeight() / 2) - lineHeight;
        Graphics.setColor(barBackground);
        Graphics.fillRect(0, barY, Display.width, lineHeight);
        Graphics.setColor(barColor);
        barY += (lineHeight - barHeight) / 2;
        // Fills a tenth of the width per frame, so the bar reaches full width at 10 frames.
        Graphics.fillRect(0, barY, progress * Display.width / 10, barHeight);
        String text = Display.texts.getText(OptionsScreen.language, "TID_LOADING");
        TextRenderer.drawText(text, Display.width / 2, barY + barHeight, 33, 0);
        if (Display.width < Display.height) {
            int lineCount = msg.size();
            int y = Display.height / 2;
            // Centres the block vertically: 5 lines of 16 pixels on a 320 screen start at 160 - 40
            // = 120. Screens narrower than 176 move it up one more line.
            y -= (lineCount * textHeight) / 2;
            if (Display.width < 176) {
                y -= textHeight;
            }
            for (int i = 0; i < lineCount; i++) {
                text = (String) msg.elementAt(i);
                TextRenderer.drawText(text, Display.width / 2, y, 17, 0);
                y += textHeight;
            }
        }
        // Counts every drawn frame without a cap; update acts only on specific values.
        progress++;
    }

    public final void update(float seconds) {
        // Loading is spread over frames, driven by the frame counter.
        if (progress == 5) {
            final String path = "/level.lrs";
            Display.getLoader().begin();
            Display.getLoader().load(path);
            Display.getLoader().load(path);
            Display.getLoader().load(path);
            Display.getLoader().load(path);
        } else if (progress == 11) {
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
        // In landscape, update ends the screen by itself, so confirm is not taken.
        if (Display.width >= Display.height) {
            return false;
        }
        // In portrait, confirm only works once frame 11 has passed.
        if (progress > 11) {
            Display.getLoader().finish();
            finished = true;
            Display.state = 4;
            return true;
        }
        return false;
    }
}
