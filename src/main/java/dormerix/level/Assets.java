package dormerix.level;

public final class Assets
{
    public static final int TYPE_SPRITES 		= 0;	//Level_1 pieces
    public static final int TYPE_DARKROOMS 		= 1;   	//Level_2 pieces
    public static final int TYPE_GOREBLASTS 	= 2;	//Level_3 pieces
    public static final int TYPE_LIMIT 			= 3;	//number of piece types

    public static float scrollSpeedLevel1 = 256;
    public static float scrollSpeedLevel2 = 512;
    private static float scrollSpeedLevel3 = 256;

    public static Sprite[] backgroundSprites = new Sprite[9];
    public static Sprite[] trackSprites = new Sprite[25];
    public static Sprite[] foregroundSprites = new Sprite[9];

    private static Sprite[] tileSprites = new Sprite[9];
    private static Slot[] tileDefs = new Slot[9];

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
        backgroundSprites[0].loadFrame("/gameplay/Level_1/RL1_0.png", TYPE_SPRITES, 256, scrollSpeedLevel1);
        scrollSpeedLevel1 = backgroundSprites[0].height;

        if(Gameplay.isPortrait)
        	scrollSpeedLevel1 = backgroundSprites[0].width;

        backgroundSprites[1].loadFrame("/gameplay/Level_1/RL1_end2.png", TYPE_SPRITES, 512, scrollSpeedLevel1);
        backgroundSprites[2].loadFrame("/gameplay/Level_1/RL1_end3.png", TYPE_SPRITES, 512, scrollSpeedLevel1);

        backgroundSprites[3].loadFrame("/gameplay/Level_2/RL2_0.png", TYPE_DARKROOMS, 256, scrollSpeedLevel1);
        backgroundSprites[4].loadFrame("/gameplay/Level_2/RL2_end1.png", TYPE_DARKROOMS, 512, scrollSpeedLevel1);
        backgroundSprites[5].loadFrame("/gameplay/Level_2/RL2_end3.png", TYPE_DARKROOMS, 512, scrollSpeedLevel1);

       	backgroundSprites[6].loadFrame(
        	new StringBuffer().append("/gameplay/Level_")
        	.append(3).append("/RL").append(3).append("_0.png").toString(), TYPE_GOREBLASTS, 256, scrollSpeedLevel1);

       	backgroundSprites[7].loadFrame(
       			new StringBuffer().append("/gameplay/Level_")
       			.append(3).append("/RL").append(3).append("_end1.png").toString(), TYPE_GOREBLASTS, 512, scrollSpeedLevel1);

       	backgroundSprites[8].loadFrame(
       			new StringBuffer().append("/gameplay/Level_")
       			.append(3).append("/RL").append(3).append("_end3.png").toString(), TYPE_GOREBLASTS, 512, scrollSpeedLevel1);

        trackSprites[0].loadFrame("/gameplay/Level_1/L1_0.png", TYPE_SPRITES, 256, scrollSpeedLevel2);
        scrollSpeedLevel2 = trackSprites[0].height;

        if(Gameplay.isPortrait)
        	scrollSpeedLevel2 = trackSprites[0].width;

        trackSprites[1].loadFrame("/gameplay/Level_1/L1_1.png", TYPE_SPRITES, 256, scrollSpeedLevel2);
        trackSprites[2].loadFrame("/gameplay/Level_1/L1_2.png", TYPE_SPRITES, 256, scrollSpeedLevel2);
        trackSprites[3].loadFrame("/gameplay/Level_1/L1_end2.png", TYPE_SPRITES, 512, scrollSpeedLevel2);
        trackSprites[4].loadFrame("/gameplay/Level_1/L1_end3.png", TYPE_SPRITES, 512, scrollSpeedLevel2);
        trackSprites[5].loadFrame("/gameplay/Level_1/x_1.png", TYPE_SPRITES, 256, scrollSpeedLevel2);
        trackSprites[6].loadFrame("/gameplay/Level_1/x_2.png", TYPE_SPRITES, 256, scrollSpeedLevel2);
        trackSprites[7].loadFrame("/gameplay/Level_1/x_3.png", TYPE_SPRITES, 256, scrollSpeedLevel2);

        trackSprites[8].loadFrame("/gameplay/Level_2/L2_0.png", TYPE_DARKROOMS, 256, scrollSpeedLevel2);
        trackSprites[9].loadFrame("/gameplay/Level_2/L2_1.png", TYPE_DARKROOMS, 256, scrollSpeedLevel2);
        trackSprites[10].loadFrame("/gameplay/Level_2/L2_2.png", TYPE_DARKROOMS, 256, scrollSpeedLevel2);

