/*
 * Loads obstacle layouts from text resources into a static table that spawn code places as groups.
 * Each file has a difficulty integer on its first line, then one item per line as sprite index, x
 * and y separated by single spaces, in an 800 by 600 reference space scaled to the current
 * Scroller sizes. Loading also records each pattern's left extent, lowest y and width so a caller
 * can place it flush with a spawn cursor. SpriteTable and Scroller sizes must be ready before
 * loadPatterns runs.
 */
package dormerix.level;

import dormerix.system.ResourceLoader;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public final class ObstaclePattern {
    
    /**
     * Resources are numbered 1 to patternCount.
     */
    public static int patternCount = 20;
    
    public static ObstaclePattern[] patterns;
    
    public int difficulty;
    
    public float leftEdge;
    
    public float bottomEdge;
    
    public float width;
    
    public int itemCount;
    
    public Vector items = new Vector();
    
    public static void loadPatterns() {
        patterns = new ObstaclePattern[patternCount];

        for(int i = 0; i < patterns.length; ++i) {
            patterns[i] = new ObstaclePattern();
            patterns[i].loadPattern("/obstacle_" + (i + 1) + ".txt");
        }

    }
    
    private void loadPattern(String src) {
        Vector lines = new Vector();

        try {
            InputStream stream = ResourceLoader.openStream(src);
            // A missing resource leaves the pattern empty with difficulty 0 and width 0.
            if(stream == null) {
                return;
            }

            StringBuffer data = new StringBuffer();

            int lastChar;
            // Each byte read becomes one char.
            for(lastChar = 0; (lastChar = stream.read()) != -1; data.append((char)lastChar)) {
            }
            stream.close();

            StringBuffer line = new StringBuffer();
            int dataSize = data.length();

            for(int i = 0; i < dataSize; ++i) {
                char c = data.charAt(i);
                // Lines break on CR or LF, with CR LF counted as one break.
                if(c != 13 && c != 10) {
                    line.append(c);
                } else {
                    lines.addElement(line.toString());
                    line.delete(0, data.length());
                    if(c == 13 && i + 1 < dataSize && data.charAt(i + 1) == 10) {
                        ++i;
                    }
                }
            }

            // Keeps a final line that has no trailing break.
            if(line.length() > 0) {
                lines.addElement(line.toString());
                line.delete(0, data.length());
            }
        } catch (IOException ex) {
            System.out.println("Error1 obstacle package reading");
            ex.printStackTrace();
            return;
        }

        this.difficulty = Integer.parseInt((String)lines.elementAt(0));
        lines.removeElementAt(0);
        this.itemCount = lines.size();
        String[] fields = new String[3];
        float left = 0.0F;
        float right = 0.0F;
        float maxY = 0.0F;
        // Maps the 600-unit reference height onto the inner area.
        float scaleY = (Scroller.innerSize - Scroller.margin) / 600.0F;

        for(int itemCounter = 0; itemCounter < this.itemCount; ++itemCounter) {
            String itemLine = (String)lines.elementAt(0);
            lines.removeElementAt(0);
            fields[0] = "";
            fields[1] = "";
            fields[2] = "";
            int spaceCount = 0;

            int p;
            for(p = 0; p < itemLine.length(); ++p) {
                char c = itemLine.charAt(p);
                // Each space moves parsing to the next field.
                if(c == 32) {
                    ++spaceCount;
                } else {
                    fields[spaceCount] = fields[spaceCount] + c;
                }
            }

            p = 0;
            Slot obstacle = new Slot();
            obstacle.index = Integer.parseInt(fields[p++]);
            obstacle.x = Float.parseFloat(fields[p++]);
            obstacle.y = Float.parseFloat(fields[p++]);
            // x scales from an 800-unit width to longSide; y is flipped around 300 onto margin, so
            // with scaleY 1 a y of 400 becomes margin - 100.
            obstacle.x = obstacle.x * Scroller.longSide / 800.0F;
            obstacle.y = Scroller.margin - (obstacle.y - 300.0F) * scaleY;
            float spriteWidth = SpriteTable.sprites[obstacle.index].width;
            // left and right start at 0, so leftEdge is never above 0 and right never below 0;
            // width is their difference.
            if(left > obstacle.x - spriteWidth) {
                left = obstacle.x - spriteWidth;
            }

            if(right < obstacle.x + spriteWidth) {
                right = obstacle.x + spriteWidth;
            }

            // bottomEdge records the smallest y, likewise never above 0.
            if(maxY > obstacle.y) {
                maxY = obstacle.y;
            }

            this.items.addElement(obstacle);
        }

        this.leftEdge = left;
        this.bottomEdge = maxY;
        this.width = right - left;
    }
    
}
