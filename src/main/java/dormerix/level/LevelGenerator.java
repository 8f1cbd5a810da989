package dormerix.level;

import dormerix.core.RandomUtil;

public final class LevelGenerator
{
	private static int currentSpawnType = Assets.TYPE_SPRITES;			//which type is allowed to spawn
	private static int[] typeCounts = new int[Assets.TYPE_LIMIT];		//how many bonus switches to each type happened
	private static int stageProgress = 0;						//how far we made it on the current stage
	private static int stageLength = 0;							//how far the current stage lasts
	private static int leftPattern = 0;								//which layer pattern is active for left layer
	private static int centerPattern = 0;							//which layer pattern is active for center layer
	private static int rightPattern = 0;							//which layer pattern is active for right layer

	private static int trackIndex = 0;							//which track is being rendered
	private static int stepInTrack = -1;							//how far we made it into the track
	private static boolean bonusActive = false;				//whether the current track ends in a bonus pattern
	private static int spawnCooldown = 0;
	
	//left layer patterns
	private static int leftBase = 3;
	private static int centerBase = 6;
	
	//center layer patterns
	private static int leftFlag = 0;
	private static int rowBase = 8;
	private static int columnBase = 17;
	private static int bonusFlag = 0;
	
	//right layer patterns
	private static int rightBase = 3;
	private static int rightSpanBase = 6;

	//for each left pattern, the patterns that may follow it
	private static final int[][] leftPatterns = {	
		{0, 1, 2},
		{leftBase},
		{centerBase},
		{leftBase+0, leftBase+1, leftBase+2},
		{0},
		{centerBase},
		{centerBase+0, centerBase+1, centerBase+2},
		{0},
		{leftBase}
	};
	
	//for each center pattern, the patterns that may follow it
	private static final int[][] centerPatterns = {
		{0, 1, 2, 3, 4, 5},
		{0, 1, 2, 3, 4},
		{0, 1, 2, 3, 4},
		{rowBase+1, rowBase+0},
		{columnBase+1, columnBase+0},
		{6},
		{6, 7},
		{2},
		{rowBase+0, rowBase+1, rowBase+2, rowBase+3, rowBase+4, rowBase+8, rowBase+5},
		{rowBase+0, rowBase+1, rowBase+2, rowBase+3, rowBase+4, rowBase+8},
		{rowBase+0, rowBase+1, rowBase+2, rowBase+3, rowBase+4, rowBase+8},
		{1, 0},
		{columnBase+1, columnBase+0},
		{rowBase+6},
		{rowBase+6, rowBase+7},
		{rowBase+2},
		{rowBase+0, rowBase+1, rowBase+2, rowBase+3, rowBase+4, rowBase+8},
		{columnBase+0, columnBase+1, columnBase+2, columnBase+3, columnBase+4, columnBase+5},
		{columnBase+0, columnBase+1, columnBase+2, columnBase+3, columnBase+4},
		{columnBase+0, columnBase+1, columnBase+2, columnBase+3, columnBase+4},
		{1, 0},
		{rowBase+1, rowBase+0},
		{columnBase+6},
		{columnBase+6, columnBase+7},
		{columnBase+2},
	};
	
	//for each right pattern, the patterns that may follow it
	private static final int[][] rightPatterns = {	
		{0, 1, 2},
		{rightBase},
		{rightSpanBase},
		{rightBase+0, rightBase+1, rightBase+2},
		{0},
		{rightSpanBase},
		{rightSpanBase+0, rightSpanBase+1, rightSpanBase+2},
		{0},
		{rightBase}
	};
	
	//Transition patterns, only used right after a type change.
    private final static int[] leftSafeTypes = {
    	1,2,
    	leftBase+1, leftBase+2, 
    	centerBase+1, centerBase+2
    };
    private final static int[] centerBonusTypes = {
    	3,4,
    	rowBase+3, rowBase+4,
    	columnBase+3,columnBase+4
    };
    private final static int[] rightSafeTypes = {
    	1,2,rightBase+1, rightBase+2, rightSpanBase+1, rightSpanBase+2
    };
    
