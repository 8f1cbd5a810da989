/*
 * Runs the player character's movement, power-up timers, hit box and drawing. A state number
 * drives it: 0 running, 1 rising, 2 falling, 3 landing and 4 dead; state 7 moves like a dead state
 * but is never drawn. loadFrames must run before init, update or render, since they index its
 * frame and box arrays. Each tick, update moves the character by delta milliseconds, counts the
 * timers down and recomputes the hit box, and render then draws the current frame relative to
 * Gameplay's camera. verticalSpeed, frameWidth and frameHeight are static, so all instances share
 * them.
 */
package dormerix.level;

import dormerix.core.Display;
import dormerix.app.Effect;
import dormerix.graphics.Graphics;
import javax.microedition.lcdui.Image;
import dormerix.graphics.ImageLoader;

public final class Mummy {

    /**
     * Set by loadFrames from the first run frame. frameHeight fixes the ground line: y is the
     * sprite's top edge, so standing on the ground means y equals Scroller.innerSize minus
     * frameHeight.
     */
    public static float frameWidth = 100.0f;

    public static float frameHeight = 100.0f;

    /**
     * Scales world movement to the screen. For example, a longSide of 1200 doubles every
     * horizontal step.
     */
    private static final float xScale = Scroller.longSide / 600.0f;

    private static final float yScale = Scroller.shortSide / 600.0f;

    /**
     * Speeds are in units per second; a step moves speed times delta over 1000 times xScale.
     */
    public static float maxSpeed = 500.0f;

    public static float startSpeed = 200.0f;

    /**
     * Rates per second: deceleration slows a dead character, and gravity pulls the vertical speed
     * down-screen (positive y). lift pushes it up while thrusting.
     */
    private static float deceleration = -300.0f;
    private static float acceleration = 2.0f;
    private static float catchUpAcceleration = 700.0f;
    private static float gravity = 800.0f;
    private static float lift = 1000.0f;
    /**
     * Vertical speed in units per second, positive meaning downward.
     */
    private static float verticalSpeed = 0.0f;

    /**
     * World-space hit box, recomputed at the end of every update.
     */
    public float hitLeft;
    public float hitTop;
    public float hitRight;
    public float hitBottom;
    /**
     * 0 running, 1 rising, 2 falling, 3 landing, 4 dead; 7 is updated like 4 but not drawn.
     */
    public int state;
    private int[] frameCounts;
    /**
     * Milliseconds spent in the current state; frame selection and the 200 ms landing pose use it.
     */
    private int stateTime;
    private int frame;
    public float x;
    public float y;
    /**
     * Set on death so that Gameplay.beginTimer is called only once, the first time the body
     * reaches the ground.
     */
    private boolean awaitingLanding;
    /**
     * Per-frame hit boxes as fractions of the frame size.
     */
    private UvRect[] runBoxes = null;
    private UvRect[] flyInBoxes = null;
    private UvRect[] flyBoxes = null;
    private UvRect[] flyOutBoxes = null;
    private Image[] runFrames = null;
    private Image[] flyInFrames = null;
    private Image[] flyFrames = null;
    private Image[] flyOutFrames = null;
    private Image[] deadFrames = null;
    public boolean dead = false;
    public boolean paused = false;
    public boolean finished = false;
    public float speed = 10.0f;
    private int runTime = 0;
    private float alpha = 1.0f;
    private float targetAlpha = 1.0f;
    /**
     * While slow motion is active, vertical steps are divided by this value; 0.5 doubles them.
     */
    public float timeScale = 0.5f;
    /**
     * Power-up timers in milliseconds left; -1 means inactive, and each is-active check tests for
     * 0 or more.
     */
    private int shieldTimer;
    public int boostTimer;
    private int magnetTimer;
    public int slowMotionTimer;
    private int doubleTimer;
    public boolean thrusting;
    // off the ground: flying, falling or dead
    public boolean inAir;
    // how much faster the run goes while the boost lasts
    public float boostFactor = 2.0f;
    private int aliveTime = 0;
    private Effect effect;

