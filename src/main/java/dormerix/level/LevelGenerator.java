package dormerix.level;

import dormerix.core.RandomUtil;

/**
 * Picks the next pattern index for each of the three layers. All state is static, so reset must
 * run before a new level.
 */
public final class LevelGenerator
{
	private static int currentSpawnType = Assets.TYPE_LEVEL_1;			//which type is allowed to spawn
	private static int[] typeCounts = new int[Assets.TYPE_LIMIT];		//how many bonus switches to each type happened
	private static int stageProgress = 0;						//how far we made it on the current stage
	private static int stageLength = 0;							//how far the current stage lasts
	private static int leftPattern = 0;								//which layer pattern is active for left layer
	private static int centerPattern = 0;							//which layer pattern is active for center layer
	private static int rightPattern = 0;							//which layer pattern is active for right layer

	private static int trackIndex = 0;							//which track is being rendered
	/**
	 * Starts at -1 so the first nextCenterPattern call advances to step 0 of track 0.
	 */
	private static int stepInTrack = -1;							//how far we made it into the track
	private static boolean bonusActive = false;				//whether the current track ends in a bonus pattern
	private static int spawnCooldown = 0;
	
	//left layer patterns
	private static int leftLevel2 = 3;
	/**
	 * The tables below read these offsets while the class initializes. They must stay declared
	 * above them.
	 */
	private static int leftLevel3 = 6;
	
	//center layer patterns
	private static int leftFlag = 0;
	/**
	 * Must equal the first LEVEL_2 and LEVEL_3 indices in Assets.trackSprites.
	 */
	private static int centerLevel2 = 8;
	private static int centerLevel3 = 17;
	private static int bonusFlag = 0;
	
	//right layer patterns
	private static int rightLevel2 = 3;
	/**
	 * Each table below is indexed by pattern index and needs one row per sprite of its layer: 9,
	 * 25 and 9 rows.
	 */
	private static int rightLevel3 = 6;

	//for each left pattern, the patterns that may follow it
	private static final int[][] leftPatterns = {	
		{0, 1, 2},
		{leftLevel2},
		{leftLevel3},
		{leftLevel2+0, leftLevel2+1, leftLevel2+2},
		{0},
		{leftLevel3},
		{leftLevel3+0, leftLevel3+1, leftLevel3+2},
		{0},
		{leftLevel2}
	};
	
	//for each center pattern, the patterns that may follow it
	private static final int[][] centerPatterns = {
		{0, 1, 2, 3, 4, 5},
		{0, 1, 2, 3, 4},
		{0, 1, 2, 3, 4},
		{centerLevel2+1, centerLevel2+0},
		{centerLevel3+1, centerLevel3+0},
		{6},
		{6, 7},
		{2},
		{centerLevel2+0, centerLevel2+1, centerLevel2+2, centerLevel2+3, centerLevel2+4, centerLevel2+8, centerLevel2+5},
		{centerLevel2+0, centerLevel2+1, centerLevel2+2, centerLevel2+3, centerLevel2+4, centerLevel2+8},
		{centerLevel2+0, centerLevel2+1, centerLevel2+2, centerLevel2+3, centerLevel2+4, centerLevel2+8},
		{1, 0},
		{centerLevel3+1, centerLevel3+0},
		{centerLevel2+6},
		{centerLevel2+6, centerLevel2+7},
		{centerLevel2+2},
		{centerLevel2+0, centerLevel2+1, centerLevel2+2, centerLevel2+3, centerLevel2+4, centerLevel2+8},
		{centerLevel3+0, centerLevel3+1, centerLevel3+2, centerLevel3+3, centerLevel3+4, centerLevel3+5},
		{centerLevel3+0, centerLevel3+1, centerLevel3+2, centerLevel3+3, centerLevel3+4},
		{centerLevel3+0, centerLevel3+1, centerLevel3+2, centerLevel3+3, centerLevel3+4},
		{1, 0},
		{centerLevel2+1, centerLevel2+0},
		{centerLevel3+6},
		{centerLevel3+6, centerLevel3+7},
		{centerLevel3+2},
	};
	
	//for each right pattern, the patterns that may follow it
	private static final int[][] rightPatterns = {	
		{0, 1, 2},
		{rightLevel2},
		{rightLevel3},
		{rightLevel2+0, rightLevel2+1, rightLevel2+2},
		{0},
		{rightLevel3},
		{rightLevel3+0, rightLevel3+1, rightLevel3+2},
		{0},
		{rightLevel2}
	};
	
	//Transition patterns, only used right after a type change.
    private final static int[] leftTransitions = {
    	1,2,
    	leftLevel2+1, leftLevel2+2, 
    	leftLevel3+1, leftLevel3+2
    };
    /**
     * A transition slot's own sprite has the old type. The type it leads into is that of its row's
     * first entry. For example, slot 3 has row {9, 8}, and trackSprites[9] is LEVEL_2.
     */
    private final static int[] centerTransitions = {
    	3,4,
    	centerLevel2+3, centerLevel2+4,
    	centerLevel3+3,centerLevel3+4
    };
    private final static int[] rightTransitions = {
    	1,2,rightLevel2+1, rightLevel2+2, rightLevel3+1, rightLevel3+2
    };
    
