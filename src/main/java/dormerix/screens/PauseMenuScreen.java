/*
 * Text-list pause menu with resume, missions, options and quit entries, placed above the bottom of
 * the display; creating it pauses gameplay. Resume attaches a HUD if needed, clears the navigator
 * and unpauses. Every other entry replaces this screen on the stack with the chosen screen.
 */
package dormerix.screens;

import dormerix.core.Display;
import dormerix.level.Gameplay;
import dormerix.system.OptionsScreen;
import dormerix.system.Assets;
import dormerix.ui.GameNavigator;

public final class PauseMenuScreen extends FramedScreen
{

    public final void layout()
    {
        layoutHeight = 240;
        layoutX = 0;
        // The 240-pixel box ends 65 pixels above the bottom, so with height 640 it starts at y
        // 335.
        layoutY = (Display.height - 65) - layoutHeight;
        layoutWidth = Display.width;
        boxHeight = layoutHeight;
    }

    public PauseMenuScreen()
    {
        showHeader = false;
        Gameplay.paused = true;
        addItem(Display.texts.getText(OptionsScreen.language, "TID_RESUME"));
        addItem(Display.texts.getText(OptionsScreen.language, "TID_MISSIONS"));
        addItem(Display.texts.getText(OptionsScreen.language, "TID_OPTIONS"));
        addItem(Display.texts.getText(OptionsScreen.language, "TID_QUIT"));
        setBackgrounds(Assets.frameTop, Assets.frameBottom, null, null);
    }

    public final void onReset()
    {
        super.onReset();
        selectedIndex = 0;
    }

    public final void onItemSelected(int index)
    {
        switch(index)
        {
        case 0:
            if(child() == null)
                setChild(new GameplayHud());
            GameNavigator.show(null);
            finished = true;
            Gameplay.paused = false;
            break;

        case 1:
            GameNavigator.show(new MissionsScreen());
            GameNavigator.stack().remove(this);
            finished = true;
            break;

        case 2:
            GameNavigator.show(new OptionsScreen());
            GameNavigator.stack().remove(this);
            finished = true;
            break;

        case 3:
            GameNavigator.show(new QuitMenuScreen());
            GameNavigator.stack().remove(this);
            finished = true;
            break;
        }
    }

    public final boolean onSelect(int id, boolean pressed)
    {
        if(pressed)
            return super.onSelect(id, pressed);
        // menu item ids start at 1000
        id -= 1000;
        // Releasing item 1002 gives index 2 and opens options; indexes outside 0..3 do nothing.
        onItemSelected(id);
        return true;
    }

    public final boolean onConfirm()
    {
        onItemSelected(selectedIndex);
        return true;
    }
}