    /**
     * Only the first five entries of frameCounts are filled; states 0 to 4 index them. Running
     * uses three frames, and every other state uses one.
     */
    public final void loadFrames() {
        this.frameCounts = new int[7];
        this.frameCounts[0] = 3;
        this.frameCounts[1] = 1;
        this.frameCounts[2] = 1;
        this.frameCounts[3] = 1;
        this.frameCounts[4] = 1;
        this.runFrames = new Image[this.frameCounts[0]];
        for (int i = 0; i < this.frameCounts[0]; i++) {
            StringBuffer path = new StringBuffer();
            path.append("/gameplay/MUMMY/RUN/");
            path.append(i + 1);
            path.append(".png");
            this.runFrames[i] = ImageLoader.loadImage(path.toString());
        }
        // The shape of each box comes from UvRect.set, so every frame gets the same inset box.
        this.runBoxes = new UvRect[this.frameCounts[0]];
        for (int i = 0; i < this.frameCounts[0]; i++) {
            this.runBoxes[i] = new UvRect();
            this.runBoxes[i].set(0.2f, 0.2f, 0.8f, 0.8f);
        }
        // In portrait mode the screen is rotated, so width and height swap.
        if (Gameplay.isPortrait) {
            frameWidth = this.runFrames[0].getHeight();
            frameHeight = this.runFrames[0].getWidth();
        } else {
            frameWidth = this.runFrames[0].getWidth();
            frameHeight = this.runFrames[0].getHeight();
        }
        this.flyInFrames = new Image[this.frameCounts[1]];
        for (int i = 0; i < this.frameCounts[1]; i++) {
            StringBuffer path = new StringBuffer();
            path.append("/gameplay/MUMMY/FLY_IN/");
            path.append(i + 1);
            path.append(".png");
            this.flyInFrames[i] = ImageLoader.loadImage(path.toString());
        }
        this.flyInBoxes = new UvRect[this.frameCounts[1]];
        for (int i = 0; i < this.frameCounts[1]; i++) {
            this.flyInBoxes[i] = new UvRect();
            this.flyInBoxes[i].set(0.2f, 0.2f, 0.8f, 0.8f);
        }
        this.flyFrames = new Image[this.frameCounts[2]];
        for (int i = 0; i < this.frameCounts[2]; i++) {
            StringBuffer path = new StringBuffer();
            path.append("/gameplay/MUMMY/FLY/");
            path.append(i + 1);
            path.append(".png");
            this.flyFrames[i] = ImageLoader.loadImage(path.toString());
        }
        this.flyBoxes = new UvRect[this.frameCounts[2]];
        for (int i = 0; i < this.frameCounts[2]; i++) {
            this.flyBoxes[i] = new UvRect();
            this.flyBoxes[i].set(0.2f, 0.2f, 0.8f, 0.8f);
        }
        this.flyOutFrames = new Image[this.frameCounts[3]];
        for (int i = 0; i < this.frameCounts[3]; i++) {
            StringBuffer path = new StringBuffer();
            path.append("/gameplay/MUMMY/FLY_OUT/");
            path.append(i + 1);
            path.append(".png");
            this.flyOutFrames[i] = ImageLoader.loadImage(path.toString());
        }
        this.flyOutBoxes = new UvRect[this.frameCounts[3]];
        for (int i = 0; i < this.frameCounts[3]; i++) {
            this.flyOutBoxes[i] = new UvRect();
            this.flyOutBoxes[i].set(0.2f, 0.2f, 0.8f, 0.8f);
        }
        this.deadFrames = new Image[this.frameCounts[4]];
        for (int i = 0; i < this.frameCounts[4]; i++) {
            StringBuffer path = new StringBuffer();
            path.append("/gameplay/MUMMY/DEAD/");
            path.append(i + 1);
            path.append(".png");
            this.deadFrames[i] = ImageLoader.loadImage(path.toString());
        }
        // No effect is attached at load.
        this.effect = null;
    }