    static {
    	//unused pattern table
    	int[][] extraPatterns = {{1, 2}, {1}, {6}, {6}, {0}, {0}, {0}, {columnBase+1, columnBase+2}, {columnBase+6}};
    }
    
    //ACTIVE PATTERNS
	private static Slot state = new Slot();
	private static boolean leftChainPending = false;
	private static boolean trackBreakPending = false;
	private static boolean rightChainPending = false;
	
//-----------------------------------------------------------------------------
	public static void reset() {
		currentSpawnType = Assets.TYPE_SPRITES;		// which type is allowed to spawn
		stageProgress = 0;					// how far we made it on the current stage
		stageLength = 0;					// how far the current stage lasts
		leftPattern = 0;						// which layer pattern is active for left layer
		centerPattern = 0;						// which layer pattern is active for center layer
		rightPattern = 0;						// which layer pattern is active for right layer

		trackIndex = 0;						// which track is being rendered
		stepInTrack = -1;						// how far we made it into the track
		bonusActive = false;			// whether the current track ends in a bonus pattern

		//start a first stage
		startNewStage();
		
		leftChainPending = false;
		trackBreakPending = false;
		rightChainPending = false;
		
		state.index = -1;
		
		for(int i=0; i < typeCounts.length; ++i)
    		typeCounts[i] = 0;
	}
	
	//-----------------------------------------------------------------------------
	public static int nextLeftPattern()
    {
		boolean valid = false;
		int loops = 0;
		int patternIdx = 0;
		while(!valid) {
			int valueIdx = RandomUtil.nextInt(leftPatterns[leftPattern].length);
			int slotIdx = leftPatterns[leftPattern][valueIdx];
			boolean safe = contains(leftSafeTypes, slotIdx);
			
			if(leftChainPending) {
				//only a transition pattern leading to the current type is accepted
				if(safe) {
					int layerIdx = leftPatterns[slotIdx][0];
					if(Assets.backgroundSprites[layerIdx].type == currentSpawnType) {
						valid = true;
						patternIdx = slotIdx;
						leftChainPending = false;
					}
				}
			}
			else {
				//pick a random follow-up pattern
				//discard if currentSpawnType is not matched by the actual slot
				if(	!safe && 
					Assets.backgroundSprites[slotIdx].type == currentSpawnType) {
					valid = true;
					patternIdx = slotIdx;
				}
			}
			
			if(valid) {
				leftPattern = patternIdx;
			}
		}
        return leftPattern;
    }

