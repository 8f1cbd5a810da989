/*
 * Keeps one hint at a time in static fields. show wraps the title and text into lines and stamps
 * the time. draw, called every frame, paints them centred near the bottom of the screen and drops
 * them after three seconds. hide clears them at once.
 */
package dormerix.app;

import java.util.Vector;

import dormerix.core.Display;
import dormerix.core.TextRenderer;
import dormerix.graphics.Graphics;

/* A hint over the screen, drawn by the frame loop until it is read or its time is up. */
public final class Hint {
    private static final int SHOWN_MS = 3000;
    private static Vector lines = null;
    private static int boxWidth;
    private static long shownAt;

    public static void show(String text, String title, int width) {
        // A non-empty title becomes its own first line, because "+" is the wrap separator.
        lines = TextRenderer.wrap(title.length() > 0 ? title + "+" + text : text, "+", width, 0);
        boxWidth = width;
        shownAt = Display.currentTime();
    }

    public static void hide() {
        lines = null;
    }

    public static void draw() {
        if (lines == null) {
            return;
        }
        if (Display.currentTime() - shownAt > SHOWN_MS) {
            hide();
            return;
        }
        int lineHeight = Display.font.getLineHeight();
        // One spare line of height pads the box: 2 lines at 20 px give a 60 px box whose top is 80
        // px above the bottom.
        int boxHeight = (lines.size() + 1) * lineHeight;
        int y = Display.height - boxHeight - lineHeight;
        Graphics.fillColoredRect(0x402810, (Display.width - boxWidth) / 2, y, boxWidth, boxHeight);
        for (int i = 0; i < lines.size(); i++) {
            // Anchor 17 is HCENTER|TOP, so each line is centred on the screen and starts half a
            // line lower.
            TextRenderer.drawText((String) lines.elementAt(i), Display.width / 2, y + lineHeight / 2 + i * lineHeight, 17, 0);
        }
    }
}
