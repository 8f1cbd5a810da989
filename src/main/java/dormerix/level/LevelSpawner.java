/*
 * Generates, moves, hit-tests, culls and draws the level's scrolling content as shared static
 * state: ground obstacles, coin groups, homing air obstacles, obstacle pairs and powerups. spawn
 * places one item or group at nextSpawnX and pushes that cursor forward, choosing a category by a
 * random draw biased against categories already spawned often. update moves air obstacles and
 * powerups, resolves collisions with Gameplay.hero, collects coins and raises difficulty from the
 * score. cullPassed drops items behind a given position and render draws what remains.
 * groundObstacles and groundSegments stay index-aligned, so every add or remove touches both.
 */
package dormerix.level;

import dormerix.core.Display;
import dormerix.core.RandomUtil;
import java.util.Vector;

public final class LevelSpawner {
    
    // how often obstacles will appear
    private static int groundChance = 40;
    private static int tickCounter = 0;
    
    // chance to spawn a multi-item pattern
    private static int patternChance = 40;
    
    // chance to spawn a coin group
    private static int groupChance = 60;
    // chance to spawn an air obstacle
    private static int airChance = 0;
    
    // chance to spawn an obstacle pair
    private static int pairChance = 0;

    // X position where the next obstacle will appear
    public static float nextSpawnX = 1300.0F;
    
    // half of the vertical gap in a pair (top and bottom halves)
    public static float pairSpacing = Scroller.playableWidth / 4.0F;
    
    /**
     * Current difficulty level; update raises it by one per call while it is below score/50, and
     * spawn uses it to filter sprites by layer and patterns by difficulty.
     */
    private static int difficulty = 0;
    
    /**
     * Category placed by the last successful spawn; it stops two coin groups in a row. Air
     * obstacles (type 2) do not update it.
     */
    private static int lastType = 0;
    
    /**
     * Countdown in the same units as update's delta; a powerup can only appear once it reaches
     * zero or below.
     */
    private static int powerupTimer = 0;
    
    /**
     * Powerup type chosen last, avoided on the next draw when possible.
     */
    private static int lastPowerup = 0;
    
    /**
     * Shared phase of the powerups' vertical sine motion, advanced by delta/800 per update.
     */
    private static float wavePhase = 0.0F;

    /**
     * Slots of kind 0, 1 (coin group) or 4 (pattern piece) in the order spawned.
     */
    private static Vector groundObstacles = new Vector();
    /**
     * Parallel to groundObstacles: entry i holds the coin slots of a kind-1 group, or for kinds 0
     * and 4 a single helper slot whose kind is 1 until the obstacle is hit and 2 after.
     */
    private static Vector groundSegments = new Vector();
    public static Vector airObstacles = new Vector();
    public static Vector pairObstacles = new Vector();
    /**
     * Holds at most one powerup, since spawnPowerup only adds when the list is empty.
     */
    private static Vector powerups = new Vector();

    // running counts for balanced selection
    private static int[] groundCounts = new int[5];
    /**
     * One counter per coin formation in Coin.coins, used like groundCounts to even out which
     * formation appears.
     */
    private static int[] groupCounts = new int[Coin.count];
    /**
     * One counter per powerup type; the four types match the four branches in spawnPowerup.
     */
    private static int[] powerupCounts = new int[4];

    // clear buffers and reset timers
    public static void reset() {
        // These values, not the field initialisers, are the ones a run starts from after reset:
        // ground 20%, pattern 40%, coin group 50%, air 3%, pair 5%.
        difficulty = 0;
        groundChance = 20;
        tickCounter = 0;
        patternChance = 40;
        groupChance = 50;
        airChance = 3;
        pairChance = 5;
        // The first powerup needs 10000 units of delta to elapse.
        powerupTimer = 10000;
        wavePhase = 0.0F;
        nextSpawnX = 1300.0F;
        groundObstacles.removeAllElements();
        airObstacles.removeAllElements();
        pairObstacles.removeAllElements();
        powerups.removeAllElements();

        // Inner segment vectors are emptied before the outer list is dropped.
        for(int i = 0; i < groundSegments.size(); ++i) {
            ((Vector)groundSegments.elementAt(i)).removeAllElements();
        }

        groundSegments.removeAllElements();

        int i;
        // Zeroed counts make the balanced draws start with no bias.
        for(i = 0; i < groundCounts.length; ++i) {
            groundCounts[i] = 0;
        }

        for(i = 0; i < groupCounts.length; ++i) {
            groupCounts[i] = 0;
        }

        for(i = 0; i < powerupCounts.length; ++i) {
            powerupCounts[i] = 0;
        }

        lastType = 0;
        lastPowerup = 0;

    }

