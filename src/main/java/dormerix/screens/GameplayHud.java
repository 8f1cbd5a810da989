/*
 * Draws the in-game overlay and forwards keys to the hero. In mode 0 the score is drawn over a
 * background image, and in mode 1 it is drawn bare, in both cases placed for landscape or
 * portrait. Edge markers are then drawn for wall pairs and rockets that are still beyond the
 * visible span. Held key repeats become hero jumps, while fresh presses other than confirm or back
 * stop thrust. Back or hide swaps this HUD for a pause menu chosen by orientation, removing the
 * HUD from the navigator stack.
 */
package dormerix.screens;

import javax.microedition.lcdui.Canvas;

import dormerix.core.Display;
import dormerix.app.KeyEvent;
import dormerix.graphics.Graphics;
import javax.microedition.lcdui.Image;
import dormerix.graphics.ImageLoader;
import dormerix.level.Gameplay;
import dormerix.level.LevelSpawner;
import dormerix.level.ScoreState;
import dormerix.level.Scroller;
import dormerix.level.Slot;
import dormerix.system.Assets;
import dormerix.ui.GameNavigator;

public final class GameplayHud extends GameNavigator
{
    /**
     * Index 2 is the score background drawn behind the score in mode 0.
     */
    private Image hudImages[];
    /**
     * Index 0 marks wall pairs and index 1 marks rockets.
     */
    private Image markerImages[];

    public GameplayHud()
    {
        hudImages = null;
        markerImages = null;
        overlay = false;

        hudImages = new Image[3];
        hudImages[0] = ImageLoader.loadImage("/menu/hud_level_pos.png");
        hudImages[1] = ImageLoader.loadImage("/menu/hud_level_pos_ico.png");
        hudImages[2] = ImageLoader.loadImage("/menu/hud_score_bg.png");

        markerImages = new Image[2];
        markerImages[0] = ImageLoader.loadImage("/gameplay/powerup_1.png");
        markerImages[1] = ImageLoader.loadImage("/gameplay/powerup_2.png");
        setBackgrounds(null, null, Assets.frameSide, Assets.frameSide);
    }

    public final void paint()
    {
        if(Gameplay.mode == 0 && Gameplay.active)
        {
            if(!Gameplay.isPortrait)
            {
                Graphics.drawImage(hudImages[2], Gameplay.offsetX + 272F * Gameplay.scale, Gameplay.offsetY + 16F * Gameplay.scale, 0.0F, 0.0F, 1.0F, 1.0F);
                // The cast applies to the score alone, so each coin adds ten after truncation:
                // score 123.7 with 5 coins shows 173.
                String score = (new StringBuffer()).append("").append((int)ScoreState.score + ScoreState.coins * 10).toString();
                Display.font.drawText(Display.font.convert(score), (int)(Gameplay.offsetX + 400F * Gameplay.scale), (int)(Gameplay.offsetY + 32F * Gameplay.scale), 3);
            } else
            {
                // Portrait has its own scaled anchors and uses drawTextAt instead of drawText.
                Graphics.drawImage(hudImages[2], Gameplay.offsetX + 432F * Gameplay.scale, Gameplay.offsetY + 272F * Gameplay.scale, 0.0F, 0.0F, 1.0F, 1.0F);
                String score = (new StringBuffer()).append("").append((int)ScoreState.score + ScoreState.coins * 10).toString();
                Display.font.drawTextAt(Display.font.convert(score), (int)(Gameplay.offsetX + 448F * Gameplay.scale), (int)(Gameplay.offsetY + 400F * Gameplay.scale), 3);
            }
        } else
        if(Gameplay.mode == 1 && Gameplay.active)
            if(!Gameplay.isPortrait)
            {
                String score = (new StringBuffer()).append("").append((int)ScoreState.score + ScoreState.coins * 10).toString();
                Display.font.drawText(Display.font.convert(score), (int)(Gameplay.offsetX + 400F * Gameplay.scale), (int)(Gameplay.offsetY + 32F * Gameplay.scale), 3);
            } else
            {
                String score = (new StringBuffer()).append("").append((int)ScoreState.score + ScoreState.coins * 10).toString();
                Display.font.drawTextAt(Display.font.convert(score), (int)(Gameplay.offsetX + 448F * Gameplay.scale), (int)(Gameplay.offsetY + 400F * Gameplay.scale), 3);
            }
        // Edge markers for obstacles that are still ahead of the visible area
        if(Display.width >= Display.height)
        {
            // Wall slots are stored two per pair, so the loop runs size/2 times and reads each
            // pair's second slot at index 2*pair+1. A marker appears only when that slot's x is
            // more than one long side past the camera.
            int pair = 0;
            for(int pairCount = LevelSpawner.pairObstacles.size() / 2; pair < pairCount; pair++)
                if(((Slot)LevelSpawner.pairObstacles.elementAt((pair << 1) + 1)).x - Gameplay.cameraX > Scroller.longSide)
                {
                    float lowerWallY = ((Slot)LevelSpawner.pairObstacles.elementAt((pair << 1) + 1)).y;
                    // Markers sit flush against the far end of the long side.
                    float x = Scroller.longSide - markerImages[0].getWidth();
                    // The marker is centred on the point pairSpacing above the second slot's y.
                    float y = (lowerWallY - LevelSpawner.pairSpacing) - markerImages[0].getHeight() / 2;
                    Graphics.drawImage(markerImages[0], x, y, 0.0F, 0.0F, 1.0F, 1.0F);
                }

            int rocket = 0;
            for(int rocketCount = LevelSpawner.airObstacles.size(); rocket < rocketCount; rocket++)
            {
                if(((Slot)LevelSpawner.airObstacles.elementAt(rocket)).x - Gameplay.cameraX > Scroller.longSide)
                {
                    float rocketY = ((Slot)LevelSpawner.airObstacles.elementAt(rocket)).y;
                    float x = Scroller.longSide - markerImages[0].getWidth();
                    Graphics.drawImage(markerImages[1], x, rocketY, 0.0F, 0.0F, 1.0F, 1.0F);
                }
            }

        } else
        {
            int pair = 0;
            for(int pairCount = LevelSpawner.pairObstacles.size() / 2; pair < pairCount; pair++)
            {
                if(((Slot)LevelSpawner.pairObstacles.elementAt((pair << 1) + 1)).x - Gameplay.cameraX > Scroller.longSide)
                {
                    float lowerWallY = ((Slot)LevelSpawner.pairObstacles.elementAt((pair << 1) + 1)).y;
                    // In portrait the axes swap: the world y is mirrored into x by subtracting it
                    // from the short side, and the marker sits at the far end of the long side.
                    float x = (Scroller.shortSide - lowerWallY) + LevelSpawner.pairSpacing - markerImages[0].getHeight() / 2;
                    float y = Scroller.longSide - markerImages[0].getWidth();
                    Graphics.drawImage(markerImages[0], x, y, 0.0F, 0.0F, 1.0F, 1.0F);
                }
            }

            int rocket = 0;
            for(int rocketCount = LevelSpawner.airObstacles.size(); rocket < rocketCount; rocket++)
            {
                if(((Slot)LevelSpawner.airObstacles.elementAt(rocket)).x - Gameplay.cameraX > Scroller.longSide)
                {
                    float rocketY = ((Slot)LevelSpawner.airObstacles.elementAt(rocket)).y;
                    // Rocket y is mirrored into x the same way, without the half-height centring
                    // used for walls.
                    float x = Scroller.shortSide - rocketY;
                    float y = Scroller.longSide - markerImages[0].getWidth();
                    Graphics.drawImage(markerImages[1], x, y, 0.0F, 0.0F, 1.0F, 1.0F);
                }
            }

        }
    }

