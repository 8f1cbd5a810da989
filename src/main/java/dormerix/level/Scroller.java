package dormerix.level;

import dormerix.core.Display;
import java.util.Vector;

/**
 * Keeps three queues of pieces from just behind the camera to one screen ahead. For example,
 * shortSide 480 gives margin 48, innerSize 432 and playableWidth 384.
 */
public final class Scroller
{
	
	//screen's shortest side
	public static final float shortSide = 
		Display.width >= Display.height ? 
		Display.height : Display.width;
	
	//screen's longest side
	public static final float longSide = 
		Display.width >= Display.height ? 
		Display.width : Display.height;
	
	//screen's longest side, used as the look-ahead distance
	public static final float screenSize =
		Display.width >= Display.height ?
		Display.width : Display.height;
	
	//half screen size
	public static final float halfScreenSize =
		screenSize / 2;
	
	//Screen size without left and right margins.
	public static final float innerSize = shortSide -shortSide / 10;
	
	//size of left and right margins.
	public static final float margin = shortSide / 10;
	
	//this is the effective playable width (shortSide - 2 x margin)
	public static final float playableWidth = innerSize - margin;
	
	//Scroll offset of the left layer. Grows as passed pieces are removed.
	private static float leftScroll = 0;
	
	//Right end offset of the left layer when generated
	//Helps to keep track of the layer's pieces
	private static float leftEnd;
	
	//Scroll offset of the center layer. Grows as passed pieces are removed.
	private static float centerScroll = 0;
	
	//Right end offset of the center layer when generated
	//Helps to keep track of the layer's pieces
	private static float centerEnd;
	
	//Scroll offset of the right layer.
	private static float rightScroll = 0;
	
	//Right end offset of the right layer when generated
	//Helps to keep track of the layer's pieces
	private static float rightEnd;
	
	//This contains the left layer
	//Actually this contains the indexes of the sprites used in left layer
	private Vector leftQueue = new Vector();
	
	//This contains the center layer
	//Actually this contains the indexes of the sprites used in center layer
	private Vector centerQueue = new Vector();
	
	//This contains the sprite indexes of sprites used in right layer
	private Vector rightQueue = new Vector();
	
	//Not used
	private Vector boxQueue = new Vector();
	
	/**
	 * The scroll offsets are static while the queues belong to the instance. Constructing a
	 * Scroller resets the offsets for every instance.
	 */
	public Scroller()
	{
		leftScroll = centerScroll = rightScroll = leftEnd = centerEnd = rightEnd = 0;
	}
	
