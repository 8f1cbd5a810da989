/*
 * Holds the shared sprite tables for the three scrolling layers (background, track, foreground)
 * and fills them from image resources. createSprites puts an empty Sprite in every slot, and
 * loadSprites then loads each one, so the two must run in that order. Each sprite is tagged with a
 * level type. LevelGenerator relies on the index order of each table and on these tags to choose
 * which pieces may follow one another. Scroller reads the same tables, and the thickness values,
 * to place, advance and draw the pieces.
 */
package dormerix.level;

public final class Assets
{
    /**
     * Type tags stored on each Sprite. LevelGenerator compares them with its current spawn type to
     * decide which pieces may follow, so a slot's tag must match the level folder its image comes
     * from.
     */
    public static final int TYPE_LEVEL_1 		= 0;	//Level_1 pieces
    public static final int TYPE_LEVEL_2 		= 1;   	//Level_2 pieces
    public static final int TYPE_LEVEL_3 	= 2;	//Level_3 pieces
    /**
     * Sizes LevelGenerator's per-type switch counters, so it must stay one above the highest type
     * tag.
     */
    public static final int TYPE_LIMIT 			= 3;	//number of piece types

    /**
     * Defaults only: loadSprites replaces each thickness with the measured size of its layer's
     * first piece. Scroller subtracts half the track thickness and the whole background thickness
     * to stack the layers around the middle of the screen.
     */
    public static float backgroundThickness = 256;
    public static float trackThickness = 512;
    private static float foregroundThickness = 256;

    /**
     * The index ranges per type are fixed. Background and foreground hold slots 0-2, 3-5 and 6-8,
     * and track holds 0-7, 8-16 and 17-24. LevelGenerator hard-codes 3, 6, 8 and 17 as the first
     * slot of each later level, so reordering any of these tables breaks pattern selection.
     */
    public static Sprite[] backgroundSprites = new Sprite[9];
    public static Sprite[] trackSprites = new Sprite[25];
    public static Sprite[] foregroundSprites = new Sprite[9];

    private static Sprite[] tileSprites = new Sprite[9];
    private static Slot[] tileDefs = new Slot[9];

    /**
     * Must run before loadSprites, which calls methods on every element of these arrays.
     */
    public static void createSprites()
    {
    	for(int i=0; i<backgroundSprites.length; ++i)
    		backgroundSprites[i] = new Sprite();

    	for(int i=0; i<trackSprites.length; ++i)
    		trackSprites[i] = new Sprite();

    	for(int i=0; i<foregroundSprites.length; ++i)
    		foregroundSprites[i] = new Sprite();

    	for(int i=0; i<tileSprites.length; ++i)
    		tileSprites[i] = new Sprite();

    	for(int i=0; i<tileDefs.length; ++i)
    		tileDefs[i] = new Slot();
    }

