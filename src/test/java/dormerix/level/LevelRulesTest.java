/*
 * Checks the rules a run rests on against the game's real data: the order of track pieces from the
 * level generator, power-ups, walls, coins, sprite frames, data files read with newline line ends,
 * a run with no mummy, and the mummy's states. The start to the main menu uses the system class
 * loader, so the tests call the game's classes directly instead of through reflection. Before each
 * test the mummy is made new and the spawner reset, while the emulator, layout and sprites stay
 * shared by all tests.
 */
package dormerix.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import dormerix.core.Emulator;

/* The rules a run rests on, with the game's data loaded by a start to the main menu. */
public class LevelRulesTest {
    /**
     * The centre patterns that the test treats as bonus pieces: only after one of them may the
     * type change.
     */
    private static final int[] BONUS_PIECES = {3, 4, 11, 12, 20, 21};
    /**
     * The left and right patterns allowed right after a bonus piece; their type is not checked.
     */
    private static final int[] TRANSITIONS = {1, 2, 4, 5, 7, 8};

    /**
     * Runs once for the whole class; layoutScreen and loadSprites must follow the start, since the
     * tests read Assets and Gameplay from the running game.
     */
    @BeforeClass
    public static void loadTheLevel() throws Exception {
        Emulator.startToMenu(800, 480);
        Gameplay.layoutScreen();
        Assets.loadSprites();
    }

    /**
     * Each test gets a new mummy with its frames loaded, initialised and updated once, and a reset
     * spawner, so a power-up or a death does not carry into the next test.
     */
    @Before
    public void newMummy() {
        Gameplay.hero = new Mummy();
        Gameplay.hero.loadFrames();
        Gameplay.hero.init(1000.0f);
        Gameplay.hero.update(1);
        LevelSpawner.reset();
    }

