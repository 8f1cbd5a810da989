/*
 * Builds one shared table of 17 animated sprites from image resource paths and advances them all
 * together. loadAll fills every slot with a new sprite and then sets up each one by index, with
 * several slots reusing frame lists from slots set up earlier in the same method. updateAll steps
 * every slot with the same delta. The slots start null, so loadAll must run before updateAll or
 * any read of a slot.
 */
package dormerix.level;

public final class SpriteTable {
    /**
     * Indexed by fixed slot numbers that loadAll assigns; the length set here fixes how many
     * sprites loadAll creates and updateAll steps.
     */
    public static AnimatedSprite[] sprites;

    static {
        SpriteTable.sprites = new AnimatedSprite[17];
    }

    /**
     * Calling this again replaces every sprite with a fresh one, dropping any animation state the
     * old ones held.
     */
    public static void loadAll() {
        // Every slot gets an object before any setup, so slots filled out of order (16 before 7)
        // or only through setFrames are never null.
        for (int i = 0; i < SpriteTable.sprites.length; ++i) {
            SpriteTable.sprites[i] = new AnimatedSprite();
        }
        SpriteTable.sprites[0].setupWithSpeed("/gameplay/coin/1.png", 0, 42.0f, 42.0f, 8.0f);
        SpriteTable.sprites[0].addFrameFromPath("/gameplay/coin/2.png");
        SpriteTable.sprites[0].addFrameFromPath("/gameplay/coin/3.png");
        SpriteTable.sprites[0].addFrameFromPath("/gameplay/coin/4.png");
        SpriteTable.sprites[0].addFrameFromPath("/gameplay/coin/5.png");
        SpriteTable.sprites[0].addFrameFromPath("/gameplay/coin/6.png");
        // Frame 0 is appended nine times after the six images, giving 15 frames in which frame 0
        // appears 10 times, so the coin holds its first image for most of each cycle.
        SpriteTable.sprites[0].addFrame(SpriteTable.sprites[0].getFrame(0));
        SpriteTable.sprites[0].addFrame(SpriteTable.sprites[0].getFrame(0));
        SpriteTable.sprites[0].addFrame(SpriteTable.sprites[0].getFrame(0));
        SpriteTable.sprites[0].addFrame(SpriteTable.sprites[0].getFrame(0));
        SpriteTable.sprites[0].addFrame(SpriteTable.sprites[0].getFrame(0));
        SpriteTable.sprites[0].addFrame(SpriteTable.sprites[0].getFrame(0));
        SpriteTable.sprites[0].addFrame(SpriteTable.sprites[0].getFrame(0));
        SpriteTable.sprites[0].addFrame(SpriteTable.sprites[0].getFrame(0));
        SpriteTable.sprites[0].addFrame(SpriteTable.sprites[0].getFrame(0));
        SpriteTable.sprites[0].resetScale();
        SpriteTable.sprites[1].setupWithSpeed("/gameplay/rocket.png", 0, 80.0f, 80.0f, 16.0f);
        SpriteTable.sprites[1].setScale(0.8f);
        SpriteTable.sprites[2].setup("/gameplay/obstacle/wall_up.png", 0, 256.0f, 512.0f);
        SpriteTable.sprites[2].setScale(1.0f);
        SpriteTable.sprites[3].setup("/gameplay/obstacle/wall_down.png", 0, 256.0f, 512.0f);
        SpriteTable.sprites[3].setScale(1.0f);
        SpriteTable.sprites[4].setup("/gameplay/item_02.png", 0, 80.0f, 80.0f);
        SpriteTable.sprites[4].setScale(1.0f);
        SpriteTable.sprites[5].setup("/gameplay/item_01.png", 0, 80.0f, 80.0f);
        SpriteTable.sprites[5].setScale(1.0f);
        SpriteTable.sprites[6].setup("/gameplay/item_03.png", 0, 80.0f, 80.0f);
        SpriteTable.sprites[6].setScale(1.0f);
        SpriteTable.sprites[16].setup("/gameplay/item_04.png", 0, 80.0f, 80.0f);
        SpriteTable.sprites[16].setScale(1.0f);
        SpriteTable.sprites[7].setupWithSpeed("/gameplay/obstacle/trap/1.png", 0, 128.0f, 128.0f, 16.0f);
        SpriteTable.sprites[7].addFrameFromPath("/gameplay/obstacle/trap/2.png");
        SpriteTable.sprites[7].addFrameFromPath("/gameplay/obstacle/trap/3.png");
        SpriteTable.sprites[7].shrink(0.8f);
        // Takes its frames from slot 7, so it must follow slot 7's three frame loads; the two
        // floats differ from slot 7's.
        SpriteTable.sprites[8].setFrames(SpriteTable.sprites[7].frames, 0, 64.0f, 400.0f, 16.0f);
        SpriteTable.sprites[8].shrink(0.8f);
        SpriteTable.sprites[9].setupWithSpeed("/gameplay/obstacle/laser/L1_0.png", 0, 64.0f, 512.0f, 16.0f);
        SpriteTable.sprites[9].addFrameFromPath("/gameplay/obstacle/laser/L1_1.png");
        SpriteTable.sprites[9].addFrameFromPath("/gameplay/obstacle/laser/L1_2.png");
        SpriteTable.sprites[9].setScale(1.0f);
        SpriteTable.sprites[10].setupWithSpeed("/gameplay/obstacle/laser/L2_0.png", 0, 64.0f, 256.0f, 16.0f);
        SpriteTable.sprites[10].addFrameFromPath("/gameplay/obstacle/laser/L2_1.png");
        SpriteTable.sprites[10].addFrameFromPath("/gameplay/obstacle/laser/L2_2.png");
        SpriteTable.sprites[10].setScale(1.0f);
        // Slots 11, 13, 14 and 15 repeat slot 9's frames and numbers, and slot 12 repeats slot
        // 10's, so slots 9 and 10 must be fully loaded first.
        SpriteTable.sprites[11].setFrames(SpriteTable.sprites[9].frames, 0, 64.0f, 512.0f, 16.0f);
        SpriteTable.sprites[11].setScale(1.0f);
        SpriteTable.sprites[12].setFrames(SpriteTable.sprites[10].frames, 0, 64.0f, 256.0f, 16.0f);
        SpriteTable.sprites[12].setScale(1.0f);
        SpriteTable.sprites[13].setFrames(SpriteTable.sprites[9].frames, 0, 64.0f, 512.0f, 16.0f);
        SpriteTable.sprites[13].setScale(1.0f);
        SpriteTable.sprites[14].setFrames(SpriteTable.sprites[9].frames, 0, 64.0f, 512.0f, 16.0f);
        SpriteTable.sprites[14].setScale(1.0f);
        SpriteTable.sprites[15].setFrames(SpriteTable.sprites[9].frames, 0, 64.0f, 512.0f, 16.0f);
        SpriteTable.sprites[15].setScale(1.0f);
    }

    /**
     * Steps slots in index order with the same deltaTime; a null slot would throw
     * NullPointerException here.
     */
    public static void updateAll(final int deltaTime) {
        for (int i = 0; i < SpriteTable.sprites.length; ++i) {
            SpriteTable.sprites[i].update(deltaTime);
        }
    }
}