    // core spawner
    public static void spawn() {
        // Roll groundChance percent for placing something; on failure the cursor still moves a
        // tenth of longSide, leaving a gap.
        if (RandomUtil.nextInt(100) < groundChance) {
            
            int spawned = 0;

            // Each pass draws a category; if that category's own chance roll fails, spawned drops
            // back to 0 and another pass runs, so the loop ends only once something is placed.
            while(spawned == 0) { 
                spawned = 1;
                int spawnType = 0;

                int groundCountsLength = groundCounts.length;
                // Starting at 1 keeps the nextInt bound positive while all counts are zero.
                int maxSpawnCount = 1;
                for(int index = 0; index < groundCountsLength; ++index) {
                    if(groundCounts[index] > maxSpawnCount) {
                        maxSpawnCount = groundCounts[index];
                    }
                }

                // roll dice based on times spawned
                do {
                    // A drawn type is redrawn when nextInt(max) is below its count minus 2.
                    // Example with counts {5,1,1,1,1}: max is 5, type 0 is rejected when the roll
                    // is 0, 1 or 2 (60%), while types with count 2 or less are never rejected.
                    spawnType = RandomUtil.nextInt(groundCountsLength);
                } while(RandomUtil.nextInt(maxSpawnCount) < groundCounts[spawnType] - 2);

                // Counted even when the branch below fails its chance roll and the pass repeats.
                groundCounts[spawnType]++;
                
                if (spawnType == 0 && RandomUtil.nextInt(100) < 0) {

                    Slot slot = new Slot();
                    slot.kind = spawnType;

                    // select a ground obstacle sprite
                    do {
                        slot.index = 7 + RandomUtil.nextInt(5);
                    } while(SpriteTable.sprites[slot.index].layer > difficulty);

                    slot.x = nextSpawnX;
                    // random vertical gap from ground
                    slot.y = Scroller.margin - RandomUtil.nextInt((int)(Scroller.playableWidth - SpriteTable.sprites[slot.index].height) / 10) * 10;
                    // advance spawn position based on obstacle width
                    nextSpawnX += SpriteTable.sprites[slot.index].width;
                    // random spacing
                    nextSpawnX += RandomUtil.nextInt((int)Scroller.longSide);
                    groundObstacles.addElement(slot);
                    Vector subSlot = new Vector();
                    Slot helperSlot = new Slot();
                    helperSlot.kind = 1;
                    subSlot.addElement(helperSlot);
                    groundSegments.addElement(subSlot);
                    lastType = spawnType;
                } else if(spawnType == 1 && lastType != 1 && RandomUtil.nextInt(100) < groupChance) {
                    Slot slot = new Slot();
                    slot.kind = spawnType;
                    // Same rejection rule as for categories, applied over coin formations.
                    int maxGroupCount = 1;

                    int index;
                    for(index = 0; index < Coin.count; ++index) {
                        if(groupCounts[index] > maxGroupCount) {
                            maxGroupCount = groupCounts[index];
                        }
                    }

                    do {
                        slot.index = RandomUtil.nextInt(Coin.count);
                    } while(RandomUtil.nextInt(maxGroupCount) < groupCounts[slot.index] - 2);

                    groupCounts[slot.index]++;
                    // Formation spots are in grid units; the coin sprite's size converts them to
                    // pixels.
                    float itemWidth = SpriteTable.sprites[0].width;
                    float itemHeight = SpriteTable.sprites[0].height;
                    slot.x = nextSpawnX;
                    // index now holds the free vertical range: inner area minus the formation's
                    // pixel height. The group's top lands at margin plus a random offset within
                    // it, or exactly at margin when the range is zero or negative, since nextInt
                    // needs a positive bound.
                    index = (int)(Scroller.innerSize - Scroller.margin - Coin.coins[slot.index].height * itemHeight);
                    slot.y = Scroller.margin;
                    if(index > 0) {
                        slot.y += RandomUtil.nextInt(index);
                    }

                    // Advance past the formation width plus 128 and a random gap below longSide.
                    nextSpawnX += Coin.coins[slot.index].width * itemWidth + 128.0F + RandomUtil.nextInt((int)Scroller.longSide);
                    groundObstacles.addElement(slot);
                    Vector segments = new Vector();

                    // One coin slot per spot: kind 1 means not yet collected, index 0 means the
                    // magnet pull has not started (update counts it up).
                    for(int seg = 0; seg < Coin.coins[slot.index].spotCount; ++seg) {
                        Slot coinSlot = new Slot();
                        coinSlot.kind = 1;
                        coinSlot.index = 0;
                        coinSlot.x = slot.x + ((Slot)Coin.coins[slot.index].spots.elementAt(seg)).x * itemWidth;
                        coinSlot.y = slot.y + ((Slot)Coin.coins[slot.index].spots.elementAt(seg)).y * itemHeight;
                        segments.addElement(coinSlot);
                    }

                    groundSegments.addElement(segments);
                    lastType = spawnType;
                } else if(spawnType == 2 && Gameplay.mode != 2 && RandomUtil.nextInt(100) < airChance) {
                    Slot slot = new Slot();
                    slot.kind = spawnType;
                    slot.index = 1;
                    slot.x = nextSpawnX + 1800.0F;
                    slot.y = Scroller.margin + RandomUtil.nextInt((int)(Scroller.innerSize - Scroller.margin));
                    nextSpawnX += SpriteTable.sprites[slot.index].width * 2.0F;
                    airObstacles.addElement(slot);
                } else if(spawnType == 3 && RandomUtil.nextInt(100) < pairChance) {
                    Slot[] pair = new Slot[2];
                    pair[0] = new Slot();
                    pair[1] = new Slot();
                    // A full longSide of clearance before the pair, and another after it at the
                    // end of the branch.
                    nextSpawnX += Scroller.longSide;
                    // The gap centre keeps pairSpacing clear of both playfield edges, falling in
                    // [margin + pairSpacing, margin + playableWidth - pairSpacing). The top piece
                    // ends pairSpacing above it and the bottom piece starts pairSpacing below, so
                    // the opening is half of playableWidth.
                    float gapCenter = Scroller.margin + pairSpacing + RandomUtil.nextInt((int)(Scroller.playableWidth - 2.0F * pairSpacing));
                    pair[0].kind = spawnType;
                    pair[0].index = 2;
                    pair[0].x = nextSpawnX;
                    // The top piece's y is its upper edge, so its extent is subtracted: sprite
                    // height in landscape, sprite width otherwise.
                    if(Display.width >= Display.height) {
                        pair[0].y = gapCenter - SpriteTable.sprites[2].height - pairSpacing;
                    } else {
                        pair[0].y = gapCenter - SpriteTable.sprites[2].width - pairSpacing;
                    }

                    pairObstacles.addElement(pair[0]);
                    pair[1].kind = spawnType;
                    pair[1].index = 3;
                    pair[1].x = nextSpawnX;
                    pair[1].y = gapCenter + pairSpacing;
                    pairObstacles.addElement(pair[1]);
                    nextSpawnX += Scroller.longSide;
                    lastType = spawnType;
                } else if(spawnType == 4 && RandomUtil.nextInt(100) < patternChance) {
                    int patternIndex;
                    // Redraws until a pattern allowed at the current difficulty turns up, so at
                    // least one loaded pattern must have difficulty no higher than the current
                    // level.
                    do {
                        patternIndex = RandomUtil.nextInt(ObstaclePattern.patternCount);
                    } while(ObstaclePattern.patterns[patternIndex].difficulty > difficulty);

                    int count = ObstaclePattern.patterns[patternIndex].itemCount;
                    float edgeOffset = ObstaclePattern.patterns[patternIndex].leftEdge;

                    for(int pos = 0; pos < count; ++pos) {
                        Slot patternSlot = new Slot();
                        patternSlot.kind = spawnType;
                        // Pattern indices are offset by 7 into SpriteTable, and x is shifted by
                        // -leftEdge so the pattern's left extent starts at the cursor; y was
                        // already scaled at load.
                        patternSlot.index = 7 + ((Slot)ObstaclePattern.patterns[patternIndex].items.elementAt(pos)).index;
                        patternSlot.x = nextSpawnX + ((Slot)ObstaclePattern.patterns[patternIndex].items.elementAt(pos)).x - edgeOffset;
                        patternSlot.y = ((Slot)ObstaclePattern.patterns[patternIndex].items.elementAt(pos)).y;
                        groundObstacles.addElement(patternSlot);
                        // Each piece gets its own one-slot helper segment to keep the two ground
                        // lists aligned.
                        Vector helper = new Vector();
                        Slot helperSlot = new Slot();
                        helperSlot.kind = 1;
                        helper.addElement(helperSlot);
                        groundSegments.addElement(helper);
                    }

                    nextSpawnX += ObstaclePattern.patterns[patternIndex].width;
                    // After the pattern width, a gap of longSide plus up to half of longSide more.
                    nextSpawnX += Scroller.longSide + RandomUtil.nextInt((int)Scroller.longSide / 2);
                    lastType = spawnType;
                } else {
                    spawned = 0;
                }
            }
        } else {
            nextSpawnX += Scroller.longSide / 10.0F;
        }

    }

