package dormerix.screens;

import dormerix.core.Display;
import dormerix.level.Gameplay;
import dormerix.system.OptionsScreen;
import dormerix.system.Assets;
import dormerix.ui.TextBox;

public final class EndGameScreen extends BackdropScreen
{
    private TextBox textBox;

    public EndGameScreen()
    {
        Display.texts.getText(OptionsScreen.language, "TID_HEADER_CREDITS");
        setupScreen();
        ready = false;
        showLogo = false;
        showLogo = true;
        Gameplay.paused = true;
        Gameplay.active = false;

        int i = Display.height / 4;
        int j = Display.height - Assets.frameTop.getHeight();
        textBox = new TextBox(false, (Display.width - Display.width) / 2, i, Display.width, j - i);
        textBox.setText(Display.texts.getText(OptionsScreen.language, "TID_ENDGAME"));
        setBackgrounds(Assets.frameTop, Assets.frameBottom, null, null);
    }

    public final void onUpdate(float f)
    {
        super.onUpdate(f);
    }

    public final void paint()
    {
        super.paint();
        textBox.draw();
    }

    public final boolean onConfirm()
    {
        Display.saveCareer();
        Gameplay.paused = false;
        Gameplay.active = false;
        Display.returnToMenu();
        finished = true;
        return true;
    }

    public final boolean onBack()
    {
        return false;
    }

    public final boolean onFire()
    {
        return onConfirm();
    }
}