    /**
     * The first running update snaps y to the ground line. Every timer starts inactive at -1.
     */
    public final void init(float position) {
        this.state = 0;
        this.stateTime = 0;
        this.x = 1000.0f;
        this.y = Scroller.innerSize;
        this.speed = startSpeed;
        this.runTime = 0;
        this.aliveTime = 0;
        this.awaitingLanding = false;
        this.alpha = 1.0f;
        this.targetAlpha = 1.0f;
        this.shieldTimer = -1;
        this.boostTimer = -1;
        this.magnetTimer = -1;
        this.slowMotionTimer = -1;
        this.doubleTimer = -1;
        this.thrusting = false;
        this.inAir = false;
    }

    /**
     * The argument is not read. A new shield starts only when none is active: it runs for 15000 ms
     * and sets the target alpha to 0.4.
     */
    public final void activateShield(int time) {
        if (this.shieldTimer < 0) {
            this.targetAlpha = 0.4f;
            this.shieldTimer = 15000;
        }
    }

    /**
     * Adds 15000 ms on top of the remaining time. From the inactive -1 that gives 14999, and with
     * 5000 left it gives 20000.
     */
    public final void addBoost(int time) {
        this.boostTimer += 15000;
    }

    public final void addMagnet(int time) {
        this.magnetTimer += 15000;
    }

    /**
     * Unlike boost and magnet, slow motion and double restart at 15000 ms instead of adding to the
     * time left.
     */
    public final void activateSlowMotion(int time) {
        this.slowMotionTimer = 15000;
    }

    public final void activateDouble(int time) {
        this.doubleTimer = 15000;
    }

    private void accelerate(int delta) {
        this.runTime += delta;
        // Below startSpeed, the speed catches up at 700 per second squared, otherwise it grows at
        // 2. For example, speed 100 with delta 100 gains 70.
        if (this.speed < startSpeed) {
            this.speed += (catchUpAcceleration * delta) / 1000.0f;
        } else {
            this.speed += (acceleration * delta) / 1000.0f;
        }
        // The maxSpeed cap applies only when Gameplay.mode is 0; other modes keep accelerating.
        if (Gameplay.mode == 0 && this.speed > maxSpeed) {
            this.speed = maxSpeed;
        }
    }

    /**
     * Clearing thrusting here means a landing ends any thrust, and the next rise must set it
     * again.
     */
    private void startRunning() {
        this.state = 0;
        this.stateTime = 0;
        this.frame = 0;
        this.thrusting = false;
        this.inAir = false;
    }

    /**
     * verticalSpeed is left unchanged, so the rise comes from lift while thrusting.
     */
    public final void jump() {
        this.inAir = true;
        this.state = 1;
        this.stateTime = 0;
        this.frame = 0;
    }

    /**
     * Only the first call has an effect. It switches to state 4 and clears the shield, boost,
     * magnet and slow-motion timers. It also records mission progress: id 25 on every death, and
     * id 4 too when the run lasted at most 20000 ms.
     */
    public final void die(boolean force) {
        if (!this.dead) {
            this.dead = true;
            this.inAir = true;
            this.state = 4;
            this.stateTime = 0;
            this.frame = 0;
            this.awaitingLanding = true;
            ScoreState.finished = false;
            this.shieldTimer = -1;
            this.boostTimer = -1;
            this.magnetTimer = -1;
            this.slowMotionTimer = -1;
            Missions.addProgress(25, 1.0f);
            if (this.aliveTime <= 20000) {
                Missions.addProgress(4, 1.0f);
            }
        }
    }