    //Executes the randomisation of powerups.
    private static void spawnPowerup(int delta) {
        // The timer keeps counting down, even below zero, while a powerup is still listed, so once
        // the list empties a new one spawns on the next call.
        if((powerupTimer -= delta) <= 0 && powerups.size() == 0) {
            // Next delay is 4000 to 11000 in steps of 1000.
            powerupTimer = 4000 + RandomUtil.nextInt(8) * 1000;
            int spawnType = 0;
            int typeCount = powerupCounts.length;
            // Starting at 0 with bound max + 1 gives every type some chance of acceptance.
            int maxSpawnCount = 0;

            for(int index = 0; index < typeCount; ++index) {
                if(powerupCounts[index] > maxSpawnCount) {
                    maxSpawnCount = powerupCounts[index];
                }
            }

            // Up to 20 draws; a type is taken when it differs from the last one and nextInt(max +
            // 1) is at least its count. Example with counts {2,0,1,0}: type 0 passes only on a
            // roll of 2, one in three. If all 20 fail, the final draw is used anyway.
            for(int index = 0; index < 20; ++index) {
                spawnType = RandomUtil.nextInt(typeCount);
                if(lastPowerup != spawnType && RandomUtil.nextInt(maxSpawnCount + 1) >= powerupCounts[spawnType]) {
                    break;
                }
            }

            powerupCounts[spawnType]++;
            lastPowerup = spawnType;
            Slot slot = new Slot();
            // Kind 1 marks the powerup as live; update sets 0 on pickup and recomputes y on each
            // call.
            slot.kind = 1;
            slot.x = nextSpawnX;
            slot.y = 0.0F;
            boolean ok = false;
            // Sprite indices 4, 5, 6 and 16 are the ones update maps to shield, double, magnet and
            // boost.
            if(spawnType == 0) {
                slot.index = 4;
                ok = true;
            } else if(spawnType == 1) {
                slot.index = 5;
                ok = true;
            } else if(spawnType == 2) {
                slot.index = 6;
                ok = true;
            } else if(spawnType == 3) {
                slot.index = 16;
                ok = true;
            }

            if(ok) {
                powerups.addElement(slot);
            } else {
                powerupTimer = 500;
            }
        }
    }

