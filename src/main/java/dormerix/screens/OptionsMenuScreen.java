/*
 * Full-screen pause menu laid out as a row of four image buttons: resume, missions, sound and
 * quit. focusIndex marks the highlighted entry (0 resume, 1 missions, 2 sound, 3 quit), and
 * refreshLabels checks that button and sets the sound label from the current setting. Pressing a
 * button moves focus, releasing it runs the matching action, and confirm or fire runs the focused
 * action. Creating the screen pauses gameplay.
 */
package dormerix.screens;

import dormerix.core.Display;
import javax.microedition.lcdui.Image;
import dormerix.graphics.ImageLoader;
import dormerix.level.Gameplay;
import dormerix.system.OptionsScreen;
import dormerix.ui.GameNavigator;
import dormerix.ui.ImageButton;
import dormerix.ui.Control;

public final class OptionsMenuScreen extends SideBackdropScreen
{
    /**
     * Wraps within 0..3 in selectNext and selectPrevious, and uses the same order as the button
     * ids minus resumeId.
     */
    private int focusIndex;
    /**
     * Ids 9 to 12 are consecutive, so subtracting resumeId gives the choice number that
     * handleChoice expects.
     */
    private static int resumeId = 9;
    private static int missionsId = 10;
    private static int soundId = 11;
    private static int quitId = 12;
    private Image buttonImages[];

    public final void layout()
    {
        layoutHeight = Display.height;
        layoutX = 0;
        layoutY = 0;
        layoutWidth = Display.width;
        boxHeight = layoutHeight;
    }

    public OptionsMenuScreen()
    {
        Gameplay.paused = true;
        buttonImages = new Image[2];
        buttonImages[0] = ImageLoader.loadImage("/menu/button2rot.png");
        buttonImages[1] = ImageLoader.loadImage("/menu/button2rot_s.png");
        focusIndex = 0;
        int y = Display.height / 2 - buttonImages[0].getHeight() / 2;
        // The row is four button widths wide and centred, with quit leftmost and resume rightmost.
        // With width 240 and 60-pixel buttons it starts at 0, placing the buttons at 0, 60, 120
        // and 180.
        int x = Display.width / 2 - buttonImages[0].getWidth() - buttonImages[0].getWidth();
        Control button = new ImageButton(x, y, buttonImages[0], buttonImages[1], buttonImages[0], quitId);
        button.setLabel(Display.texts.getText(OptionsScreen.language, "TID_QUIT"));
        button.setAlignment(1);
        addItem(button);
        button = new ImageButton(x + 1 * buttonImages[0].getWidth(), y, buttonImages[0], buttonImages[1], buttonImages[0], soundId);
        // refreshLabels replaces this label with the sound on or off text.
        button.setLabel(Display.texts.getText(OptionsScreen.language, "TID_QUIT"));
        button.setAlignment(1);
        addItem(button);
        button = new ImageButton(x + 2 * buttonImages[0].getWidth(), y, buttonImages[0], buttonImages[1], buttonImages[0], missionsId);
        button.setLabel(Display.texts.getText(OptionsScreen.language, "TID_MISSIONS"));
        button.setAlignment(1);
        addItem(button);
        button = new ImageButton(x + 3 * buttonImages[0].getWidth(), y, buttonImages[0], buttonImages[1], buttonImages[0], resumeId);
        button.setLabel(Display.texts.getText(OptionsScreen.language, "TID_RESUME"));
        button.setAlignment(1);
        addItem(button);
        refreshLabels();
        setBackgrounds(ImageLoader.loadImage("/menu/okrot.png"), ImageLoader.loadImage("/menu/okrot_s.png"), null, null);
        if(Display.settings != null)
            Display.settings.refresh();
    }