    private void updateDead(int delta) {
        this.stateTime += delta;
        // Speed falls to 0 and stops there. For example, 200 with delta 100 becomes 170, so the
        // body slides to a halt.
        this.speed += (deceleration * delta) / 1000.0f;
        if (this.speed < 0.0f) {
            this.speed = 0.0f;
        }
        float seconds = delta / 1000.0f;
        this.x += this.speed * seconds * xScale;
        verticalSpeed += gravity * seconds;
        this.y += verticalSpeed * seconds * yScale;
        // y is kept between Scroller.margin at the top and the ground line at the bottom, and
        // hitting either edge zeroes vertical speed.
        if (this.y > Scroller.innerSize - frameHeight) {
            this.y = Scroller.innerSize - frameHeight;
            verticalSpeed = 0.0f;
        } else if (this.y < Scroller.margin) {
            verticalSpeed = 0.0f;
            this.y = Scroller.margin;
        }
        // The landing check compares y to the ground line exactly. This works because the clamp
        // above sets y to that same value.
        if (this.awaitingLanding && this.dead && this.y == Scroller.innerSize - frameHeight) {
            Gameplay.beginTimer(false);
            this.awaitingLanding = false;
        }
    }

    public final boolean isBoostActive() {
        return this.boostTimer >= 0;
    }

    public final boolean isMagnetActive() {
        return this.magnetTimer >= 0;
    }

    public final boolean hasDouble() {
        return this.doubleTimer >= 0;
    }

    public final boolean isSlowMotionActive() {
        return this.slowMotionTimer >= 0;
    }