	/**
	 * distance is the total scrolled amount. Passed pieces are removed first, then every layer is
	 * filled to distance + screenSize. Because i grows while the queue shrinks, one call removes
	 * at most about half of a queue.
	 */
	public final void scroll(float distance)
	{
		//Delete all passed pieces
		for(int i=0; i<leftQueue.size(); ++i)
		{
			//Take into account the current orientation mode to get the proper width value
			float width;
			if(Gameplay.isPortrait)
				width = Assets.backgroundSprites[((Integer)leftQueue.elementAt(0)).intValue()].height;
			else
				width = Assets.backgroundSprites[((Integer)leftQueue.elementAt(0)).intValue()].width;
			// A piece leaves once its end is half a screen behind. With leftScroll 0,
			// halfScreenSize 400 and width 256, it goes when distance exceeds 656.
			if(distance > leftScroll + halfScreenSize + width)
			{
				// leftScroll stays the start of the first queued piece, which draw uses as its
				// starting position.
				leftScroll += width;
				leftQueue.removeElementAt(0);
			}
			else
				break;
		}
		for(int i=0; i<centerQueue.size(); ++i)
		{
			float width;
			if(Gameplay.isPortrait)
				width = Assets.trackSprites[((Integer)centerQueue.elementAt(0)).intValue()].height;
			else
				width = Assets.trackSprites[((Integer)centerQueue.elementAt(0)).intValue()].width;
			if(distance > centerScroll + halfScreenSize + width)
			{
				centerScroll += width;
				centerQueue.removeElementAt(0);
			}
			else
				break;
		}
		for(int i=0; i<rightQueue.size(); ++i)
		{
			float width;
			if(Gameplay.isPortrait)
				width = Assets.foregroundSprites[((Integer)rightQueue.elementAt(0)).intValue()].height;
			else
				width = Assets.foregroundSprites[((Integer)rightQueue.elementAt(0)).intValue()].width;
			if(distance > rightScroll + halfScreenSize + width)
			{
				rightScroll += width;
				rightQueue.removeElementAt(0);
			}
			else
				break;
		}
		//Cull all passed items in the level
		LevelSpawner.cullPassed(distance);
		
		//Generate more layer if needed
		while(distance + screenSize > centerEnd)
		{
			// The center layer runs first because it may set the chain flags that the left and
			// right loops below consume.
			int t = LevelGenerator.nextCenterPattern();
			centerQueue.addElement(new Integer(t));
			//In portrait and landscape mode
			//the pieces should be read differently
			//due the orientation mode difference
			if(Gameplay.isPortrait)
				centerEnd += Assets.trackSprites[t].height;
			else
				centerEnd += Assets.trackSprites[t].width;
		}
		while(distance + screenSize > leftEnd)
		{
			int t = LevelGenerator.nextLeftPattern();
			leftQueue.addElement(new Integer(t));
			//In portrait and landscape mode
			//the pieces should be read differently
			//due the orientation mode difference
			if(Gameplay.isPortrait)
				leftEnd += Assets.backgroundSprites[t].height;
			else
				leftEnd += Assets.backgroundSprites[t].width;
		}
		while(distance + screenSize > rightEnd)
		{
			//the pieces should be read differently
			//due the orientation mode difference
			int t = LevelGenerator.nextRightPattern();
			rightQueue.addElement(new Integer(t));
			if(Gameplay.isPortrait)
				rightEnd += Assets.foregroundSprites[t].height;
			else
				rightEnd += Assets.foregroundSprites[t].width;
		}
		
		while(distance + screenSize > LevelSpawner.nextSpawnX)
			LevelSpawner.spawn();
	}
	
	public static void update(int delta)
	{
		SpriteTable.updateAll(delta);
		LevelSpawner.update(delta);
	}
	
	public final void draw()
	{
		float screenPosition = Display.height / 2;
		if(Gameplay.isPortrait)
			screenPosition = Display.width / 2;
		//draw left layer
		float dx;
		float dy;
		int leftQueueSize = leftQueue.size();
		int tile;
		dx = leftScroll - Gameplay.cameraX;
		// The left layer sits above the track and the right layer below it. With screenPosition
		// 240, trackThickness 200 and backgroundThickness 100, they start at 40, 140 and 340.
		dy = screenPosition - Assets.trackThickness / 2 - Assets.backgroundThickness - Gameplay.cameraY;
		for(int i=0; i< leftQueueSize; ++i)
		{
			tile = ((Integer)leftQueue.elementAt(i)).intValue();
			Assets.backgroundSprites[tile].draw(dx, dy);
			// Pieces advance by height in portrait because Sprite.draw swaps axes.
			if(Gameplay.isPortrait)
				dx += Assets.backgroundSprites[tile].height;
			else
				dx += Assets.backgroundSprites[tile].width;
		}
		
		
		//draw center layer
		int centerQueueSize = centerQueue.size();
		dx = centerScroll - Gameplay.cameraX;
		dy = screenPosition - Assets.trackThickness / 2 - Gameplay.cameraY;
		for(int i=0; i<centerQueueSize; ++i)
		{
			tile = ((Integer)centerQueue.elementAt(i)).intValue();
			Assets.trackSprites[tile].draw(dx, dy);
			if(Gameplay.isPortrait)
				dx += Assets.trackSprites[tile].height;
			else
				dx += Assets.trackSprites[tile].width;
		}
		
		//draw right layer
		int rightQueueSize = rightQueue.size();
		dx = rightScroll - Gameplay.cameraX;
		dy = screenPosition + Assets.trackThickness / 2 - Gameplay.cameraY;
		for(int i=0; i<rightQueueSize; ++i)
		{
			tile = ((Integer)rightQueue.elementAt(i)).intValue();
			Assets.foregroundSprites[tile].draw(dx, dy);
			if(Gameplay.isPortrait)
				dx += Assets.foregroundSprites[tile].height;
			else
				dx += Assets.foregroundSprites[tile].width;
		}
		
		LevelSpawner.render();
	}
}