    /**
     * True when the value is in the array; false for an empty array.
     */
    private static boolean in(int value, int[] values) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] == value) {
                return true;
            }
        }
        return false;
    }

    /* The type changes only through a bonus piece, the side layers follow it through a transition piece. */
    @Test(timeout = 20000)
    public void theGeneratorSwitchesTypesThroughBonusPieces() {
        // Reset so the pieces follow from the generator's start.
        LevelGenerator.reset();
        boolean[] seen = new boolean[3];
        int switches = 0;
        int previous = -1;
        // 3000 pieces give enough switches for the check at the end; each step takes one centre,
        // one left and one right pattern.
        for (int i = 0; i < 3000; i++) {
            int center = LevelGenerator.nextCenterPattern();
            int left = LevelGenerator.nextLeftPattern();
            int right = LevelGenerator.nextRightPattern();
            if (in(center, BONUS_PIECES)) {
                switches++;
                assertTrue("left " + left + " after a switch", in(left, TRANSITIONS));
                assertTrue("right " + right + " after a switch", in(right, TRANSITIONS));
            } else {
                // The type indexes seen, so a type outside 0 to 2 fails the test with an
                // exception.
                int type = Assets.trackSprites[center].type;
                seen[type] = true;
                // The first piece and any piece right after a bonus piece may have a new type, so
                // only the others must keep the previous type.
                if (previous >= 0 && !in(previous, BONUS_PIECES)) {
                    assertEquals("piece " + center + " after " + previous, Assets.trackSprites[previous].type, type);
                }
                if (!in(left, TRANSITIONS)) {
                    assertEquals(type, Assets.backgroundSprites[left].type);
                }
                if (!in(right, TRANSITIONS)) {
                    assertEquals(type, Assets.foregroundSprites[right].type);
                }
            }
            // Bonus pieces are recorded too, so the piece after one is free to change type.
            previous = center;
        }
        // Without these the test would pass for a generator that never switched or never reached a
        // type.
        assertTrue(switches > 10 && seen[0] && seen[1] && seen[2]);
    }

    /**
     * The vector returned is the spawner's own, so slots added to it are seen by the next update.
     */
    private static Vector spawnerList(String name) throws Exception {
        Field field = LevelSpawner.class.getDeclaredField(name);
        field.setAccessible(true);
        return (Vector) field.get(null);
    }

    private static Slot slot(int kind, int index, float x, float y) {
        Slot slot = new Slot();
        slot.kind = kind;
        slot.index = index;
        slot.x = x;
        slot.y = y;
        return slot;
    }

    /* A power-up at the mummy's height on the spawner's wave: 192 at its start. */
    private static void touchPowerUp(int sprite) throws Exception {
        // updateHitBox follows each change of y here and below, so the hit box matches the new
        // position.
        Gameplay.hero.y = 232;
        Gameplay.hero.updateHitBox();
        spawnerList("powerups").addElement(slot(1, sprite, Gameplay.hero.x, 0));
        LevelSpawner.update(0);
    }

    @Test
    public void powerUpsActWhenTouchedAndTheShieldSavesFromObstacles() throws Exception {
        // Each sprite number is touched in turn; every power-up is checked right after its own
        // touch.
        touchPowerUp(5);
        assertTrue(Gameplay.hero.hasDouble());
        touchPowerUp(6);
        assertTrue(Gameplay.hero.isMagnetActive());
        touchPowerUp(16);
        assertTrue(Gameplay.hero.isBoostActive());
        touchPowerUp(4);
        assertFalse(Gameplay.hero.isShieldInactive());
        // An air obstacle 48 below the mummy's y, at its x, so it touches the shielded mummy.
        Slot rocket = slot(2, 1, Gameplay.hero.x, Gameplay.hero.y + 48);
        LevelSpawner.airObstacles.addElement(rocket);
        LevelSpawner.update(0);
        assertFalse("shielded", Gameplay.hero.dead);
        // A long update runs the shield out; the mummy may have moved, so the rocket is placed at
        // its position again.
        Gameplay.hero.update(15001);
        rocket.x = Gameplay.hero.x;
        rocket.y = Gameplay.hero.y + 48;
        LevelSpawner.update(0);
        assertTrue("the shield ran out", Gameplay.hero.dead);
    }

    @Test
    public void wallsKillOnlyOutsideTheirGap() {
        float gap = 240;
        // The upper wall ends pairSpacing above the gap line at 240 and the lower wall starts
        // pairSpacing below it, so the opening is twice pairSpacing high.
        LevelSpawner.pairObstacles.addElement(slot(3, 2, Gameplay.hero.x - 100, gap - SpriteTable.sprites[2].height - LevelSpawner.pairSpacing));
        LevelSpawner.pairObstacles.addElement(slot(3, 3, Gameplay.hero.x - 100, gap + LevelSpawner.pairSpacing));
        // The mummy's frame is centred on the gap line, inside the opening.
        Gameplay.hero.y = gap - Mummy.frameHeight / 2;
        Gameplay.hero.updateHitBox();
        LevelSpawner.update(0);
        assertFalse("in the gap", Gameplay.hero.dead);
        // The mummy's bottom is at 240 minus pairSpacing, the upper wall's bottom edge, so its
        // whole frame is level with that wall.
        Gameplay.hero.y = gap - LevelSpawner.pairSpacing - Mummy.frameHeight;
        Gameplay.hero.updateHitBox();
        LevelSpawner.update(0);
        assertTrue("in the upper wall, above the gap", Gameplay.hero.dead);
    }

    /* A coin group's coins count once each; the double power-up makes them count twice, the magnet pulls in those passed by. */
    @Test
    public void coinsTouchedAddToTheScore() throws Exception {
        ScoreState.coins = 0;
        Vector coins = new Vector();
        // Only the first coin of the group is at the mummy; the rest are 2000 further on, out of
        // reach.
        coins.addElement(slot(1, 0, Gameplay.hero.x, Gameplay.hero.y));
        for (int i = 1; i < Coin.coins[0].spotCount; i++) {
            coins.addElement(slot(1, 0, Gameplay.hero.x + 2000, Gameplay.hero.y));
        }
        spawnerList("groundObstacles").addElement(slot(1, 0, Gameplay.hero.x, Gameplay.hero.y));
        spawnerList("groundSegments").addElement(coins);
        // Two updates with the coin still in place: a taken coin has kind 0 and counts only once.
        LevelSpawner.update(0);
        LevelSpawner.update(0);
        assertEquals(1, ScoreState.coins);
        assertEquals("taken", 0, ((Slot) coins.elementAt(0)).kind);
        // 100 behind and 300 below the mummy, out of touch, so only the magnet can bring it in
        // over the 50 updates.
        Slot passed = (Slot) coins.elementAt(2);
        passed.x = Gameplay.hero.x - 100;
        passed.y = Gameplay.hero.y + 300;
        Gameplay.hero.addMagnet(15000);
        for (int i = 0; i < 50; i++) {
            LevelSpawner.update(0);
        }
        assertEquals("pulled in", 0, passed.kind);
        assertEquals(2, ScoreState.coins);
        // The magnet runs out first, so the double alone acts on the next coin: 2 coins so far
        // plus 2 for that coin gives 4.
        Gameplay.hero.update(15001);
        Gameplay.hero.activateDouble(15000);
        ((Slot) coins.elementAt(1)).x = Gameplay.hero.x;
        ((Slot) coins.elementAt(1)).y = Gameplay.hero.y;
        LevelSpawner.update(0);
        assertEquals(4, ScoreState.coins);
    }

    /* Frames set again replace the old ones: the frame numbers wrap around the new count. */
    @Test
    public void framesSetAgainReplaceTheOldOnes() {
        // Setting the same frames twice, frame number frames.size() must wrap to the first frame.
        AnimatedSprite sprite = new AnimatedSprite();
        Vector frames = SpriteTable.sprites[9].frames;
        sprite.setFrames(frames, 0, 64.0f, 512.0f, 16.0f);
        sprite.setFrames(frames, 0, 64.0f, 512.0f, 16.0f);
        assertSame(frames.elementAt(0), sprite.getFrame(frames.size()));
    }

    /* Data files whose lines end with a single newline read as those with carriage return and newline. */
    @Test
    public void dataWithNewlineLineEndsIsRead() throws Exception {
        // loadFile and loadPattern are private, so they are called through reflection on files
        // with newline line ends.
        Track track = new Track();
        Method load = Track.class.getDeclaredMethod("loadFile", String.class);
        load.setAccessible(true);
        load.invoke(track, "/dormerix/level/track_lf.txt");
        assertEquals(1, track.pieceType);
        assertEquals(new Integer(8 + 12), track.tileIndices.elementAt(1));
        ObstaclePattern pattern = new ObstaclePattern();
        load = ObstaclePattern.class.getDeclaredMethod("loadPattern", String.class);
        load.setAccessible(true);
        load.invoke(pattern, "/dormerix/level/obstacle_lf.txt");
        assertEquals(2, pattern.difficulty);
        assertEquals(9, ((Slot) pattern.items.elementAt(1)).index);
    }

    /* The run with no mummy, mode 2, goes on without one. */
    @Test
    public void aRunWithoutTheMummyUpdates() {
        // The finally sets back mode 1 and inactive for the other tests even when start or update
        // throws.
        Gameplay.mode = 2;
        Gameplay.hero = null;
        try {
            Gameplay.start();
            Gameplay.active = true;
            // The test passes only if no exception escapes the update with a null mummy.
            Gameplay.update(20);
        } finally {
            Gameplay.active = false;
            Gameplay.mode = 1;
        }
    }

    @Test
    public void theMummyRunsFliesFallsAndDies() {
        Mummy hero = Gameplay.hero;
        // The mummy's y when standing on the ground.
        float ground = Scroller.innerSize - Mummy.frameHeight;
        assertEquals(0, hero.state);
        assertEquals(ground, hero.y, 0.01f);
        // Thrusting is set before the jump, so the mummy keeps rising while it is held.
        hero.thrusting = true;
        hero.jump();
        assertTrue(hero.inAir);
        // 100 updates of 20 give the mummy time to reach the ceiling at margin.
        for (int i = 0; i < 100; i++) {
            hero.update(20);
        }
        assertEquals("held up to the ceiling", Scroller.margin, hero.y, 0.01f);
        assertEquals(1, hero.state);
        // Letting go: after two updates the mummy is falling, state 2.
        hero.thrusting = false;
        hero.update(20);
        hero.update(20);
        assertEquals("falling", 2, hero.state);
        for (int i = 0; i < 100; i++) {
            hero.update(20);
        }
        assertEquals("landed and running", 0, hero.state);
        assertFalse(hero.inAir);
        // The jump puts the mummy in the air before it dies, so the death falls to the ground.
        hero.jump();
        hero.die(true);
        assertEquals(4, hero.state);
        assertTrue(hero.dead && hero.inAir);
        for (int i = 0; i < 100; i++) {
            hero.update(20);
        }
        assertEquals("fallen to the ground", ground, hero.y, 0.01f);
    }
}
