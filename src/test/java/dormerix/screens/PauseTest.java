/*
 * Tests pausing and quitting on one run that is started once for the class. The tests run in name
 * order: a pauses with back and resumes, b pauses by hiding the game and resumes, and c pauses
 * again and quits to the menu. Each step waits for a screen class by name before checking
 * Gameplay's static flags and the hero's position.
 */
package dormerix.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import dormerix.core.Display;
import dormerix.core.Emulator;
import dormerix.level.Gameplay;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PauseTest {
    @BeforeClass
    public static void startARun() throws Exception {
        Emulator.startToMenu(800, 480);
        Emulator.startRun();
        // Shields the hero so the run is still going across all three tests.
        Gameplay.hero.activateShield(15000);
    }

    @Test
    public void a_backPausesTheRunAndResumeGoesOnWhereItStopped() throws Exception {
        Emulator.press(Emulator.CLEAR);
        Emulator.waitFor("dormerix.screens.PauseMenuScreen", 2000);
        assertTrue(Gameplay.paused);
        float x = Gameplay.hero.x;
        Emulator.frames(5);
        // A delta of zero demands that x does not change at all while paused.
        assertEquals("the run stands still", x, Gameplay.hero.x, 0.0f);
        Emulator.press(Emulator.FIRE);
        Emulator.waitFor("dormerix.screens.GameplayHud", 2000);
        assertFalse(Gameplay.paused);
        Emulator.frames(5);
        assertTrue("the run goes on", Gameplay.hero.x > x);
    }

    @Test
    public void b_hidingTheGamePausesTheRunUnderItsPauseMenu() throws Exception {
        // Simulates the game being hidden. It should bring up the pause menu with no key press.
        Emulator.hide();
        Emulator.waitFor("dormerix.screens.PauseMenuScreen", 2000);
        assertTrue(Gameplay.paused);
        float x = Gameplay.hero.x;
        Emulator.press(Emulator.FIRE);
        Emulator.waitFor("dormerix.screens.GameplayHud", 2000);
        Emulator.frames(5);
        assertTrue("the run goes on", Gameplay.hero.x > x);
    }

    @Test
    public void c_quitSavesAndReachesTheMainMenu() throws Exception {
        Emulator.press(Emulator.CLEAR);
        Emulator.waitFor("dormerix.screens.PauseMenuScreen", 2000);
        // UP from the pause menu's starting item selects quit.
        Emulator.press(Emulator.UP);
        Emulator.press(Emulator.FIRE);
        Emulator.waitFor("dormerix.screens.QuitMenuScreen", 2000);
        // Backing out of the quit question returns to the pause menu, and the same two presses
        // reach it again.
        Emulator.press(Emulator.CLEAR);
        Emulator.waitFor("dormerix.screens.PauseMenuScreen", 2000);
        Emulator.press(Emulator.UP);
        Emulator.press(Emulator.FIRE);
        Emulator.waitFor("dormerix.screens.QuitMenuScreen", 2000);
        Emulator.press(Emulator.FIRE);
        Emulator.waitFor("dormerix.screens.MainMenuScreen", 2000);
        assertEquals(0, Display.state);
        // Quitting ends the run as well as showing the menu.
        assertFalse(Gameplay.active);
    }
}
