/*
 * Runs one level as shared static state. layoutScreen fits an 800x480 design area to the display,
 * and start loads the level backgrounds. start then sets up either a full run with a hero or, in
 * mode 2, a scrolling backdrop with no hero. update advances one frame: it feeds the hero's
 * progress into ScoreState, Missions and Achievements, moves the camera and scroller, and drains
 * the end-of-run countdown that beginTimer arms. update and render do nothing while active is
 * false.
 */
package dormerix.level;

import dormerix.core.Display;
import dormerix.graphics.Graphics;
import javax.microedition.lcdui.Image;
import dormerix.graphics.ImageLoader;
import dormerix.screens.GameOverScreen;
import dormerix.screens.GameOverScreenAlt;
import dormerix.screens.ResultScreen;
import dormerix.screens.ResultScreenAlt;
import dormerix.screens.TapToPlayScreen;
import dormerix.screens.TouchTutorialScreen;
import dormerix.ui.GameNavigator;

public final class Gameplay {
   public static boolean isPortrait = true;
   /**
    * Indexed by levelIndex * 6 + stage, so the 18 entries cover levelIndex 0 to 2 with stage 0 to
    * 5; reaching the silver value rates a run 2 and the matching goldThresholds value rates it 3.
    */
   private static int[] silverThresholds = new int[]{700, 1100, 1400, 2300, 2300, 2100, 2100, 2100, 2100, 1700, 1800, 1900, 1400, 2000, 1400, 1600, 1800, 1400};
   private static int[] goldThresholds = new int[]{780, 1220, 1540, 2500, 2700, 2500, 2500, 2500, 2500, 2100, 2200, 2300, 1800, 2400, 1800, 2000, 2200, 1800};
   public static float offsetX = 0.0F;
   public static float offsetY = 0.0F;
   public static float scale = 1.0F;
   public static boolean paused = false;
   private static int frameDelta = 0;
   protected static int elapsed = 0;
   private static int frames = 0;
   private static Scroller scene = null;
   public static Mummy hero = null;
   private static float targetCameraX;
   private static float targetCameraY;
   public static float cameraX;
   public static float cameraY;
   /**
    * Current zoom, moved toward zoomTarget by zoomSpeed units per second in update.
    */
   private static float zoom;
   private static float zoomTarget;
   private static float zoomSpeed;
   public static boolean active = false;
   private static boolean timerStarted = false;
   /**
    * Milliseconds left before the run ends; beginTimer sets it to 2000 and update counts it down
    * by the game step.
    */
   private static int countdown = 0;
   /**
    * Outcome recorded by beginTimer: 1 for true, -1 for false, 0 until it is called.
    */
   private static int result = 0;
   public static int levelIndex = 0;
   /**
    * Mode 2 builds a backdrop without a hero; mode 1 shows the tutorial and a game over screen;
    * mode 0 ends a lost run with a zero-rated result screen.
    */
   public static int mode = 2;
   public static int stage = -1;
   private static Image[] backgroundImages = null;

   /**
    * The longer display side maps to 800 design units and the shorter to 480. The offsets centre
    * the scaled area: on a 480x800 portrait display with scale 0.4 the area is 192x320, so offsetX
    * = (480 - 192) / 2 = 144 and offsetY = (800 - 320) / 2 = 240.
    */
   public static void layoutScreen() {
      float longScale;
      float shortScale;
      if (Display.height > Display.width) {
         isPortrait = true;
         longScale = Display.height / 800.0F;
         shortScale = Display.width / 480.0F;
         if (longScale < shortScale) {
            scale = longScale;
         } else {
            scale = shortScale;
         }

         scale = 0.4F;
         offsetY = (Display.height - scale * 800.0F) / 2.0F;
         offsetX = (Display.width - scale * 480.0F) / 2.0F;
      } else {
         isPortrait = false;
         longScale = Display.width / 800.0F;
         shortScale = Display.height / 480.0F;
         if (longScale < shortScale) {
            scale = longScale;
         } else {
            scale = shortScale;
         }

         scale = 0.4F;
         offsetX = (Display.width - scale * 800.0F) / 2.0F;
         offsetY = (Display.height - scale * 480.0F) / 2.0F;
      }

   }

