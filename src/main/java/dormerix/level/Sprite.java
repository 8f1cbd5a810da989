/*
 * Holds a level piece's appended images together with its type tag and size. The size always comes
 * from the first image, and draw always paints that image, swapping axes in portrait.
 */
package dormerix.level;

import dormerix.core.Display;
import dormerix.graphics.Graphics;
import javax.microedition.lcdui.Image;
import dormerix.graphics.ImageLoader;
import java.util.Vector;

public final class Sprite {
	public float width;
	public float height;
	public int type;
	private Vector frames = new Vector();
	private int frameIndex = 0;
	private int frameCount = 0;
	
	public final void loadFrame(String filename, int type, float width, float height)
	{
		this.type = type;
    	this.width = width;
    	this.height = height;
		
		Image frame = ImageLoader.loadImage(filename);
		
		frames.addElement(frame);
		++frameCount;
		
		//the size is taken from the first frame
		this.width = ((Image)frames.elementAt(0)).getWidth();
		this.height = ((Image)frames.elementAt(0)).getHeight();
	}
	
	public final void addFrame(Image frame, int type, float width, float height) {
		this.type = type;
    	this.width = 256;
    	this.height = height;
		frames.addElement(frame);
		++frameCount;
		
		this.width = ((Image)frames.elementAt(0)).getWidth();
		this.height = ((Image)frames.elementAt(0)).getHeight();
	}
	
	/**
	 * Wraps pos into the range 0 to frameCount-1 by repeated steps, so with 3 frames pos 7 gives 1
	 * and pos -1 gives 2.
	 */
	public final Image getFrame(int pos)
	{
		int frameIdx = pos;
		while(frameIdx >= frameCount) frameIdx -= frameCount;
		while(frameIdx < 0) frameIdx += frameCount;
		
		return (Image)frames.elementAt(frameIdx);
	}
	
	public final void draw(float x, float y) {
		if(Gameplay.isPortrait) {
			//Exchange the X and Y axis.
			float drawX = y + width;
			// Mirrors across the screen width: with a display width of 240, y of 50 and a sprite
			// width of 100, the left edge lands at 90, and x becomes the vertical coordinate.
			drawX = Display.width - drawX;
			Graphics.drawImage((Image)frames.elementAt(0), drawX, x, 0, 0, 1f, 1f);
		}
		else {
			Graphics.drawImage((Image)frames.elementAt(0), x, y, 0, 0, 1f, 1f);
		}
	}
}