    public final void update(int delta) {
        this.aliveTime += delta;
        if (this.state == 0) {
            this.stateTime += delta;
            accelerate(delta);
            this.x += ((this.speed * delta) / 1000.0f) * xScale;
            // A running character is pinned to the ground every tick.
            this.y = Scroller.innerSize - frameHeight;
            // The frame changes every 80 ms and cycles through three frames. For example,
            // stateTime 170 gives frame 2 and 250 gives frame 0.
            this.frame = (this.stateTime / 80) % this.frameCounts[this.state];
        } else if (this.state == 1) {
            this.stateTime += delta;
            float seconds = delta / 1000.0f;
            accelerate(delta);
            this.x += this.speed * seconds * xScale;
            if (this.thrusting) {
                // In slow motion each vertical step is stretched by 1 over timeScale, so rising
                // and falling run at normal screen speed while the rest slows.
                float step = seconds * (isSlowMotionActive() ? 1.0f / this.timeScale : 1.0f);
                verticalSpeed -= lift * step;
                this.y += verticalSpeed * step * yScale;
                if (this.y < Scroller.margin) {
                    this.y = Scroller.margin;
                    verticalSpeed = 0.0f;
                } else if (this.y > Scroller.innerSize - frameHeight) {
                    verticalSpeed = 0.0f;
                    this.y = Scroller.innerSize - frameHeight;
                    if (!this.thrusting) {
                        startRunning();
                    }
                }
            } else {
                float step = seconds * (isSlowMotionActive() ? 1.0f / this.timeScale : 1.0f);
                verticalSpeed += gravity * step;
                this.y += verticalSpeed * step * yScale;
                this.frame = (this.stateTime / 80) % this.frameCounts[this.state];
                // The top of the arc is where vertical speed stops being negative; from there the
                // state switches to 2, falling.
                if (verticalSpeed >= 0.0f) {
                    this.state = 2;
                    this.stateTime = 0;
                    this.frame = 0;
                }
                if (this.y < Scroller.margin) {
                    this.y = Scroller.margin;
                    verticalSpeed = 0.0f;
                } else if (this.y > Scroller.innerSize - frameHeight) {
                    verticalSpeed = 0.0f;
                    this.y = Scroller.innerSize - frameHeight;
                    if (!this.thrusting) {
                        startRunning();
                    }
                }
            }
        } else if (this.state == 2) {
            this.stateTime += delta;
            float seconds = delta / 1000.0f;
            accelerate(delta);
            this.x += this.speed * seconds * xScale;
            if (!this.thrusting) {
                float step = seconds * (isSlowMotionActive() ? 1.0f / this.timeScale : 1.0f);
                // Gravity is applied twice while still moving upwards.
                if ((verticalSpeed += gravity * step) < 0.0f) {
                    verticalSpeed += gravity * step;
                }
                this.y += verticalSpeed * step * yScale;
                this.frame = (this.stateTime / 80) % this.frameCounts[this.state];
                if (this.y > Scroller.innerSize - frameHeight) {
                    this.y = Scroller.innerSize - frameHeight;
                    if (!this.thrusting) {
                        // Landing faster than 500 units per second shows the landing pose (state
                        // 3) first; slower landings go straight back to running.
                        if (verticalSpeed > 500.0f) {
                            verticalSpeed = 0.0f;
                            this.state = 3;
                            this.stateTime = 0;
                            this.frame = 0;
                        } else {
                            verticalSpeed = 0.0f;
                            startRunning();
                        }
                    }
                } else if (this.y < Scroller.margin) {
                    verticalSpeed = 0.0f;
                    this.y = Scroller.margin;
                }
            }
        } else if (this.state == 3) {
            this.stateTime += delta;
            float seconds = delta / 1000.0f;
            accelerate(delta);
            this.x += this.speed * seconds * xScale;
            if (!this.thrusting) {
                verticalSpeed += gravity * seconds;
                this.y += verticalSpeed * seconds * yScale;
                this.frame = (this.stateTime / 80) % this.frameCounts[this.state];
                // The landing pose lasts 200 ms before running resumes.
                if (this.stateTime >= 200) {
                    this.y = Scroller.innerSize - frameHeight;
                    verticalSpeed = 0.0f;
                    startRunning();
                }
                // y is pinned to the ground on every landing tick, so the gravity step above only
                // affects verticalSpeed.
                this.y = Scroller.innerSize - frameHeight;
            }
        } else if (this.state == 4) {
            updateDead(delta);
        } else if (this.state == 7) {
            updateDead(delta);
        }
        if (this.shieldTimer >= 0) {
            this.shieldTimer -= delta;
            // Blink faster while the shield is running out.
            if (this.shieldTimer < 2000) {
                // For example, 1700 ms left gives 1700 mod 500 = 200, which is not above 250, so
                // the alpha is 0.4.
                if (this.shieldTimer % 500 > 250) {
                    this.targetAlpha = 1.0f;
                    this.alpha = 1.0f;
                } else {
                    this.targetAlpha = 0.4f;
                    this.alpha = 0.4f;
                }
            } else if (this.shieldTimer < 4000) {
                if (this.shieldTimer % 1000 > 500) {
                    this.targetAlpha = 1.0f;
                    this.alpha = 1.0f;
                } else {
                    this.targetAlpha = 0.4f;
                    this.alpha = 0.4f;
                }
            }
            // When the shield ends, it is set back to exactly -1 and full opacity.
            if (this.shieldTimer < 0) {
                this.targetAlpha = 1.0f;
                this.alpha = 1.0f;
                this.shieldTimer = -1;
            }
        }
        // Each timer is set to -1 once it runs out, so the is-active checks see a clean inactive
        // value.
        if (this.boostTimer >= 0) {
            this.boostTimer -= delta;
            if (this.boostTimer < 0) {
                this.boostTimer = -1;
            }
        }
        if (this.magnetTimer >= 0) {
            this.magnetTimer -= delta;
            if (this.magnetTimer < 0) {
                this.magnetTimer = -1;
            }
        }
        if (this.doubleTimer >= 0) {
            this.doubleTimer -= delta;
            if (this.doubleTimer < 0) {
                this.doubleTimer = -1;
            }
        }
        // alpha eases toward targetAlpha, rising at 0.5 per second and falling at 1 per second and
        // never overshooting.
        if (this.alpha < this.targetAlpha) {
            this.alpha += (0.5f * delta) / 1000.0f;
            if (this.alpha > this.targetAlpha) {
                this.alpha = this.targetAlpha;
            }
        } else if (this.alpha > this.targetAlpha) {
            this.alpha -= (1.0f * delta) / 1000.0f;
            if (this.alpha < this.targetAlpha) {
                this.alpha = this.targetAlpha;
            }
        }
        updateHitBox();
    }