    // removes the obstacles that the given position has passed
    public static void cullPassed(float passPos) {
        // Only the head of each list is examined, and removal stops at the first head still in
        // range, so a later element is never removed ahead of an earlier one.
        int vectorSize = groundObstacles.size();

        for(int i = 0; i < vectorSize; ++i) {
            Slot first = (Slot)groundObstacles.elementAt(0);
            if(first.kind != 0 && first.kind != 4) {
                if(first.kind == 1) {
                    // A coin group has passed once passPos is beyond its right edge (x plus
                    // formation width times coin width) by more than halfScreenSize.
                    if(!(passPos > first.x + Coin.coins[first.index].width * SpriteTable.sprites[0].width + Scroller.halfScreenSize)) {
                        break;
                    }

                    groundObstacles.removeElementAt(0);
                    ((Vector)groundSegments.elementAt(0)).removeAllElements();
                    groundSegments.removeElementAt(0);
                }
            } else {
                if(!(passPos > first.x + SpriteTable.sprites[first.index].width + Scroller.halfScreenSize)) {
                    break;
                }

                groundObstacles.removeElementAt(0);
                ((Vector)groundSegments.elementAt(0)).removeAllElements();
                groundSegments.removeElementAt(0);
            }
        }

        vectorSize = airObstacles.size();

        int i;
        // Air obstacles, pairs and powerups are judged by their x alone, without sprite width.
        for(i = 0; i < vectorSize && passPos > ((Slot)airObstacles.elementAt(0)).x + Scroller.halfScreenSize; ++i) {
            airObstacles.removeElementAt(0);
        }

        vectorSize = pairObstacles.size();

        for(i = 0; i < vectorSize && passPos > ((Slot)pairObstacles.elementAt(0)).x + Scroller.halfScreenSize; ++i) {
            pairObstacles.removeElementAt(0);
        }

        vectorSize = powerups.size();

        for(i = 0; i < vectorSize && passPos > ((Slot)powerups.elementAt(0)).x + Scroller.halfScreenSize; ++i) {
            powerups.removeElementAt(0);
        }

    }

