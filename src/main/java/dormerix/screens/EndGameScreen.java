package dormerix.screens;

import dormerix.app.Display;
import dormerix.level.Gameplay;
import dormerix.system.SettingsScreen;
import dormerix.system.Skin;
import dormerix.ui.TextBox;

public final class EndGameScreen extends BackdropScreen
{
    private TextBox textBox;

    public EndGameScreen()
    {
        Display.texts.getText(SettingsScreen.language, "TID_HEADER_CREDITS");
        setupScreen();
        ready = false;
        showLogo = false;
        showLogo = true;
        Gameplay.paused = true;
        Gameplay.active = false;

        int i = Display.height / 4;
        int j = Display.height - Skin.frameTop.height();
        textBox = new TextBox(false, (Display.width - Display.width) / 2, i, Display.width, j - i);
        textBox.setText(Display.texts.getText(SettingsScreen.language, "TID_ENDGAME"));
        setBackgrounds(Skin.frameTop, Skin.frameBottom, null, null);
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
