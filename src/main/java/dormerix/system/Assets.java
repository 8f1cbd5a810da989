/*
 * Loads the menu images into public static fields that the menu screens read; every field stays
 * null until load runs, which Display.loadResources does after the career data and before the
 * options screen is built. ImageLoader returns null for an image it cannot find, so any of these
 * fields may still be null after loading, and code that draws them has to allow for that.
 */
package dormerix.system;

import javax.microedition.lcdui.Image;

import dormerix.graphics.ImageLoader;

/* The menu art. */
public final class Assets {
    public static Image topBorder, bottomBorder, leftBorder, rightBorder, logo;
    public static Image leftSide, rightSide, topBar, bottomBar;
    public static Image arrowLeft, arrowRight, arrowUp, arrowDown;
    /**
     * Each pressed field is the alternate image of the plain arrow with the same direction, loaded
     * from the file with the "_s" suffix.
     */
    public static Image arrowLeftPressed, arrowRightPressed, arrowUpPressed, arrowDownPressed;
    public static Image frameTop, frameBottom, frameSide;

    /**
     * ImageLoader caches by path, so calling this again assigns the same Image objects instead of
     * reading the files anew.
     */
    public static void load() {
        topBorder = ImageLoader.loadImage("/menu/border_top.png");
        bottomBorder = ImageLoader.loadImage("/menu/border_bottom.png");
        leftBorder = ImageLoader.loadImage("/menu/border_left.png");
        rightBorder = ImageLoader.loadImage("/menu/border_right.png");
        logo = ImageLoader.loadImage("/menu/logo.png");
        leftSide = ImageLoader.loadImage("/menu/side_left.png");
        rightSide = ImageLoader.loadImage("/menu/side_right.png");
        topBar = ImageLoader.loadImage("/menu/bar_top.png");
        bottomBar = ImageLoader.loadImage("/menu/bar_bottom.png");
        arrowLeft = ImageLoader.loadImage("/menu/arrow_left.png");
        arrowRight = ImageLoader.loadImage("/menu/arrow_right.png");
        arrowUp = ImageLoader.loadImage("/menu/arrow_up.png");
        arrowDown = ImageLoader.loadImage("/menu/arrow_down.png");
        arrowLeftPressed = ImageLoader.loadImage("/menu/arrow_left_s.png");
        arrowRightPressed = ImageLoader.loadImage("/menu/arrow_right_s.png");
        arrowUpPressed = ImageLoader.loadImage("/menu/arrow_up_s.png");
        arrowDownPressed = ImageLoader.loadImage("/menu/arrow_down_s.png");
        frameTop = ImageLoader.loadImage("/menu/frame_top.png");
        frameBottom = ImageLoader.loadImage("/menu/frame_bottom.png");
        frameSide = ImageLoader.loadImage("/menu/frame_side.png");
    }
}
