package dormerix.core;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import dormerix.graphics.Graphics;

/**
 * Draws text in the game's font. Orientation 1 draws it turned 90 degrees,
 * for the rotated (portrait) layout, where the player holds the phone sideways.
 */
public final class TextRenderer {
    private static final Font systemFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);

    /* The system font draws any character: the text is used as it is. */
    public final String convert(String text) {
        return text;
    }

    public final int getLineHeight() {
        return systemFont.getHeight();
    }

    public final void drawText(String text, int x, int y, int anchor) {
        drawText(text, x, y, anchor, 0);
    }

    /* The rotated form, used in portrait. */
    public final void drawTextAt(String text, int x, int y, int anchor) {
        drawText(text, x, y, anchor, 1);
    }

    public static void drawText(String text, int x, int y, int anchor, int orientation) {
        if (text == null || text.length() == 0) {
            return;
        }
        javax.microedition.lcdui.Graphics g = Graphics.g;
        if (orientation == 0) {
            // text has no vertical centre anchor: place it by its top
            if ((anchor & javax.microedition.lcdui.Graphics.VCENTER) != 0) {
                y -= systemFont.getHeight() / 2;
                anchor = (anchor & ~javax.microedition.lcdui.Graphics.VCENTER) | javax.microedition.lcdui.Graphics.TOP;
            }
            g.setFont(systemFont);
            g.setColor(0xFFFFFF);
            g.drawString(text, x, y, anchor);
            return;
        }
        // draw the text white on black, then use its brightness as the alpha of white pixels
        int w = systemFont.stringWidth(text);
        int h = systemFont.getHeight();
        Image canvas = Image.createImage(w, h);
        javax.microedition.lcdui.Graphics cg = canvas.getGraphics();
        cg.setColor(0);
        cg.fillRect(0, 0, w, h);
        cg.setFont(systemFont);
        cg.setColor(0xFFFFFF);
        cg.drawString(text, 0, 0, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT);
        int[] pixels = new int[w * h];
        canvas.getRGB(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = ((pixels[i] & 0xFF) << 24) | 0xFFFFFF;
        }
        Image turned = Image.createRGBImage(pixels, w, h, true);
        g.drawRegion(turned, 0, 0, w, h, Sprite.TRANS_ROT90, x, y, anchor);
    }

    /* Splits the text at each separator, then wraps every part to the width. */
    public static Vector wrap(String text, String separator, int width, int fontIndex) {
        Vector lines = new Vector();
        int start = 0;
        while (start <= text.length()) {
            int end = text.indexOf(separator, start);
            if (end < 0) {
                end = text.length();
            }
            wrapPart(text.substring(start, end), width, lines);
            start = end + separator.length();
        }
        return lines;
    }

    private static void wrapPart(String part, int width, Vector lines) {
        StringBuffer line = new StringBuffer();
        int start = 0;
        while (start < part.length()) {
            int end = part.indexOf(' ', start);
            if (end < 0) {
                end = part.length();
            }
            String word = part.substring(start, end);
            if (line.length() > 0 && systemFont.stringWidth(line.toString() + " " + word) > width) {
                lines.addElement(line.toString());
                line.setLength(0);
            }
            if (line.length() > 0) {
                line.append(' ');
            }
            line.append(word);
            start = end + 1;
        }
        lines.addElement(line.toString());
    }
}