   /**
    * Background names use the one-based level number, so levelIndex 0 loads lvl1_bg_up.png and
    * lvl1_bg_down.png.
    */
   public static void start() {
      Assets.loadSprites();
      backgroundImages = new Image[2];
      backgroundImages[0] = ImageLoader.loadImage("/gameplay/lvl" + (levelIndex + 1) + "_bg_up.png");
      backgroundImages[1] = ImageLoader.loadImage("/gameplay/lvl" + (levelIndex + 1) + "_bg_down.png");
      if (mode != 2) {
         hero = new Mummy();
         hero.loadFrames();
         targetCameraX = 0.0F;
         targetCameraY = 0.0F;
         cameraX = targetCameraX;
         cameraY = targetCameraY;
         elapsed = 0;
         CareerSave.showTutorial = true;
         hero.init(1000.0F);
         // The camera's vertical target is read from hero.y only after init has placed the hero.
         targetCameraX = 500.0F;
         targetCameraY = hero.y;
         cameraX = targetCameraX;
         cameraY = targetCameraY;
         zoom = 350.0F;
         zoomTarget = 350.0F;
         zoomSpeed = 40.0F;
         paused = false;
         frames = 0;
         // refresh runs first, so a set of three ready missions is levelled up and replaced before
         // unfinished ones are restarted for this run.
         Missions.refresh();
         Missions.restartUnfinished();
         scene = new Scroller();
         LevelGenerator.reset();
         LevelSpawner.reset();
         scene.scroll(cameraX);
         Display.reset();
         Display.refresh();
         ScoreState.score = 0.0F;
         ScoreState.coins = 0;
         ScoreState.lastProgress = 0.0F;
         // Clearing timerStarted lets beginTimer arm the countdown again for the new run.
         timerStarted = false;
         countdown = 0;
         result = 0;
      } else {
         scene = new Scroller();
         targetCameraX = 1000.0F;
         targetCameraY = 0.0F;
         cameraX = targetCameraX;
         cameraY = targetCameraY;
         zoom = 250.0F;
         zoomTarget = 250.0F;
         zoomSpeed = 40.0F;
         paused = false;
         frames = 0;
         LevelGenerator.reset();
         LevelSpawner.reset();
         scene.scroll(cameraX);
         Display.prepare();
         Display.refresh();
      }
   }