    /**
     * Non-running states always draw frame 0 of their array. With a shield active, the sprite is
     * drawn only during the first 200 ms of every 400 ms of Gameplay.elapsed, which makes it
     * flicker.
     */
    public final void render() {
        if (this.state != 7) {
            Image image = this.runFrames[this.frame];
            if (this.state == 0) {
                image = this.runFrames[this.frame];
            } else if (this.state == 1) {
                this.frame = 0;
                image = this.flyInFrames[this.frame];
            } else if (this.state == 2) {
                this.frame = 0;
                image = this.flyFrames[this.frame];
            } else if (this.state == 3) {
                this.frame = 0;
                image = this.flyOutFrames[this.frame];
            } else if (this.state == 4) {
                this.frame = 0;
                image = this.deadFrames[this.frame];
            }
            float screenX = this.x - Gameplay.cameraX;
            float screenY = this.y - Gameplay.cameraY;
            if (!Gameplay.isPortrait) {
                if (this.shieldTimer <= 0) {
                    Graphics.drawImage(image, screenX, screenY, 0.0f, 0.0f, 1.0f, 1.0f);
                    return;
                }
                if (Gameplay.elapsed % 400 < 200) {
                    Graphics.drawImage(image, screenX, screenY, 0.0f, 0.0f, 1.0f, 1.0f);
                    return;
                }
            } else {
                // The screen is rotated: the vertical position becomes the horizontal one.
                float rotatedY = this.y + frameWidth - Gameplay.cameraY;
                // For example, Display.width 480, y 300, frameWidth 100 and cameraY 0 give
                // rotatedY 400 and drawX 80, while the world x becomes the screen y.
                float drawX = Display.width - rotatedY;
                float drawY = screenX;
                if (this.shieldTimer <= 0) {
                    Graphics.drawImage(image, drawX, drawY, 0.0f, 0.0f, 1.0f, 1.0f);
                    return;
                }
                if (Gameplay.elapsed % 400 < 200) {
                    Graphics.drawImage(image, drawX, drawY, 0.0f, 0.0f, 1.0f, 1.0f);
                }
            }
        }
    }

    public final boolean isShieldInactive() {
        return this.shieldTimer < 0;
    }

    /**
     * Box fractions are scaled by the frame size and offset by the position. For a 100 by 100
     * frame at x 50, y 200, an inset of 0.2 to 0.8 gives 70 to 130 across and 220 to 280 down.
     * Dead states leave the last box unchanged.
     */
    public final void updateHitBox() {
        if (this.state == 0) {
            this.hitLeft = this.x + (this.runBoxes[this.frame].left * frameWidth);
            this.hitTop = this.y + (this.runBoxes[this.frame].top * frameHeight);
            this.hitRight = this.x + (this.runBoxes[this.frame].right * frameWidth);
            this.hitBottom = this.y + (this.runBoxes[this.frame].bottom * frameHeight);
            return;
        }
        if (this.state == 1) {
            this.frame = 0;
            this.hitLeft = this.x + (this.flyInBoxes[this.frame].left * frameWidth);
            this.hitTop = this.y + (this.flyInBoxes[this.frame].top * frameHeight);
            this.hitRight = this.x + (this.flyInBoxes[this.frame].right * frameWidth);
            this.hitBottom = this.y + (this.flyInBoxes[this.frame].bottom * frameHeight);
            return;
        }
        if (this.state == 2) {
            this.frame = 0;
            this.hitLeft = this.x + (this.flyBoxes[this.frame].left * frameWidth);
            this.hitTop = this.y + (this.flyBoxes[this.frame].top * frameHeight);
            this.hitRight = this.x + (this.flyBoxes[this.frame].right * frameWidth);
            this.hitBottom = this.y + (this.flyBoxes[this.frame].bottom * frameHeight);
            return;
        }
        if (this.state == 3) {
            this.frame = 0;
            this.hitLeft = this.x + (this.flyOutBoxes[this.frame].left * frameWidth);
            this.hitTop = this.y + (this.flyOutBoxes[this.frame].top * frameHeight);
            this.hitRight = this.x + (this.flyOutBoxes[this.frame].right * frameWidth);
            this.hitBottom = this.y + (this.flyOutBoxes[this.frame].bottom * frameHeight);
        }
    }
}
