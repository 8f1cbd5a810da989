/*
 * Holds an ordered list of image frames and cycles through them over time, drawing the current or
 * a chosen frame at a world position offset by the Gameplay camera. In portrait mode it rotates
 * the position a quarter turn. A scale-derived hit box is tested against the hero's box. Frames
 * must be added through setup, addFrameFromPath or setFrames before update, draw or getFrame run.
 * The hit offsets stay zero until setScale, shrink or resetScale is called.
 */
package dormerix.level;

import java.util.Vector;

import dormerix.core.Display;
import dormerix.graphics.Graphics;
import javax.microedition.lcdui.Image;
import dormerix.graphics.ImageLoader;

public final class AnimatedSprite {
    public int layer;
    public float width;
    public float height;
    /**
     * Frames advanced per second: update adds speed times elapsed seconds to elapsedTime.
     */
    private float speed;
    private float scale;
    public Vector frames;
    /**
     * Always floor(elapsedTime), kept inside 0..frameCount-1 by update.
     */
    private int frameIndex;
    private float elapsedTime;
    /**
     * Mirrors frames.size(), so every add path also increments it.
     */
    private int frameCount;
    /**
     * Hit edges are offsets from the draw position, set by updateBounds. While all four are zero,
     * hitTest reduces to testing whether the hero's box contains the point (x, y).
     */
    private float hitLeft;
    private float hitRight;
    private float hitBottom;
    private float hitTop;

    public AnimatedSprite() {
        this.speed = 1.0f;
        this.scale = 1.0f;
        this.frames = new Vector();
        this.frameIndex = 0;
        this.frameCount = 0;
        this.elapsedTime = 0.0f;
        this.hitLeft = 0.0f;
        this.hitRight = 0.0f;
        this.hitBottom = 0.0f;
        this.hitTop = 0.0f;
    }

    /**
     * The width and height passed here are replaced by the first frame's size inside
     * addFrameFromPath.
     */
    public final void setup(final String imagePath, final int layer, final float width, final float height) {
        this.layer = layer;
        this.width = width;
        this.height = height;
        addFrameFromPath(imagePath);
    }

    public final void setupWithSpeed(final String imagePath, final int layer, final float width, final float height, final float speed) {
        this.setup(imagePath, layer, width, height);
        this.speed = speed;
    }

    /**
     * Copies the elements into this sprite's own Vector and takes width and height from its first
     * frame. An empty Vector makes elementAt(0) throw.
     */
    public final void setFrames(final Vector frames, final int layer, final float width, final float height, final float speed) {
        this.layer = layer;
        this.width = 64.0f;
        this.height = height;
        this.frames.removeAllElements();
        this.frameCount = 0;
        for (int i = 0; i < frames.size(); i++) {
            this.frames.addElement(frames.elementAt(i));
            this.frameCount++;
        }
        this.width =  ((Image)this.frames.elementAt(0)).getWidth();
        this.height = ((Image)this.frames.elementAt(0)).getHeight();
        this.speed = speed;
    }

    /**
     * Width and height always follow frame 0, not the frame just added.
     */
    public final void addFrameFromPath(final String imagePath) {
        final Image frame = ImageLoader.loadImage(imagePath);
        this.frames.addElement(frame);
        this.width = ((Image)this.frames.elementAt(0)).getWidth();
        this.height = ((Image)this.frames.elementAt(0)).getHeight();
        ++this.frameCount;
    }

    /**
     * Unlike addFrameFromPath, the stored size is left unchanged.
     */
    public final void addFrame(final Image frame) {
        this.frames.addElement(frame);
        ++this.frameCount;
    }

    public final void shrink(final float amount) {
        this.scale = amount;
        this.updateBounds();
    }

    public final void resetScale() {
        this.scale = 1.0f;
        this.updateBounds();
    }

    public final void setScale(final float scale) {
        this.scale = scale;
        this.updateBounds();
    }

