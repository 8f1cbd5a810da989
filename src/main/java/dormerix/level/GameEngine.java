/*
 * Supplies the game-specific hooks of Engine: loading, per-frame update and render, and touch and
 * key input. loadConfig reads three counts from the first lines of /data.txt into Track,
 * ObstaclePattern and Coin before running the asset loaders. loadResource is a step machine that
 * advances one stage per call and is put back to the start by reset. Both touch and key input make
 * the hero thrust and jump on press unless dead, and stop thrusting on release.
 */
package dormerix.level;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import dormerix.core.Display;
import dormerix.core.KeyCommand;
import dormerix.core.Logger;
import dormerix.core.RandomUtil;
import dormerix.core.TouchCommand;
import dormerix.engine.Engine;
import dormerix.screens.GameplayHud;
import dormerix.system.ResourceLoader;
import dormerix.ui.GameNavigator;

public final class GameEngine extends Engine {
    /**
     * Opened on the first loadResource step; closed and cleared by reset.
     */
    private DataInputStream is;
    /**
     * Progress of loadResource, from 0 (nothing opened) to 4 (gameplay started).
     */
    private int resLoadStep = 0;

    public final int loadConfig() {
        Assets.createSprites();
        
        final String fileName = "/data.txt";
        Vector strings = new Vector();
        // the counts are only parsed when the file could be read
        parse: {
            try {
                final InputStream s = ResourceLoader.openStream(fileName);
                if (s == null) {
                    break parse;
                }
                // Each byte is cast straight to a char, so only single-byte text reads correctly.
                StringBuffer buf = new StringBuffer();
                int i;
                while ((i = s.read()) != -1) {
                    buf.append((char) i);
                }
                s.close();
                StringBuffer line = new StringBuffer();
                int len = buf.length();
                // Splits on '\r' or '\n', so "12\r\n5\n30" yields "12", "5" and "30".
                for (int j = 0; j < len; j++) {
                    char c = buf.charAt(j);
                    if ((c == '\r') || (c == '\n')) {
                        strings.addElement(line.toString());
                        line.delete(0, buf.length());
                        // skips the '\n' of a '\r\n' line break
                        if (c == '\r' && j + 1 < len && buf.charAt(j + 1) == '\n') {
                            j++;
                        }
                    } else {
                        line.append(c);
                    }
                }
                // Keeps a final line that has no trailing line break.
                if (line.length() > 0) {
                    strings.addElement(line.toString());
                    line.delete(0, buf.length());
                }
            } catch (Exception e) {
                System.out.println("Error1 reading");
                e.printStackTrace();
                break parse;
            }
            // Expects at least three lines, in the order track count, pattern count, coin count.
            // Each line is removed after parsing, so the next one is at index 0.
            String number = (String) strings.elementAt(0);
            Track.trackCount = Integer.parseInt(number);
            strings.removeElementAt(0);
            number = (String) strings.elementAt(0);
            ObstaclePattern.patternCount = Integer.parseInt(number);
            strings.removeElementAt(0);
            number = (String) strings.elementAt(0);
            Coin.count = Integer.parseInt(number);
            strings.removeElementAt(0);
            strings.removeAllElements();
        }
        Assets.createSprites();
        SpriteTable.loadAll();
        Track.loadAll();
        Coin.loadAll();
        ObstaclePattern.loadPatterns();
        AchievementPopup.init();
        RandomUtil.init();
        // The cast applies before the modulo, so a negative int gives a seed between -999 and 999.
        RandomUtil.setSeed(((int) System.currentTimeMillis() % 1000));
        Missions.refresh();
        Missions.restartUnfinished();
        return 1;
    }

    /**
     * Close errors are ignored. Step 0 makes the next loadResource call open a fresh stream.
     */
    public final int reset() {
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
            }
        }
        is = null;
        resLoadStep = 0;
        return 1;
    }

    /**
     * Each call does one step and returns 1, so the caller repeats it. A missing resource returns
     * 0 but still moves to step 1. Step 2 lays out the screen, step 3 starts gameplay, and step 4
     * does nothing. If a step throws, resLoadStep stays put, so the next call retries it.
     */
    public final int loadResource(String resName) {
        try {
            if (resLoadStep == 0) {
                InputStream s = ResourceLoader.openStream(resName);
                if (s == null) {
                    resLoadStep = 1;
                    return 0;
                }
                is = new DataInputStream(s);
                resLoadStep = 1;
            } else {
                if (resLoadStep == 1) {
                    resLoadStep = 2;
                } else if (resLoadStep == 2) {
                    Gameplay.layoutScreen();
                    resLoadStep = 3;
                } else if (resLoadStep == 3) {
                    Gameplay.start();
                    resLoadStep = 4;
                }
            }
            return 1;
        } catch (Exception e) {
            Logger.log(16, "Engine " + resName + " loading error!!!");
            return 0;
        }
    }

    public final int startGame() {
        Gameplay.active = true;
        GameNavigator.showScreen(new GameplayHud());
        return 1;
    }

    public final void update(long deltaTimeMs) {
        Gameplay.update((int) deltaTimeMs);
    }

    public final void draw() {
        Gameplay.render();
    }

    /**
     * Action 1 starts thrust and a jump, action 0 stops thrust, and other values are ignored.
     * Exceptions are logged here and not passed on.
     */
    public final void onTouch(TouchCommand cmd) {
        try {
            if (cmd.action == 1) {
                Display.notifyInput();
                if (!Gameplay.hero.dead) {
                    Gameplay.hero.thrusting = true;
                    Gameplay.hero.jump();
                }
            } else if (cmd.action == 0) {
                Gameplay.hero.thrusting = false;
            }
        } catch (Exception e) {
            Logger.log(8, "Warning: Exception when processing touch commands");
            e.printStackTrace();
        }
    }

    /**
     * Only a KEY_NUM5 press jumps, but releasing any key clears thrusting.
     */
    public final void onKeyEvent(KeyCommand cmd) {
        if (cmd.pressed) {
            System.out.println("cmd.keyCode = " + cmd.keyCode);
            if (cmd.keyCode == Canvas.KEY_NUM5) {
                if (!Gameplay.hero.dead) {
                    Gameplay.hero.thrusting = true;
                    Gameplay.hero.jump();
                }
            }
        } else {
            Gameplay.hero.thrusting = false;
        }
    }
}