        trackSprites[11].loadFrame("/gameplay/Level_2/L2_end1.png", TYPE_DARKROOMS, 512, scrollSpeedLevel2);
        trackSprites[12].loadFrame("/gameplay/Level_2/L2_end3.png", TYPE_DARKROOMS, 512, scrollSpeedLevel2);

        //pieces reusing the images of other pieces
        trackSprites[13].addFrame(trackSprites[8].getFrame(0), TYPE_DARKROOMS, 256, scrollSpeedLevel2);
        trackSprites[14].addFrame(trackSprites[10].getFrame(0), TYPE_DARKROOMS, 256, scrollSpeedLevel2);
        trackSprites[15].addFrame(trackSprites[9].getFrame(0), TYPE_DARKROOMS, 256, scrollSpeedLevel2);
        trackSprites[16].addFrame(trackSprites[10].getFrame(0), TYPE_DARKROOMS, 256, scrollSpeedLevel2);

        trackSprites[17].loadFrame(
        	new StringBuffer().append("/gameplay/Level_")
        	.append(3).append("/L").append(3).append("_0.png").toString(), TYPE_GOREBLASTS, 256, scrollSpeedLevel2);

        trackSprites[18].loadFrame(
        	new StringBuffer().append("/gameplay/Level_")
        	.append(3).append("/L").append(3).append("_1.png").toString(), TYPE_GOREBLASTS, 256, scrollSpeedLevel2);

       	trackSprites[19].loadFrame(
       		new StringBuffer().append("/gameplay/Level_")
       		.append(3).append("/L").append(3).append("_2.png").toString(), TYPE_GOREBLASTS, 256, scrollSpeedLevel2);

       	trackSprites[20].loadFrame(
       		new StringBuffer().append("/gameplay/Level_")
       		.append(3).append("/L").append(3).append("_end1.png").toString(), TYPE_GOREBLASTS, 512, scrollSpeedLevel2);

       	trackSprites[21].loadFrame(
       		new StringBuffer().append("/gameplay/Level_")
       		.append(3).append("/L").append(3).append("_end3.png").toString(), TYPE_GOREBLASTS, 512, scrollSpeedLevel2);

        //pieces reusing the images of other pieces
       	trackSprites[22].addFrame(trackSprites[18].getFrame(0), TYPE_GOREBLASTS, 256, scrollSpeedLevel2);
       	trackSprites[23].addFrame(trackSprites[17].getFrame(0), TYPE_GOREBLASTS, 256, scrollSpeedLevel2);
       	trackSprites[24].addFrame(trackSprites[19].getFrame(0), TYPE_GOREBLASTS, 256, scrollSpeedLevel2);

        foregroundSprites[0].loadFrame("/gameplay/Level_1/FL1_0.png", TYPE_SPRITES, 256, scrollSpeedLevel3);
        scrollSpeedLevel3 = foregroundSprites[0].height;

        if(Gameplay.isPortrait)
        	scrollSpeedLevel3 = foregroundSprites[0].width;

        foregroundSprites[1].loadFrame("/gameplay/Level_1/FL1_end2.png", TYPE_SPRITES, 512, scrollSpeedLevel3);
        foregroundSprites[2].loadFrame("/gameplay/Level_1/FL1_end3.png", TYPE_SPRITES, 512, scrollSpeedLevel3);

        foregroundSprites[3].loadFrame("/gameplay/Level_2/FL2_0.png", TYPE_DARKROOMS, 256, scrollSpeedLevel3);
        foregroundSprites[4].loadFrame("/gameplay/Level_2/FL2_end1.png", TYPE_DARKROOMS, 512, scrollSpeedLevel3);
        foregroundSprites[5].loadFrame("/gameplay/Level_2/FL2_end3.png", TYPE_DARKROOMS, 512, scrollSpeedLevel3);

       	foregroundSprites[6].loadFrame(
       		new StringBuffer().append("/gameplay/Level_")
       		.append(3).append("/FL").append(3).append("_0.png").toString(), TYPE_GOREBLASTS, 256, scrollSpeedLevel3);

       	foregroundSprites[7].loadFrame(
      		new StringBuffer().append("/gameplay/Level_")
      		.append(3).append("/FL").append(3).append("_end1.png").toString(), TYPE_GOREBLASTS, 512, scrollSpeedLevel3);

       	foregroundSprites[8].loadFrame(
      		new StringBuffer().append("/gameplay/Level_")
      		.append(3).append("/FL").append(3).append("_end3.png").toString(), TYPE_GOREBLASTS, 512, scrollSpeedLevel3);
    }
}