    // renders the current obstacles, coins and powerups
    public static void render() {
        int vectorSize = groundObstacles.size();

        int i;
        Slot slot;
        for(i = 0; i < vectorSize; ++i) {
            slot = (Slot)groundObstacles.elementAt(i);
            int index = slot.index;
            if(slot.kind == 0 || slot.kind == 4) {
                // Helper kind 1 (live) and 2 (already hit) both draw.
                if(((Slot)((Vector)groundSegments.elementAt(i)).elementAt(0)).kind > 0) {
                    SpriteTable.sprites[slot.index].draw(slot.x, slot.y);
                }
            } else if(slot.kind == 1) {
                int spotCount = Coin.coins[index].spotCount;
                // Each coin's frame is offset by half its position, truncated: with a base frame
                // of 3, coins 0 and 1 show frame 3 and coin 2 shows frame 4.
                int spriteCoinFrame = SpriteTable.sprites[0].getFrameIndex();
                Vector segCoin = (Vector)groundSegments.elementAt(i);

                for(int jcoin = 0; jcoin < spotCount; ++jcoin) {
                    Slot coinSlot = (Slot)segCoin.elementAt(jcoin);
                    if(coinSlot.kind == 1) {
                        SpriteTable.sprites[0].drawFrame((int)(spriteCoinFrame + jcoin * 0.5), coinSlot.x, coinSlot.y);
                    }
                }
            }
        }

        vectorSize = airObstacles.size();

        for(i = 0; i < vectorSize; ++i) {
            slot = (Slot)airObstacles.elementAt(i);
            // Air obstacle y is its vertical centre, hence the half-height shift, matching
            // update's hit test.
            SpriteTable.sprites[slot.index].draw(slot.x, slot.y - SpriteTable.sprites[slot.index].height / 2.0F);
        }

        vectorSize = pairObstacles.size();

        for(i = 0; i < vectorSize; ++i) {
            slot = (Slot)pairObstacles.elementAt(i);
            SpriteTable.sprites[slot.index].draw(slot.x, slot.y);
        }

        vectorSize = powerups.size();

        for(i = 0; i < vectorSize; ++i) {
            slot = (Slot)powerups.elementAt(i);
            if(slot.kind > 0) {
                // Powerups are drawn half a sprite height below y, matching update's hit test.
                SpriteTable.sprites[slot.index].draw(slot.x, slot.y + SpriteTable.sprites[slot.index].height / 2.0F);
            }
        }

    }

