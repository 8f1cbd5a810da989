package dormerix.level;

import dormerix.system.ResourceLoader;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public final class ObstaclePattern {
    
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
        Vector linesList = new Vector();

        try {
            InputStream is = ResourceLoader.openStream(src);
            if(is == null) {
                is = null;
            }

            if(is == null) {
                return;
            }

            StringBuffer buff = new StringBuffer();

            int lastChar;
            for(lastChar = 0; (lastChar = is.read()) != -1; buff.append((char)lastChar)) {
            }
            is.close();

            StringBuffer singleLinebuff = new StringBuffer();
            int buffSize = buff.length();

            for(int i = 0; i < buffSize; ++i) {
                char chars = buff.charAt(i);
                if(chars != 13 && chars != 10) {
                    singleLinebuff.append(chars);
                } else {
                    linesList.addElement(singleLinebuff.toString());
                    singleLinebuff.delete(0, buff.length());
                    if(chars == 13 && i + 1 < buffSize && buff.charAt(i + 1) == 10) {
                        ++i;
                    }
                }
            }

            if(singleLinebuff.length() > 0) {
                linesList.addElement(singleLinebuff.toString());
                singleLinebuff.delete(0, buff.length());
            }
        } catch (IOException ex) {
            System.out.println("Error1 obstacle package reading");
            ex.printStackTrace();
            return;
        }

        this.difficulty = Integer.parseInt((String)linesList.elementAt(0));
        linesList.removeElementAt(0);
        this.itemCount = linesList.size();
        String[] adata = new String[3];
        float iXtemp1 = 0.0F;
        float iXtemp2 = 0.0F;
        float maxY = 0.0F;
        float scaleY = (Scroller.innerSize - Scroller.margin) / 600.0F;

        for(int itemCounter = 0; itemCounter < this.itemCount; ++itemCounter) {
            String buffLine = (String)linesList.elementAt(0);
            linesList.removeElementAt(0);
            adata[0] = "";
            adata[1] = "";
            adata[2] = "";
            int spaceCount = 0;

            int p;
            for(p = 0; p < buffLine.length(); ++p) {
                char c = buffLine.charAt(p);
                if(c == 32) {
                    ++spaceCount;
                } else {
                    adata[spaceCount] = adata[spaceCount] + c;
                }
            }

            p = 0;
            Slot obstacle = new Slot();
            obstacle.index = Integer.parseInt(adata[p++]);
            obstacle.x = Float.parseFloat(adata[p++]);
            obstacle.y = Float.parseFloat(adata[p++]);
            obstacle.x = obstacle.x * Scroller.longSide / 800.0F;
            obstacle.y = Scroller.margin + (float)(-(obstacle.y - 300.0F)) * scaleY;
            float ctemp1 = (float)SpriteTable.sprites[obstacle.index].width;
            if(iXtemp1 > obstacle.x - ctemp1) {
                iXtemp1 = obstacle.x - ctemp1;
            }

            if(iXtemp2 < obstacle.x + ctemp1) {
                iXtemp2 = obstacle.x + ctemp1;
            }

            if(maxY > obstacle.y) {
                maxY = obstacle.y;
            }

            this.items.addElement(obstacle);
        }

        this.leftEdge = iXtemp1;
        this.bottomEdge = maxY;
        this.width = iXtemp2 - iXtemp1;
    }
    
}