    //ACTIVE PATTERNS
	private static Slot state = new Slot();
	/**
	 * All three are set together when the center layer switches type. Left and right must then
	 * place a transition into the new type before ordinary patterns.
	 */
	private static boolean leftChainPending = false;
	private static boolean trackBreakPending = false;
	private static boolean rightChainPending = false;
	
//-----------------------------------------------------------------------------
	public static void reset() {
		// startNewStage sets trackBreakPending, but it is cleared again below. The first stage
		// therefore cannot switch type.
		currentSpawnType = Assets.TYPE_LEVEL_1;		// which type is allowed to spawn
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
		// The loop has no exit other than a valid pick. If the current row holds no suitable
		// candidate, the call never returns. For example, while leftChainPending is set, row 0 can
		// give slot 1, whose row {3} points at backgroundSprites[3] of LEVEL_2.
		boolean valid = false;
		int patternIdx = 0;
		while(!valid) {
			int valueIdx = RandomUtil.nextInt(leftPatterns[leftPattern].length);
			int slotIdx = leftPatterns[leftPattern][valueIdx];
			boolean transition = contains(leftTransitions, slotIdx);
			
			if(leftChainPending) {
				//only a transition pattern leading to the current type is accepted
				if(transition) {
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
				if(	!transition && 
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
    	// Three paths: a type switch at the end of a track, a new track, or the next step of the
    	// current track.
    	boolean valid = false;
    	int patternIdx = 0;
    	int valueIdx;
    	int slotIdx;
    	
    	//if current stage is exhausted, skip to next stage
    	if(stageProgress >= stageLength) {
    		// startNewStage also sets trackBreakPending, so the next track end may switch type.
    		startNewStage();
    		stageProgress = 0;
    	}
    	
    	//if current track is over, select a new track or switch the type
    	if(++stepInTrack >= Track.tracks[trackIndex].length) {
    		// bonusActive guarantees that the current pattern's row contains a transition, so the
    		// loop below can end.
    		if(trackBreakPending && bonusActive) {
    		//complete the track with a bonus pattern and switch to its type
    		int maxTypeCount = 0;
    		// This yields the highest count, raised by one on each tie met in order. {0,0,0} gives
    		// 1, {1,1,0} gives 2 and {2,0,0} gives 2. The result is always at least 1, so nextInt
    		// gets a positive bound.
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
    			boolean transition = contains(centerTransitions, slotIdx);
    			int layerIdx = centerPatterns[slotIdx][0];
    			int layerType = Assets.trackSprites[layerIdx].type;
    			if(transition) {
    					// The threshold is the type's switch count minus 2, so types switched to
    					// more often are accepted less often.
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
	    			// Retries until some track has the current type and starts with a pattern that
	    			// may follow the current one. stepInTrack stays past the end after a type
	    			// switch, so the next call lands here for the new type.
	    			int trackIdx = RandomUtil.nextInt(Track.trackCount);
		    		//from the array of indexes forming this track
		    		slotIdx = ((Integer)Track.tracks[trackIdx].tileIndices.elementAt(0)).intValue();
		    		if(Track.tracks[trackIdx].pieceType == currentSpawnType &&
		    		contains(centerPatterns[centerPattern], slotIdx)) {
		    			trackIndex = trackIdx;
		    			patternIdx = slotIdx;
		    			valid = true;
		    		}
	    		}
	    		
	    		stepInTrack = 0;
	    		
	    		//check whether the last pattern of the track can be followed by a bonus pattern
	    		slotIdx = ((Integer)Track.tracks[trackIndex].tileIndices.elementAt(Track.tracks[trackIndex].length-1)).intValue();
				// bonusActive is set only if the track's last pattern can be followed by a
				// transition.
				int[] arrayA = centerPatterns[slotIdx];
	    		int[] arrayB = centerTransitions;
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
    		// Stage progress counts only steps taken inside a track.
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

		while(!valid) {
			int valueIdx = RandomUtil.nextInt(rightPatterns[rightPattern].length);
			int slotIdx = rightPatterns[rightPattern][valueIdx];
			boolean transition = contains(rightTransitions, slotIdx);
			
			if(rightChainPending) {
				//only a transition pattern leading to the current type is accepted
				if(transition) {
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
				if(	!transition && 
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
    	// The length is measured in in-track center steps counted by stageProgress.
    	stageLength = 20+RandomUtil.nextInt(10);
		
		trackBreakPending = true;
	}

	/**
	 * Linear search. It returns false for an empty array.
	 */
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