	//-----------------------------------------------------------------------------
	public static int nextCenterPattern()
    {
    	boolean valid = false;
    	int patternIdx = 0;
    	int valueIdx;
    	int slotIdx;
    	int loops = 0;
    	
    	//if current stage is exhausted, skip to next stage
    	if(stageProgress >= stageLength) {
    		startNewStage();
    		stageProgress = 0;
    	}
    	
    	//if current track is over, select a new track or switch the type
    	if(++stepInTrack >= Track.tracks[trackIndex].length) {
    		if(trackBreakPending && bonusActive) {
    		//complete the track with a bonus pattern and switch to its type
    		int maxTypeCount = 0;
    		int limit = typeCounts.length;
    		for(int t=0; t < limit; ++t) {
	    		if(typeCounts[t] > maxTypeCount) {
	    			maxTypeCount = typeCounts[t];
    			}
    			else if(typeCounts[t] == maxTypeCount) {
    				maxTypeCount = typeCounts[t] + 1;
	    		}
	    	}
    		while(!valid) {
    			valueIdx = RandomUtil.nextInt(centerPatterns[centerPattern].length);
    			slotIdx = centerPatterns[centerPattern][valueIdx];
    			boolean safe = contains(centerBonusTypes, slotIdx);
    			int layerIdx = centerPatterns[slotIdx][0];
    			int layerType = Assets.trackSprites[layerIdx].type;
    			if(safe) {
    					valid = (RandomUtil.nextInt(maxTypeCount) >= typeCounts[layerType]-2);
    					if(valid) {
    						trackBreakPending = false;
    						leftChainPending = true;
    						rightChainPending = true;
    						currentSpawnType = layerType;
    						
    						//count the switches to each type
							typeCounts[layerType]++;
				    		//restart the stage progress
							stageProgress = 0;
    						//this custom pattern can go straight into the stage (no track sequence)
    						patternIdx = slotIdx;
    					}
    			}
    		}
    		}
    		else {
	    		//pick a random track of the current type that can follow the current pattern
	    		while(!valid) {
	    			int layerIdx = RandomUtil.nextInt(Track.trackCount);
		    		//from the array of indexes forming this track
		    		slotIdx = ((Integer)Track.tracks[layerIdx].tileIndices.elementAt(0)).intValue();
		    		if(Track.tracks[layerIdx].obstacleKind == currentSpawnType &&
		    		contains(centerPatterns[centerPattern], slotIdx)) {
		    			trackIndex = layerIdx;
		    			patternIdx = slotIdx;
		    			valid = true;
		    		}
	    		}
	    		
	    		stepInTrack = 0;
	    		
	    		//check whether the last pattern of the track can be followed by a bonus pattern
	    		slotIdx = ((Integer)Track.tracks[trackIndex].tileIndices.elementAt(Track.tracks[trackIndex].length-1)).intValue();
				int[] arrayA = centerPatterns[slotIdx];
	    		int[] arrayB = centerBonusTypes;
	    		int aLen = arrayA.length;
	    		int bLen = arrayB.length;
	    		boolean match = false;

	    		for(int a=0; a < aLen; ++a) {
	    			for(int b = 0; b < bLen; ++b) {
	    				if(arrayA[a] == arrayB[b]) {
	    					match = true;
	    					break;
	    				}
	    			}
	    			if(match) break;
	    		}
	    		
				bonusActive = match;
				
				//The first pattern (the track entry) can be used at once.
				patternIdx = ((Integer)Track.tracks[trackIndex].tileIndices.elementAt(0)).intValue();
	    	}
    	}
    	else {
    		++stageProgress;
    		//continue to move within an already active track
    		valueIdx = stepInTrack;
    		patternIdx = ((Integer)Track.tracks[trackIndex].tileIndices.elementAt(valueIdx)).intValue();
    	}
    	centerPattern = patternIdx;
    	return centerPattern;
    }

	//-----------------------------------------------------------------------------
	public static int nextRightPattern()
    {
		boolean valid = false;
    	int patternIdx = 0;
    	int loops = 0;

		while(!valid) {
			int valueIdx = RandomUtil.nextInt(rightPatterns[rightPattern].length);
			int slotIdx = rightPatterns[rightPattern][valueIdx];
			boolean safe = contains(rightSafeTypes, slotIdx);
			
			if(rightChainPending) {
				//only a transition pattern leading to the current type is accepted
				if(safe) {
					int layerIdx = rightPatterns[slotIdx][0];
					if(Assets.foregroundSprites[layerIdx].type == currentSpawnType) {
						valid = true;
						patternIdx = slotIdx;
						rightChainPending = false;
					}
				}
			}
			else {
				//pick a random follow-up pattern
				//discard if currentSpawnType is not matched by the actual slot
				if(	!safe && 
					Assets.foregroundSprites[slotIdx].type == currentSpawnType) {
					valid = true;
					patternIdx = slotIdx;
				}
			}
			
			if(valid) {
				rightPattern = patternIdx;
			}
		}
        return rightPattern;
    }

    //-----------------------------------------------------------------------------
	private static void startNewStage() {
		System.out.println("New Stage");
    	stageLength = 20+RandomUtil.nextInt(10);
		
		trackBreakPending = true;
	}

	private static boolean contains(int[] items, int c) {
		boolean contains = false;
		int len = items.length;
		for(int i = 0; i < len; ++i) {
			if(items[i]==c) {
				contains = true;
				break;
			}
		}
		return contains;
	}
}
