package dormerix.screens;

import dormerix.core.Display;
import dormerix.app.KeyEvent;
import dormerix.graphics.Graphics;
import dormerix.graphics.Image2;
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
    private Image2 hudImages[];
    private Image2 powerupImages[];

    public GameplayHud()
    {
        hudImages = null;
        powerupImages = null;
        overlay = false;

        hudImages = new Image2[3];
        hudImages[0] = ImageLoader.loadImage("/menu/hud_level_pos.png");
        hudImages[1] = ImageLoader.loadImage("/menu/hud_level_pos_ico.png");
        hudImages[2] = ImageLoader.loadImage("/menu/hud_score_bg.png");

        powerupImages = new Image2[2];
        powerupImages[0] = ImageLoader.loadImage("/gameplay/powerup_1.png");
        powerupImages[1] = ImageLoader.loadImage("/gameplay/powerup_2.png");
        setBackgrounds(((Image2) (null)), ((Image2) (null)), Assets.frameSide, Assets.frameSide);
    }

    public final void paint()
    {
        if(Gameplay.mode == 0 && Gameplay.active)
        {
            if(!Gameplay.isPortrait)
            {
                Graphics.drawImage(hudImages[2], Gameplay.offsetX + 272F * Gameplay.scale, Gameplay.offsetY + 16F * Gameplay.scale, 0.0F, 0.0F, 1.0F, 1.0F);
                String s = (new StringBuffer()).append("").append((int)ScoreState.score + ScoreState.coins * 10).toString();
                Display.font.drawText(Display.font.convert(s), (int)(Gameplay.offsetX + 400F * Gameplay.scale), (int)(Gameplay.offsetY + 32F * Gameplay.scale), 3);
            } else
            {
                Graphics.drawImage(hudImages[2], Gameplay.offsetX + 432F * Gameplay.scale, Gameplay.offsetY + 272F * Gameplay.scale, 0.0F, 0.0F, 1.0F, 1.0F);
                String s1 = (new StringBuffer()).append("").append((int)ScoreState.score + ScoreState.coins * 10).toString();
                Display.font.drawTextAt(Display.font.convert(s1), (int)(Gameplay.offsetX + 448F * Gameplay.scale), (int)(Gameplay.offsetY + 400F * Gameplay.scale), 3);
            }
        } else
        if(Gameplay.mode == 1 && Gameplay.active)
            if(!Gameplay.isPortrait)
            {
                String s2 = (new StringBuffer()).append("").append((int)ScoreState.score + ScoreState.coins * 10).toString();
                Display.font.drawText(Display.font.convert(s2), (int)(Gameplay.offsetX + 400F * Gameplay.scale), (int)(Gameplay.offsetY + 32F * Gameplay.scale), 3);
            } else
            {
                String s3 = (new StringBuffer()).append("").append((int)ScoreState.score + ScoreState.coins * 10).toString();
                Display.font.drawTextAt(Display.font.convert(s3), (int)(Gameplay.offsetX + 448F * Gameplay.scale), (int)(Gameplay.offsetY + 400F * Gameplay.scale), 3);
            }
        // Edge markers for obstacles that are still ahead of the visible area
        if(Display.width >= Display.height)
        {
            int i = 0;
            for(int k = LevelSpawner.pairObstacles.size() / 2; i < k; i++)
                if(((Slot)LevelSpawner.pairObstacles.elementAt((i << 1) + 1)).x - Gameplay.cameraX > (float)Scroller.longSide)
                {
                    float f = ((Slot)LevelSpawner.pairObstacles.elementAt((i << 1) + 1)).y;
                    float x = (float)Scroller.longSide - powerupImages[0].getWidth();
                    float y = (f - LevelSpawner.pairSpacing) - (float)(powerupImages[0].getHeight() / 2);
                    powerupImages[0].getHeight();
                    Graphics.drawImage(powerupImages[0], x, y, 0.0F, 0.0F, 1.0F, 1.0F);
                }

            int l = 0;
            for(int i1 = LevelSpawner.airObstacles.size(); l < i1; l++)
            {
                float f1;
                if((f1 = ((Slot)LevelSpawner.airObstacles.elementAt(l)).x) - Gameplay.cameraX > (float)Scroller.longSide)
                {
                    float f2 = ((Slot)LevelSpawner.airObstacles.elementAt(l)).y;
                    float x = (float)Scroller.longSide - powerupImages[0].getWidth();
                    powerupImages[1].getHeight();
                    Graphics.drawImage(powerupImages[1], x, f2, 0.0F, 0.0F, 1.0F, 1.0F);
                }
            }

        } else
        {
            int j = 0;
            for(int j1 = LevelSpawner.pairObstacles.size() / 2; j < j1; j++)
            {
                float f3;
                if((f3 = ((Slot)LevelSpawner.pairObstacles.elementAt((j << 1) + 1)).x) - Gameplay.cameraX > (float)Scroller.longSide)
                {
                    float f4 = ((Slot)LevelSpawner.pairObstacles.elementAt((j << 1) + 1)).y;
                    float x = ((float)Scroller.shortSide - f4) + LevelSpawner.pairSpacing - (float)(powerupImages[0].getHeight() / 2);
                    float y = (float)Scroller.longSide - powerupImages[0].getWidth();
                    powerupImages[0].getHeight();
                    Graphics.drawImage(powerupImages[0], x, y, 0.0F, 0.0F, 1.0F, 1.0F);
                }
            }

            int k1 = 0;
            for(int l1 = LevelSpawner.airObstacles.size(); k1 < l1; k1++)
            {
                float f5;
                if((f5 = ((Slot)LevelSpawner.airObstacles.elementAt(k1)).x) - Gameplay.cameraX > (float)Scroller.longSide)
                {
                    float f6 = ((Slot)LevelSpawner.airObstacles.elementAt(k1)).y;
                    float x = (float)Scroller.shortSide - f6;
                    float y = (float)Scroller.longSide - powerupImages[0].getWidth();
                    powerupImages[1].getHeight();
                    Graphics.drawImage(powerupImages[1], x, y, 0.0F, 0.0F, 1.0F, 1.0F);
                }
            }

        }
    }

    public final void onEnter()
    {
    }

    public final void advance()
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
        if(Gameplay.active && Gameplay.paused)
            Gameplay.paused = false;
        return true;
    }

    public final boolean onKeyEvent(KeyEvent keyEvent)
    {
        if(keyEvent.repeat)
        {
            if(keyEvent.key == Display.keyConfirm)
                return onRepeatConfirm();
            if(keyEvent.key == Display.keyBack)
                return onRepeatBack();
            else
                return onKey(keyEvent.key);
        }
        cancelRepeat();
        if(keyEvent.key == Display.keyConfirm)
            return onConfirm();
        if(keyEvent.key == Display.keyBack)
            return onBack();
        else
            return clearRepeat();
    }

    public final boolean onKey(int i)
    {
        if(!Gameplay.isPortrait)
        {
            if(i == 53)
            {
                if(!Gameplay.hero.inAir)
                {
                    Gameplay.hero.thrusting = true;
                    Gameplay.hero.jump();
                }
                return true;
            }
            if(i == 55 || i == 56 || i == 57)
                return true;
            if(i == 49 || i == 50 || i == 51)
                return true;
        } else
        {
            if(i == 53)
            {
                if(!Gameplay.hero.inAir)
                {
                    Gameplay.hero.thrusting = true;
                    Gameplay.hero.jump();
                }
                return true;
            }
            if(i == 50 || i == 53 || i == 56)
                return true;
            if(i == 51 || i == 54 || i == 57)
                return true;
        }
        return false;
    }

    public final boolean clearRepeat()
    {
        Gameplay.hero.thrusting = false;
        return true;
    }

    public final void onUpdate(float f)
    {
    }

    public final boolean onSelect(int i, boolean flag)
    {
        if(super.onSelect(i, flag))
            return true;
        if(!flag)
            cancelRepeat();
        return false;
    }
}
