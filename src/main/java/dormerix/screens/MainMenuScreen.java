/*
 * Main menu whose item positions depend on two flags. A demo build puts a trial entry first, and
 * an upsell entry goes right after Play; each shifts the later indices by one. The constructor
 * adds items in display order while keeping the index fields in step. Selection by the confirm key
 * or by a numbered command funnels into onItemSelected, which opens the matching screen or dialog.
 */
package dormerix.screens;

import dormerix.core.Display;
import dormerix.level.Gameplay;
import dormerix.system.Assets;
import dormerix.system.OptionsScreen;
import dormerix.ui.GameNavigator;

public final class MainMenuScreen extends FramedScreen {

    /**
     * Stays -1 outside demo builds, so no selected index can match it; upsellIndex stays -1 in the
     * same way.
     */
    private int trialIndex = -1;
    private int upsellIndex = -1;
    private int playIndex = 0;
    private int missionsIndex = 1;
    private int optionsIndex = 2;
    private int exitIndex = 3;

    public MainMenuScreen() {
        this.showLogo = true;
        if (Display.demo) {
            String text = Display.texts.getText(OptionsScreen.language, "ID_DEMO_VERSION");
            super.addItem(text);
            this.trialIndex = 0;
            this.playIndex++;
            this.missionsIndex++;
            this.optionsIndex++;
            this.exitIndex++;
        }
        // In demo builds the Play slot is labelled with the trial info header text.
        String label = Display.texts.getText(OptionsScreen.language, Display.demo ? "ID_TRIAL_INFO_HEADER" : "TID_PLAY");
        super.addItem(label);
        if (Display.upsellEnabled) {
            label = Display.texts.getText(OptionsScreen.language, "ID_UPSELL_GAME");
            super.addSpecialItem(label, true);
            // With demo and upsell both on, the order is trial 0, play 1, upsell 2, missions 3,
            // options 4, exit 5.
            this.upsellIndex = this.playIndex + 1;
            this.missionsIndex++;
            this.optionsIndex++;
            this.exitIndex++;
        }

        label = Display.texts.getText(OptionsScreen.language, "TID_MISSIONS");
        super.addItem(label);

        label = Display.texts.getText(OptionsScreen.language, "TID_OPTIONS");
        super.addItem(label);
        label = Display.texts.getText(OptionsScreen.language, "TID_EXIT");
        super.addItem(label);
        setBackgrounds(Assets.leftSide, Assets.rightSide, null, null);
    }

    public final void onActivate() {
        super.onActivate();
        // Each activation starts the cursor on the first item again.
        this.selectedIndex = 0;
    }

    @Override
    public final void onItemSelected(int index) {
        if (index == this.playIndex) {
            Gameplay.mode = 1;
            GameNavigator.open(new RotateInfoScreen());
            this.finished = true;
        }
        if (index == this.missionsIndex) {
            GameNavigator.open(new MissionsScreen());
            // The return screen lets the opened screen's cancel come back to this menu.
            GameNavigator.getPending().setReturnScreen(this);
            this.finished = true;
        }
        if (index == this.optionsIndex) {
            GameNavigator.open(new OptionsScreen());
            GameNavigator.getPending().setReturnScreen(this);
            this.finished = true;
        }
        if (index == this.exitIndex) {
            // Exit and trial info open as dialogs and leave this menu unfinished.
            GameNavigator.showDialog(new ExitScreen());
        }
        if (index == this.trialIndex) {
            GameNavigator.showDialog(new DemoInfoScreen());
        }
    }

    /*
     * Commands from 1000 up select the menu item at (command - 1000).
     */
    @Override
    public final boolean onCommand(int index, boolean remote) {
        if (remote) {
            return super.onCommand(index, remote);
        }
        // For example, command 1002 selects item 2; lower local commands go to the superclass.
        if (index >= 1000) {
            onItemSelected(index - 1000);
            return true;
        }
        return super.onCommand(index, remote);
    }

    @Override
    public final boolean onConfirm() {
        onItemSelected(selectedIndex);
        return true;
    }
}
