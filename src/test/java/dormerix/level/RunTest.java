/*
 * Plays one full run through the emulator, from menu to play, flight, death, the score screens and
 * back to the menu, and then starts a second run. The 120-second timeout also bounds the wait for
 * the hero to die.
 */
package dormerix.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import dormerix.core.Display;
import dormerix.core.Emulator;

public class RunTest {
    /* Play, fly while 5 is held, fall when it is let go, die, see the score, and come back to the menu. */
    @Test(timeout = 120000)
    public void aRunGoesFromPlayToTheScoreAndBackToTheMenu() throws Exception {
        Emulator.startToMenu(800, 480);
        Emulator.startRun();
        // A run shows Display.state 5 and the menu shows 0, as checked further down.
        assertEquals(5, Display.state);
        float startX = Gameplay.cameraX;
        // Smaller y is higher on screen, which is why flying up is asserted as y < ground.
        float ground = Gameplay.hero.y;
        Emulator.hold(Emulator.KEY_5);
        Emulator.frames(10);
        assertTrue(Gameplay.hero.thrusting);
        assertTrue("the mummy flies up", Gameplay.hero.y < ground);
        Emulator.release(Emulator.KEY_5);
        assertFalse(Gameplay.hero.thrusting);
        assertTrue("the layers scroll", Gameplay.cameraX > startX);
        // The loop has no limit of its own; the test timeout ends it if the hero never dies.
        while (!Gameplay.hero.dead) {
            Emulator.frames(5);
        }
        Emulator.waitFor("dormerix.screens.GameOverScreen", 10000);
        assertFalse(Gameplay.active);
        Emulator.press(Emulator.FIRE);
        Emulator.waitFor("dormerix.screens.EndGameScreen", 2000);
        Emulator.press(Emulator.FIRE);
        Emulator.waitFor("dormerix.screens.MainMenuScreen", 2000);
        // The second startRun shows that the menu can start a new run after a finished one.
        assertEquals(0, Display.state);
        Emulator.startRun();
        assertFalse("a new run", Gameplay.hero.dead);
    }
}