    /**
     * The box spans (2*scale-1) of the size, centred. For example, with width 40 and scale 0.75 in
     * landscape, hitLeft is 10 and hitRight is 30. Portrait swaps the roles of width and height to
     * match the rotated drawing.
     */
    private void updateBounds() {
        if (Display.width < Display.height) {
            this.hitLeft = this.height - this.height * this.scale;
            this.hitBottom = this.width - this.width * this.scale;
            this.hitRight = this.height * this.scale;
            this.hitTop = this.width * this.scale;
        } else {
            this.hitLeft = this.width - this.width * this.scale;
            this.hitBottom = this.height - this.height * this.scale;
            this.hitRight = this.width * this.scale;
            this.hitTop = this.height * this.scale;
        }
    }

    /**
     * Wraps any index into range; with 4 frames, 9 becomes 5 then 1, and -1 becomes 3. Expects at
     * least one frame.
     */
    public final Image getFrame(int frame) {
        while (frame >= this.frameCount) {
            frame -= this.frameCount;
        }
        while (frame < 0) {
            frame += this.frameCount;
        }
        return (Image)this.frames.elementAt(frame);
    }

    /**
     * deltaTime is in milliseconds. With speed 12, 4 frames and elapsedTime 3.5, a 100 ms step
     * gives 4.7, so frameIndex becomes 0 and elapsedTime 0.7. With a single frame the index stays
     * 0.
     */
    public final void update(final int deltaTime) {
        final float dt = deltaTime / 1000.0f;
        if (this.frameCount > 1) {
            this.elapsedTime += this.speed * dt;
            // Subtracting frameCount from both keeps elapsedTime below frameCount, so it cannot
            // grow without bound.
            for (this.frameIndex = (int)Math.floor(this.elapsedTime); this.frameIndex >= this.frameCount; this.frameIndex -= this.frameCount) {
                this.elapsedTime -= this.frameCount;
            }
        }
    }

    public final int getFrameIndex() {
        return this.frameIndex;
    }

    /**
     * Refreshes the hero's box first so it matches the hero's current position. All four inclusive
     * comparisons must hold for a result of 1, so touching edges count as a hit.
     */
    public final int hitTest(final float x, final float y) {
        Gameplay.hero.updateHitBox();
        if (Gameplay.hero.hitRight >= x + this.hitLeft && 
        Gameplay.hero.hitLeft + 0.0f <= x + this.hitRight && 
        Gameplay.hero.hitTop + 0.0f <= y + this.hitTop && 
        Gameplay.hero.hitBottom >= y + this.hitBottom) {
            return 1;
        }
        return 0;
    }

    /**
     * Draws the frame selected by update. In portrait, screen x is Display.width minus (y + width
     * - cameraY); for example 240 - (100 + 30 - 50) = 160. Screen y is x - cameraX.
     */
    public final void draw(final float x, final float y) {
        final float screenX = x - Gameplay.cameraX;
        final float screenY = y - Gameplay.cameraY;
        if (!Gameplay.isPortrait) {
            Graphics.drawImage((Image)this.frames.elementAt(this.frameIndex), screenX, screenY, 0.0f, 0.0f, 1.0f, 1.0f);
        } else {
            final float rotatedY = y + this.width - Gameplay.cameraY;
            Graphics.drawImage((Image)this.frames.elementAt(this.frameIndex), Display.width - rotatedY, screenX, 0.0f, 0.0f, 1.0f, 1.0f);
        }
    }

    /**
     * Same placement as draw, but for any index wrapped by getFrame, independent of the update
     * state.
     */
    public final void drawFrame(final int frameIndex, final float x, final float y) {
        final float screenX = x - Gameplay.cameraX;
        final float screenY = y - Gameplay.cameraY;
        if (!Gameplay.isPortrait) {
            Graphics.drawImage(this.getFrame(frameIndex), screenX, screenY, 0.0f, 0.0f, 1.0f, 1.0f);
        } else {
            final float rotatedY = y + this.width - Gameplay.cameraY;
            Graphics.drawImage(this.getFrame(frameIndex), Display.width - rotatedY, screenX, 0.0f, 0.0f, 1.0f, 1.0f);
        }
    }
}