    private void refreshLabels()
    {
        // One button is checked for each focus value; a value outside 0..3 leaves the checks as
        // they were.
        if(focusIndex == 0)
        {
            itemAt(resumeId).setChecked(true);
            itemAt(missionsId).setChecked(false);
            itemAt(soundId).setChecked(false);
            itemAt(quitId).setChecked(false);
        } else
        if(focusIndex == 1)
        {
            itemAt(resumeId).setChecked(false);
            itemAt(missionsId).setChecked(true);
            itemAt(soundId).setChecked(false);
            itemAt(quitId).setChecked(false);
        } else
        if(focusIndex == 2)
        {
            itemAt(resumeId).setChecked(false);
            itemAt(missionsId).setChecked(false);
            itemAt(soundId).setChecked(true);
            itemAt(quitId).setChecked(false);
        } else
        if(focusIndex == 3)
        {
            itemAt(resumeId).setChecked(false);
            itemAt(missionsId).setChecked(false);
            itemAt(soundId).setChecked(false);
            itemAt(quitId).setChecked(true);
        }
        if(Display.settings.isSoundOn())
            itemAt(soundId).setLabel(Display.texts.getText(OptionsScreen.language, "TID_OPTIONS_SOUND_ON"));
        else
            itemAt(soundId).setLabel(Display.texts.getText(OptionsScreen.language, "TID_OPTIONS_SOUND_OFF"));
    }

    public final void onReset()
    {
        super.onReset();
        focusIndex = 0;
        refreshLabels();
    }

    private void handleChoice(int choice)
    {
        switch(choice)
        {
        // Resume attaches a HUD only when there is no child, then unpauses. Display.startGame is
        // called only while sound is enabled.
        case 0:
            if(child() == null)
                setChild(new GameplayHud());
            Gameplay.active = true;
            finished = true;
            Gameplay.paused = false;
            if(OptionsScreen.soundEnabled)
                Display.startGame();
            break;

        case 1:
            // Missions and quit replace this screen on the navigator stack instead of stacking
            // above it.
            GameNavigator.show(new MirroredMissionsScreen());
            GameNavigator.stack().remove(this);
            finished = true;
            break;

        case 2:
            // After the toggle, the shared soundEnabled flag is copied from the setting so both
            // agree before the label is refreshed.
            Display.settings.toggleOption(OptionsScreen.SOUND);
            if(Display.settings.isSoundOn())
                OptionsScreen.soundEnabled = true;
            else
                OptionsScreen.soundEnabled = false;
            refreshLabels();
            break;

        case 3:
            GameNavigator.show(new RotatedQuitMenuScreen());
            GameNavigator.stack().remove(this);
            finished = true;
            break;
        }
    }

    public final boolean onSelect(int id, boolean pressed)
    {
        // A press only moves focus and leaves highlighting to the parent; the action runs on
        // release.
        if(pressed)
        {
            cancelRepeat();
            if(id == soundId)
            {
                clearChecks();
                focusIndex = 2;
            } else
            if(id == resumeId)
            {
                clearChecks();
                focusIndex = 0;
            } else
            if(id == missionsId)
            {
                clearChecks();
                focusIndex = 1;
            } else
            if(id == quitId)
            {
                clearChecks();
                focusIndex = 3;
            }
            return super.onSelect(id, pressed);
        }
        // button ids start at resumeId
        id -= resumeId;
        // Releasing quit gives 12 - 9 = 3, the quit case; ids outside 9..12 match no case and do
        // nothing.
        handleChoice(id);
        return true;
    }

    public final boolean onConfirm()
    {
        handleChoice(focusIndex);
        return true;
    }

    /**
     * Wraps from 3 back to 0, while selectPrevious wraps from 0 to 3.
     */
    public final boolean selectNext()
    {
        focusIndex++;
        if(focusIndex > 3)
            focusIndex = 0;
        refreshLabels();
        return true;
    }

    public final boolean selectPrevious()
    {
        focusIndex--;
        if(focusIndex < 0)
            focusIndex = 3;
        refreshLabels();
        return true;
    }

    public final boolean allowsNext()
    {
        return false;
    }

    public final boolean allowsPrevious()
    {
        return false;
    }

    public final boolean onFire()
    {
        return onConfirm();
    }
}