    public final void onEnter()
    {
    }

    /**
     * Orientation is taken from the current display size, so a square display counts as portrait
     * here and gets the options menu.
     */
    public final void onHide()
    {
        if(Display.width <= Display.height)
        {
            GameNavigator.show(new OptionsMenuScreen());
            GameNavigator.stack().remove(this);
        } else
        {
            GameNavigator.show(new PauseMenuScreen());
            GameNavigator.stack().remove(this);
        }
        finished = true;
    }

    /**
     * The menu is chosen from the orientation flag rather than the display size that onHide uses.
     * Both menus set the pause flag in their constructors, so replacing the HUD pauses play.
     */
    public final boolean onBack()
    {
        if(!Gameplay.isPortrait)
            GameNavigator.show(new PauseMenuScreen());
        else
            GameNavigator.show(new OptionsMenuScreen());
        GameNavigator.stack().remove(this);
        finished = true;
        return true;
    }

    public final boolean onFire()
    {
        // Fire only resumes a game that is both active and paused, but the event is consumed
        // either way.
        if(Gameplay.active && Gameplay.paused)
            Gameplay.paused = false;
        return true;
    }

    public final boolean onKeyEvent(KeyEvent keyEvent)
    {
        // Held keys arrive as repeats. Confirm and back go to their repeat handlers, and every
        // other key goes to onKey, which is the only place jumps start.
        if(keyEvent.repeat)
        {
            if(keyEvent.key == Display.keyConfirm)
                return onRepeatConfirm();
            if(keyEvent.key == Display.keyBack)
                return onRepeatBack();
            else
                return onKey(keyEvent.key);
        }
        // A fresh press first ends any repeat. Keys other than confirm and back then stop thrust
        // through clearRepeat.
        cancelRepeat();
        if(keyEvent.key == Display.keyConfirm)
            return onConfirm();
        if(keyEvent.key == Display.keyBack)
            return onBack();
        else
            return clearRepeat();
    }

    /**
     * Returns true for the keys it consumes. Key 5 sets thrust and jumps only while the hero is
     * not in the air, so repeats during a jump add nothing.
     */
    public final boolean onKey(int key)
    {
        if(!Gameplay.isPortrait)
        {
            if(key == Canvas.KEY_NUM5)
            {
                if(!Gameplay.hero.inAir)
                {
                    Gameplay.hero.thrusting = true;
                    Gameplay.hero.jump();
                }
                return true;
            }
            if(key == Canvas.KEY_NUM7 || key == Canvas.KEY_NUM8 || key == Canvas.KEY_NUM9)
                return true;
            if(key == Canvas.KEY_NUM1 || key == Canvas.KEY_NUM2 || key == Canvas.KEY_NUM3)
                return true;
        } else
        {
            if(key == Canvas.KEY_NUM5)
            {
                if(!Gameplay.hero.inAir)
                {
                    Gameplay.hero.thrusting = true;
                    Gameplay.hero.jump();
                }
                return true;
            }
            if(key == Canvas.KEY_NUM2 || key == Canvas.KEY_NUM5 || key == Canvas.KEY_NUM8)
                return true;
            if(key == Canvas.KEY_NUM3 || key == Canvas.KEY_NUM6 || key == Canvas.KEY_NUM9)
                return true;
        }
        return false;
    }

    public final boolean clearRepeat()
    {
        Gameplay.hero.thrusting = false;
        return true;
    }

    public final void onUpdate(float seconds)
    {
    }

    public final boolean onSelect(int id, boolean pressed)
    {
        if(super.onSelect(id, pressed))
            return true;
        // Releasing a control that the parent did not handle ends key repeat.
        if(!pressed)
            cancelRepeat();
        return false;
    }
}