   public static void update(int delta) {
      if (active) {
         if (paused) {
            // While paused, time, score and scene stand still; only the hero's thrusting flag is
            // cleared.
            hero.thrusting = false;
         } else {
            frameDelta = delta;
            elapsed += frameDelta;
            // In mode 1 with the tutorial flag set, each update pushes a tutorial screen chosen by
            // orientation and adds it to the navigator stack.
            if (mode == 1 && CareerSave.showTutorial && elapsed >= 0) {
               GameNavigator.current().ready = true;
               if (!isPortrait) {
                  GameNavigator.push(new TapToPlayScreen());
                  GameNavigator.stack().add(GameNavigator.current());
               } else {
                  GameNavigator.push(new TouchTutorialScreen());
                  GameNavigator.stack().add(GameNavigator.current());
               }
            }

            int step = delta;
            if (scene != null && hero != null) {
               // A boost stretches the step. With delta 20 ms and boostFactor 1.5, the hero,
               // scroller, camera and countdown advance 30 ms while boostTimer drops by the real
               // 20.
               if (hero.isBoostActive()) {
                  hero.boostTimer -= delta;
                  step = (int)(delta * hero.boostFactor);
               }

               ++frames;
               hero.update(step);
               // Progress is hero x divided by 100, floored at 0, and only its change since the
               // last frame is added. For example, x going from 1200 to 1250 adds 0.5 to the score
               // and to missions 8, 6 and 1.
               float progress = hero.x / 100.0F;
               if (progress < 0.0F) {
                  progress = 0.0F;
               }

               float progressDelta = progress - ScoreState.lastProgress;
               ScoreState.lastProgress = progress;
               ScoreState.score += progressDelta;
               Missions.addProgress(8, progressDelta);
               Missions.addProgress(6, progressDelta);
               Missions.addProgress(1, progressDelta);
               // Caps lastScore at the current score, for example after a new run zeroes the
               // score, so gained is never negative.
               if (Achievements.lastScore > ScoreState.score) {
                  Achievements.lastScore = ScoreState.score;
               }

               float gained = ScoreState.score - Achievements.lastScore;
               // Ground distance builds up while hero.state is 0 and is not cleared in other
               // states, unlocking 0 at 1000 and 1 at 2000; mission 16 gets seconds spent in this
               // state.
               if (hero.state == 0) {
                  Missions.addProgress(16, step / 1000.0F);
                  Achievements.groundDistance = (int)(Achievements.groundDistance + gained);
                  if (Achievements.groundDistance >= 1000) {
                     Achievements.unlock(0);
                  }

                  if (Achievements.groundDistance >= 2000) {
                     Achievements.unlock(1);
                  }
               }

               // Flight distance counts only an unbroken stretch in state 1 or 2; any other state
               // zeroes it, so achievements 5 and 6 need 500 and 1000 units in a single flight.
               if (hero.state != 2 && hero.state != 1) {
                  Achievements.flightDistance = 0;
               } else {
                  Missions.addProgress(11, gained);
                  Achievements.flightDistance = (int)(Achievements.flightDistance + gained);
                  if (Achievements.flightDistance >= 500) {
                     Achievements.unlock(5);
                  }

                  if (Achievements.flightDistance >= 1000) {
                     Achievements.unlock(6);
                  }
               }

               Achievements.totalDistance = (int)(Achievements.totalDistance + gained);
               if (Achievements.totalDistance >= 700) {
                  Achievements.unlock(7);
               }

               if (Achievements.totalDistance >= 1500) {
                  Achievements.unlock(8);
               }

               if (Achievements.totalDistance >= 2500) {
                  Achievements.unlock(9);
               }

               Achievements.lastScore = ScoreState.score;
               // Camera x stays a fifth of Scroller.shortSide behind the hero and follows it
               // without easing.
               targetCameraX = hero.x - Scroller.shortSide / 5.0F;
               cameraX = targetCameraX;
               if (cameraY < targetCameraY) {
                  cameraY += 200.0F * step / 1000.0F;
                  if (cameraY > targetCameraY) {
                     cameraY = targetCameraY;
                  }
               } else if (cameraY > targetCameraY) {
                  cameraY -= 200.0F * step / 1000.0F;
                  if (cameraY < targetCameraY) {
                     cameraY = targetCameraY;
                  }
               }

               targetCameraY = 0.0F;
               cameraY = targetCameraY;
               zoomTarget = 350.0F;
               // Zoom rises at zoomSpeed per second but falls five times as fast: with zoomSpeed
               // 40 and a 20 ms step it moves 0.8 up or 4 down, clamped at zoomTarget.
               if (zoom < zoomTarget) {
                  zoom += zoomSpeed * step / 1000.0F;
                  if (zoom > zoomTarget) {
                     zoom = zoomTarget;
                  }
               } else if (zoom > zoomTarget) {
                  zoom -= 5.0F * (zoomSpeed * step / 1000.0F);
                  if (zoom < zoomTarget) {
                     zoom = zoomTarget;
                  }
               }

               scene.scroll(cameraX);
               Scroller.update(step);
               // The countdown only runs after beginTimer. At zero the run is deactivated and a
               // screen is chosen from the sign of result and the mode.
               if (active && timerStarted && countdown > 0) {
                  countdown -= step;
                  if (countdown <= 0) {
                     countdown = 0;
                     active = false;
                     if (result < 0) {
                        if (mode == 0) {
                           Achievements.distance = 0;
                           if (!isPortrait) {
                              GameNavigator.show(new ResultScreen(0));
                           } else {
                              GameNavigator.show(new ResultScreenAlt(0));
                           }
                        } else if (mode == 1) {
                           // Each coin counts as 10 points, so a score of 950 with 12 coins gives
                           // 1070.
                           int finalScore = (int)ScoreState.score + ScoreState.coins * 10;
                           GameNavigator.show(null);
                           GameNavigator.push(null);
                           if (!isPortrait) {
                              GameNavigator.show(new GameOverScreen(finalScore));
                           } else {
                              GameNavigator.show(new GameOverScreenAlt(finalScore));
                           }
                        }
                     } else {
                        // Rate the run with one to three totalCoins from the level's thresholds
                        int levelSlot = levelIndex * 6 + stage;
                        // For example, levelIndex 0 with stage 2 uses slot 2: 1600 points reaches
                        // gold 1540 for a rating of 3, 1450 reaches silver 1400 for 2, and
                        // anything lower stays 1.
                        int points = (int)ScoreState.score + 10 * ScoreState.coins;
                        int rating = 1;
                        if (points >= goldThresholds[levelSlot]) {
                           rating = 3;
                        } else if (points >= silverThresholds[levelSlot]) {
                           rating = 2;
                        }

                        if (!isPortrait) {
                           GameNavigator.show(new ResultScreen(rating));
                        } else {
                           GameNavigator.show(new ResultScreenAlt(rating));
                        }
                     }
                  }
               }

            }
         }
      }
   }

   /**
    * Fills the whole display first, then draws the scene and the hero over it; until start has
    * created the scene, only the fill is drawn.
    */
   public static void render() {
      if (active) {
         Graphics.fillColoredRect(0, 0, 0, Display.width, Display.height);
         if (scene == null) {
            return;
         }
         scene.draw();
         if (hero != null) {
            hero.render();
         }

      }
   }

   /**
    * Only the first call after start counts: it gives 2000 ms before update ends the run, with
    * true leading to a rated result and false to the loss screens.
    */
   public static void beginTimer(boolean state) {
      if (!timerStarted) {
         timerStarted = true;
         countdown = 2000;
         result = state ? 1 : -1;
      }

   }
}
