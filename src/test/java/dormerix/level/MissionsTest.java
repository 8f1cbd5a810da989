/*
 * Checks the mission and career flow on one career that carries over from test to test. The tests
 * must run in name order: a sees a fresh career, b finishes its three missions, and c saves and
 * reloads the state b left behind. Missions, CareerSave and Achievements hold static state that
 * all tests share, and the emulator is started only once for the class. The helper mission turns a
 * slot into a mission id by parsing its text key, and levels reads the private mission array
 * through reflection.
 */
package dormerix.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Hashtable;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import dormerix.core.Display;
import dormerix.core.Emulator;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MissionsTest {
    @BeforeClass
    public static void startWithNothingSaved() throws Exception {
        Emulator.startToMenu(800, 480);
    }

    /* The mission of a slot, by its text key TID_MISSION_TEXT_n: mission n - 1, whose id is n - 1. */
    private static int mission(int slot) {
        // For example, the key "TID_MISSION_TEXT_7" leaves "7" after the prefix, which gives 7 - 1
        // = 6. A key with no numeric suffix would throw NumberFormatException.
        return Integer.parseInt(Missions.getDescription(slot).substring("TID_MISSION_TEXT_".length())) - 1;
    }

    /* At the first stage only the three missions of stage 1 are unlocked. */
    @Test
    public void a_aNewCareerGetsTheThreeFirstStageMissions() {
        // Used as a set: the keys are mission ids and the values are unused. A duplicate id
        // collapses into one key, so a size of 3 proves the three slots hold distinct missions.
        Hashtable active = new Hashtable();
        for (int slot = 0; slot < 3; slot++) {
            active.put(new Integer(mission(slot)), "");
            assertFalse(Missions.isDone(slot));
        }
        assertEquals(3, active.size());
        assertTrue(active.containsKey(new Integer(6)) && active.containsKey(new Integer(11)) && active.containsKey(new Integer(19)));
        assertEquals(1, CareerSave.getStage());
    }

    /* Each completes at its goal; when all three are done they level up (a higher goal), new ones are assigned and the stage advances. */
    @Test
    public void b_completingAllThreeMissionsAdvancesTheStage() {
        // Holds mission ids rather than slots, because completing the third mission can put new
        // missions into the slots.
        int[] done = new int[3];
        int[] goal = new int[3];
        for (int slot = 0; slot < 3; slot++) {
            done[slot] = mission(slot);
            goal[slot] = Missions.getGoal(slot);
            // Goal minus one leaves each mission one step short, so it must not be done yet and
            // the stage must not move.
            Missions.addProgress(done[slot], goal[slot] - 1);
            assertFalse(Missions.isDone(slot));
            assertEquals(1, CareerSave.getStage());
            Missions.addProgress(done[slot], 1);
            // Slot 2 is exempt because its last step finishes all three, and the test's comment
            // says that then assigns new missions.
            assertTrue(slot == 2 || Missions.isDone(slot));
        }
        assertEquals(2, CareerSave.getStage());
        for (int slot = 0; slot < 3; slot++) {
            assertFalse(Missions.isDone(slot));
            for (int i = 0; i < 3; i++) {
                // If a slot now holds a mission finished earlier, it must have a higher goal; with
                // an old goal of 10, the new goal must be at least 11.
                assertTrue(mission(slot) != done[i] || Missions.getGoal(slot) > goal[i]);
            }
        }
    }

    /**
     * Sums getLevel over the private static field "missions". Renaming that field breaks this at
     * runtime with NoSuchFieldException, not at compile time.
     */
    private static int levels() throws Exception {
        Field field = Missions.class.getDeclaredField("missions");
        field.setAccessible(true);
        // The null receiver works because the field is static.
        Mission[] missions = (Mission[]) field.get(null);
        int levels = 0;
        for (int i = 0; i < missions.length; i++) {
            levels += missions[i].getLevel();
        }
        return levels;
    }

    @Test
    public void c_savingThenLoadingGivesBackTheCareer() throws Exception {
        int slot = 0;
        // This relies on b having levelled up all three missions, which the levels check of 3
        // below also assumes.
        Missions.addProgress(mission(slot), 1);
        int progress = Missions.getProgress(slot);
        String description = Missions.getDescription(slot);
        Achievements.totalCoins = 1234;
        CareerSave.setScore(56);
        assertEquals("the three missions done have levelled up", 3, levels());
        // Everything changed after this save must be undone by the three loads for the asserts to
        // pass.
        Display.saveCareer();
        Missions.addProgress(mission(slot), 1);
        Achievements.totalCoins = 0;
        CareerSave.setScore(0);
        Missions.load();
        CareerSave.load();
        Achievements.load();
        assertEquals(description, Missions.getDescription(slot));
        assertEquals(progress, Missions.getProgress(slot));
        assertEquals(2, CareerSave.getStage());
        assertEquals(56, CareerSave.getScore());
        assertEquals(1234, Achievements.totalCoins);
        assertEquals(3, levels());
    }
}
