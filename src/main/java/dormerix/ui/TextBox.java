package dormerix.ui;

import java.util.Vector;

import dormerix.core.Display;
import dormerix.core.TextRenderer;
import dormerix.graphics.Graphics;

/* A text wrapped to a box and centred in it; a framed box is filled behind the text. */
public class TextBox {
    protected final int x, y, width, height;
    private final boolean framed;
    private String text = "";
    /* 1: the lines are turned 90 degrees and follow each other from right to left */
    protected int orientation = 0;

    public TextBox(boolean framed, int x, int y, int width, int height) {
        this.framed = framed;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void draw() {
        if (framed) {
            Graphics.fillColoredRect(0x402810, x, y, width, height);
        }
        int lineHeight = Display.font.getLineHeight();
        Vector lines = TextRenderer.wrap(text, "+", orientation == 0 ? width : height, 0);
        int first = (lines.size() - 1) * lineHeight / 2;
        for (int i = 0; i < lines.size(); i++) {
            String line = (String) lines.elementAt(i);
            if (orientation == 0) {
                TextRenderer.drawText(line, x + width / 2, y + height / 2 - first + i * lineHeight, 3, 0);
            } else {
                TextRenderer.drawText(line, x + width / 2 + first - i * lineHeight, y + height / 2, 3, 1);
            }
        }
    }
}