    //Collision detection, and scrolls obstacles and calculates the difficulty increases
    public static void update(int delta) {
        int vectorSize = groundObstacles.size();
        // Stays false without a hero, so no collision kills then.
        boolean vulnerable = false;
        if(Gameplay.hero != null) {
            vulnerable = Gameplay.hero.isShieldInactive();
        }

        int i;
        Slot slot;
        for(i = 0; i < vectorSize; ++i) {
            slot = (Slot)groundObstacles.elementAt(i);
            int kind = slot.kind;
            int index = slot.index;
            float slotX = slot.x;
            float slotY = slot.y;
            Vector segment = (Vector)groundSegments.elementAt(i);
            if(kind == 0 || kind == 4) {
                // A live helper (kind 1) is hit-tested; marking it 2 makes the hit count once.
                // Unshielded, the hero dies; shielded, missions 18 and 17 advance.
                if(((Slot)segment.elementAt(0)).kind == 1 && SpriteTable.sprites[index].hitTest(slotX, slotY) == 1) {
                    ((Slot)segment.elementAt(0)).kind = 2;
                    if(vulnerable) {
                        Gameplay.hero.die(true);
                    } else {
                        Missions.addProgress(18, 1.0F);
                        Missions.addProgress(17, 1.0F);
                    }
                }
            } else if(kind == 1) {
                //attract coins from distance...
                int spotCount = Coin.coins[index].spotCount;
                for(int jcoin = 0; jcoin < spotCount; ++jcoin) {
                    Slot coinSlot = (Slot)segment.elementAt(jcoin);
                    float coinSlotX = coinSlot.x;
                    float coinSlotY = coinSlot.y;
                    // Pull starts when the magnet is active and the hero's x exceeds the coin's by
                    // 50 to 500, and continues on later updates without the magnet because index
                    // is then above 0.
                    if(Gameplay.hero.isMagnetActive() && Gameplay.hero.x > coinSlotX + 50.0F && Gameplay.hero.x < coinSlotX + 500.0F || coinSlot.index > 0) {
                        // For coins, index counts pull updates, capped at 50.
                        coinSlot.index++;
                        if(coinSlot.index > 50.0F) {
                            coinSlot.index = 50;
                        }

                        // Each update removes the fraction index/50 of the offset to (hero.x +
                        // frameWidth/2, hero.y): at index 10 the coin moves 20% of the way, and at
                        // 50 it lands on the target.
                        float dX = (coinSlotX - Gameplay.hero.x - Mummy.frameWidth / 2.0F) * (coinSlot.index / 50.0F);
                        float dY = (coinSlotY - Gameplay.hero.y) * (coinSlot.index / 50.0F);
                        coinSlot.x -= dX;
                        coinSlot.y -= dY;
                        coinSlotX = coinSlot.x;
                        coinSlotY = coinSlot.y;
                    }

                    // A coin is collected on contact or once its pull count reaches 50; kind 0
                    // hides it from render and further checks.
                    if(coinSlot.kind == 1 && (SpriteTable.sprites[0].hitTest(coinSlotX, coinSlotY) == 1 || coinSlot.index >= 50.0F)) {
                        coinSlot.kind = 0;
                        int coinValue;
                        if(Gameplay.hero.hasDouble()) {
                            coinValue = 2;
                        } else {
                            coinValue = 1;
                        }

                        ScoreState.coins += coinValue;
                        Missions.addProgress(19, coinValue);
                        Missions.addProgress(20, coinValue);
                        // Missions 6 and 1 get ten per coin value, the other coin missions one per
                        // coin value.
                        Missions.addProgress(6, coinValue * 10);
                        Missions.addProgress(1, coinValue * 10);
                        if(coinSlot.index > 0 || coinSlot.index == 0 && Gameplay.hero.isMagnetActive()) {
                            Missions.addProgress(3, coinValue);
                        }

                        if(!Gameplay.hero.isShieldInactive()) {
                            Missions.addProgress(26, coinValue);
                            Missions.addProgress(27, coinValue);
                        }

                        Achievements.totalCoins += coinValue;
                        // Lifetime coin thresholds 1000, 5000 and 10000 unlock achievements 2, 3
                        // and 4.
                        if(Achievements.totalCoins >= 1000) {
                            Achievements.unlock(2);
                        }

                        if(Achievements.totalCoins >= 5000) {
                            Achievements.unlock(3);
                        }

                        if(Achievements.totalCoins >= 10000) {
                            Achievements.unlock(4);
                        }
                    }
                }
            }
        }

        vectorSize = airObstacles.size();
        // Per-call steps scale with delta: homing moves shortSide/8000 per unit vertically, flight
        // longSide/2000 per unit horizontally.
        float homingStep = Scroller.shortSide / 8000.0F * delta;
        float rocketStep = Scroller.longSide / 2000.0F * delta;

        for(i = 0; i < vectorSize; ++i) {
            slot = (Slot)airObstacles.elementAt(i);
            // Homing only while the obstacle is more than screenSize ahead of the hero; closer
            // than that it holds its height. A step is taken only if it does not overshoot the
            // hero's vertical centre, so it settles within one step of it.
            if(Gameplay.hero.x + Scroller.screenSize < slot.x) {
                if(slot.y + homingStep < Gameplay.hero.y + Mummy.frameHeight / 2.0F) {
                    slot.y += homingStep;
                } else if(slot.y - homingStep > Gameplay.hero.y + Mummy.frameHeight / 2.0F) {
                    slot.y -= homingStep;
                }
            }

            slot.x -= rocketStep;
            if(vulnerable && SpriteTable.sprites[slot.index].hitTest(slot.x, slot.y - SpriteTable.sprites[slot.index].height / 2.0F) == 1) {
                Gameplay.hero.die(true);
            }
        }

        vectorSize = pairObstacles.size();

        for(i = 0; i < vectorSize; ++i) {
            slot = (Slot)pairObstacles.elementAt(i);
            if(vulnerable && SpriteTable.sprites[slot.index].hitTest(slot.x, slot.y) == 1) {
                Gameplay.hero.die(true);
            }
        }

        // Runs before the powerup loop, so a powerup spawned now already moves in this update.
        spawnPowerup(delta);
        vectorSize = powerups.size();
        float diff = (Gameplay.hero.speed - Mummy.startSpeed) / 1500.0F;
        // Drift is 0.15 per delta unit plus any hero speed above startSpeed divided by 1500: 1500
        // above start gives 1.15.
        float powerupStep = (0.15F + (diff > 0.0F ? diff : 0.0F)) * delta;
        wavePhase += delta / 800.0F;

        for(i = 0; i < vectorSize; ++i) {
            slot = (Slot)powerups.elementAt(i);
            if(slot.kind > 0) {
                slot.x += powerupStep;
                // All powerups share wavePhase: amplitude 150 around half of playableWidth, one
                // cycle per 800 times 2π delta units.
                slot.y = (float)Math.sin(wavePhase) * 150.0F + Scroller.playableWidth / 2.0F;
                // After pickup the slot stays in the list with kind 0 until culled, which also
                // holds off the next powerup.
                if(!Gameplay.hero.dead && SpriteTable.sprites[slot.index].hitTest(slot.x, slot.y + SpriteTable.sprites[slot.index].height / 2.0F) == 1) {
                    slot.kind = 0;
                    if(slot.index == 4) {
                        // Each powerup effect is given a duration of 15000.
                        Gameplay.hero.activateShield(15000);
                        Missions.addProgress(14, 1.0F);
                        Missions.addProgress(15, 1.0F);
                        Missions.addProgress(7, 1.0F);
                    } else if(slot.index == 5) {
                        Gameplay.hero.activateDouble(15000);
                        Missions.addProgress(0, 1.0F);
                        Missions.addProgress(10, 1.0F);
                        Missions.addProgress(7, 1.0F);
                    } else if(slot.index == 6) {
                        Gameplay.hero.addMagnet(15000);
                        Missions.addProgress(12, 1.0F);
                        Missions.addProgress(13, 1.0F);
                        Missions.addProgress(7, 1.0F);
                    } else if(slot.index == 16) {
                        Gameplay.hero.addBoost(15000);
                        Missions.addProgress(7, 1.0F);
                    }
                }
            }
        }

        // Difficulty climbs at most one level per update toward score/50: with score 260 the
        // target is 5.2, so it reaches 6 over successive updates. Air chance starts growing at
        // level 6 and pair chance at level 9; ground chance caps at 100, pattern chance at 90, and
        // coin group chance floors at 10.
        if(difficulty < ScoreState.score / 50.0F) {
            ++difficulty;
            if(groundChance < 100) {
                groundChance += 2;
            }

            if(patternChance < 90) {
                patternChance += 2;
            }

            if(groupChance > 10) {
                --groupChance;
            }

            if(difficulty > 5) {
                ++airChance;
            }

            if(difficulty > 8) {
                ++pairChance;
            }
        }

    }
    
}