    public static void loadSprites()
    {
    			//load the sprites from resource.
    			//the first piece of each layer sets the layer's thickness
        backgroundSprites[0].loadFrame("/gameplay/Level_1/RL1_0.png", TYPE_LEVEL_1, 256, backgroundThickness);
        // In landscape the layer thickness is the first piece's image height. In portrait the
        // check below replaces it with the width, since pieces are drawn with X and Y swapped.
        backgroundThickness = backgroundSprites[0].height;

        if(Gameplay.isPortrait)
        	backgroundThickness = backgroundSprites[0].width;

        // The 512 and the thickness arguments only seed the size; loadFrame overwrites width and
        // height with the loaded image's own dimensions.
        backgroundSprites[1].loadFrame("/gameplay/Level_1/RL1_end2.png", TYPE_LEVEL_1, 512, backgroundThickness);
        backgroundSprites[2].loadFrame("/gameplay/Level_1/RL1_end3.png", TYPE_LEVEL_1, 512, backgroundThickness);

        backgroundSprites[3].loadFrame("/gameplay/Level_2/RL2_0.png", TYPE_LEVEL_2, 256, backgroundThickness);
        backgroundSprites[4].loadFrame("/gameplay/Level_2/RL2_end1.png", TYPE_LEVEL_2, 512, backgroundThickness);
        backgroundSprites[5].loadFrame("/gameplay/Level_2/RL2_end3.png", TYPE_LEVEL_2, 512, backgroundThickness);

       	// The builder yields /gameplay/Level_3/RL3_0.png. Level 3 pieces are tagged TYPE_LEVEL_3
       	// in all three tables.
       	backgroundSprites[6].loadFrame(
        	new StringBuffer().append("/gameplay/Level_")
        	.append(3).append("/RL").append(3).append("_0.png").toString(), TYPE_LEVEL_3, 256, backgroundThickness);

       	backgroundSprites[7].loadFrame(
       			new StringBuffer().append("/gameplay/Level_")
       			.append(3).append("/RL").append(3).append("_end1.png").toString(), TYPE_LEVEL_3, 512, backgroundThickness);

       	backgroundSprites[8].loadFrame(
       			new StringBuffer().append("/gameplay/Level_")
       			.append(3).append("/RL").append(3).append("_end3.png").toString(), TYPE_LEVEL_3, 512, backgroundThickness);

        trackSprites[0].loadFrame("/gameplay/Level_1/L1_0.png", TYPE_LEVEL_1, 256, trackThickness);
        trackThickness = trackSprites[0].height;

        if(Gameplay.isPortrait)
        	trackThickness = trackSprites[0].width;

        trackSprites[1].loadFrame("/gameplay/Level_1/L1_1.png", TYPE_LEVEL_1, 256, trackThickness);
        trackSprites[2].loadFrame("/gameplay/Level_1/L1_2.png", TYPE_LEVEL_1, 256, trackThickness);
        trackSprites[3].loadFrame("/gameplay/Level_1/L1_end2.png", TYPE_LEVEL_1, 512, trackThickness);
        trackSprites[4].loadFrame("/gameplay/Level_1/L1_end3.png", TYPE_LEVEL_1, 512, trackThickness);
        trackSprites[5].loadFrame("/gameplay/Level_1/x_1.png", TYPE_LEVEL_1, 256, trackThickness);
        trackSprites[6].loadFrame("/gameplay/Level_1/x_2.png", TYPE_LEVEL_1, 256, trackThickness);
        trackSprites[7].loadFrame("/gameplay/Level_1/x_3.png", TYPE_LEVEL_1, 256, trackThickness);

        // Slots 8 to 10 loaded here supply frame 0 to slots 13 to 16 below, so these loads must
        // come first.
        trackSprites[8].loadFrame("/gameplay/Level_2/L2_0.png", TYPE_LEVEL_2, 256, trackThickness);
        trackSprites[9].loadFrame("/gameplay/Level_2/L2_1.png", TYPE_LEVEL_2, 256, trackThickness);
        trackSprites[10].loadFrame("/gameplay/Level_2/L2_2.png", TYPE_LEVEL_2, 256, trackThickness);

        trackSprites[11].loadFrame("/gameplay/Level_2/L2_end1.png", TYPE_LEVEL_2, 512, trackThickness);
        trackSprites[12].loadFrame("/gameplay/Level_2/L2_end3.png", TYPE_LEVEL_2, 512, trackThickness);

        //pieces reusing the images of other pieces
        trackSprites[13].addFrame(trackSprites[8].getFrame(0), TYPE_LEVEL_2, 256, trackThickness);
        trackSprites[14].addFrame(trackSprites[10].getFrame(0), TYPE_LEVEL_2, 256, trackThickness);
        trackSprites[15].addFrame(trackSprites[9].getFrame(0), TYPE_LEVEL_2, 256, trackThickness);
        trackSprites[16].addFrame(trackSprites[10].getFrame(0), TYPE_LEVEL_2, 256, trackThickness);

        // Slots 17 to 19 loaded here supply frame 0 to slots 22 to 24 below, so these loads must
        // come first.
        trackSprites[17].loadFrame(
        	new StringBuffer().append("/gameplay/Level_")
        	.append(3).append("/L").append(3).append("_0.png").toString(), TYPE_LEVEL_3, 256, trackThickness);

        trackSprites[18].loadFrame(
        	new StringBuffer().append("/gameplay/Level_")
        	.append(3).append("/L").append(3).append("_1.png").toString(), TYPE_LEVEL_3, 256, trackThickness);

       	trackSprites[19].loadFrame(
       		new StringBuffer().append("/gameplay/Level_")
       		.append(3).append("/L").append(3).append("_2.png").toString(), TYPE_LEVEL_3, 256, trackThickness);

       	trackSprites[20].loadFrame(
       		new StringBuffer().append("/gameplay/Level_")
       		.append(3).append("/L").append(3).append("_end1.png").toString(), TYPE_LEVEL_3, 512, trackThickness);

       	trackSprites[21].loadFrame(
       		new StringBuffer().append("/gameplay/Level_")
       		.append(3).append("/L").append(3).append("_end3.png").toString(), TYPE_LEVEL_3, 512, trackThickness);

        //pieces reusing the images of other pieces
       	trackSprites[22].addFrame(trackSprites[18].getFrame(0), TYPE_LEVEL_3, 256, trackThickness);
       	trackSprites[23].addFrame(trackSprites[17].getFrame(0), TYPE_LEVEL_3, 256, trackThickness);
       	trackSprites[24].addFrame(trackSprites[19].getFrame(0), TYPE_LEVEL_3, 256, trackThickness);

        foregroundSprites[0].loadFrame("/gameplay/Level_1/FL1_0.png", TYPE_LEVEL_1, 256, foregroundThickness);
        // Measured the same way as the background, from the first foreground piece, with the width
        // taking over in portrait.
        foregroundThickness = foregroundSprites[0].height;

        if(Gameplay.isPortrait)
        	foregroundThickness = foregroundSprites[0].width;

        foregroundSprites[1].loadFrame("/gameplay/Level_1/FL1_end2.png", TYPE_LEVEL_1, 512, foregroundThickness);
        foregroundSprites[2].loadFrame("/gameplay/Level_1/FL1_end3.png", TYPE_LEVEL_1, 512, foregroundThickness);

        foregroundSprites[3].loadFrame("/gameplay/Level_2/FL2_0.png", TYPE_LEVEL_2, 256, foregroundThickness);
        foregroundSprites[4].loadFrame("/gameplay/Level_2/FL2_end1.png", TYPE_LEVEL_2, 512, foregroundThickness);
        foregroundSprites[5].loadFrame("/gameplay/Level_2/FL2_end3.png", TYPE_LEVEL_2, 512, foregroundThickness);

       	foregroundSprites[6].loadFrame(
       		new StringBuffer().append("/gameplay/Level_")
       		.append(3).append("/FL").append(3).append("_0.png").toString(), TYPE_LEVEL_3, 256, foregroundThickness);

       	foregroundSprites[7].loadFrame(
      		new StringBuffer().append("/gameplay/Level_")
      		.append(3).append("/FL").append(3).append("_end1.png").toString(), TYPE_LEVEL_3, 512, foregroundThickness);

       	foregroundSprites[8].loadFrame(
      		new StringBuffer().append("/gameplay/Level_")
      		.append(3).append("/FL").append(3).append("_end3.png").toString(), TYPE_LEVEL_3, 512, foregroundThickness);
    }
}
