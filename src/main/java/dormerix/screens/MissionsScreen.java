package dormerix.screens;

import dormerix.core.Display;
import dormerix.core.TextRenderer;
import dormerix.graphics.Graphics;
import dormerix.level.Missions;
import dormerix.system.Assets;
import dormerix.system.OptionsScreen;
import dormerix.ui.ArrowButton;
import dormerix.ui.Control;
import dormerix.ui.GameNavigator;
import dormerix.ui.TextBox;

public final class MissionsScreen extends GameNavigator {

    private static int pageIndex = 0;
    private TextBox infoBar;
    private TextBox hintBar;
    private String counterText;
    private int rowY;

    public final void onActivate() {
        super.onActivate();
    }

    public MissionsScreen() {
        Display.texts.getText(OptionsScreen.language, "TID_MISSIONS");
        this.setBackgrounds(null, null, Assets.topBar, Assets.bottomBar);
        Missions.refresh();
        int y = Assets.arrowLeft.getWidth() / 2;
        this.rowY = y;
        int xl = Assets.arrowLeft.getWidth() / 2;
        int xr = Display.width - (int) (Assets.arrowRight.getWidth() * 1.5f);
        ArrowButton nxt = new ArrowButton(xr, y, Assets.arrowRight, Assets.arrowRightPressed, 101);
        nxt.setListener(this);
        nxt.setDirection(1f);
        this.addControl(nxt);

        ArrowButton prv = new ArrowButton(xl, y, Assets.arrowLeft, Assets.arrowLeftPressed, 100);
        prv.setListener(this);
        prv.setDirection(-1f);
        this.addControl(prv);
        int vvW = Display.width;
        int vvH = Display.font.getLineHeight() << 2;
        int vvY = y + (Assets.arrowLeft.getHeight() / 2) + (vvH / 2);

        infoBar = new TextBox(false, 0, vvY, vvW, vvH);
        hintBar = new TextBox(false, 0, vvY + vvH + Display.font.getLineHeight(),
                vvW, Display.font.getLineHeight());
        MissionsScreen.pageIndex = 0;
        this.refreshInfo();
    }

    // Fills the counter, description and progress texts for the current mission page.
    private void refreshInfo() {
        counterText = Display.font.convert
                ("" + (1 + MissionsScreen.pageIndex));
        String infoLx = (Missions.isDone(MissionsScreen.pageIndex) ? ""
                + Missions.getGoal(MissionsScreen.pageIndex)
                : "" + Missions.getProgress(MissionsScreen.pageIndex))
                + "/" + Missions.getGoal(MissionsScreen.pageIndex)
                + (Missions.getUnit(MissionsScreen.pageIndex) == 1 ? "m" : "");
        String infoDx = Display.texts.getText(OptionsScreen.language, Missions.getDescription(MissionsScreen.pageIndex),
                "/v1", "" + Missions.getGoal(MissionsScreen.pageIndex)
                + (Missions.getUnit(MissionsScreen.pageIndex) == 1 ? "m" : ""));
        infoBar.setText(infoDx);
        hintBar.setText(Display.getFont(0).convert(infoLx));
    }

    public final void onLeave() {
    }

    public final void draw() {
        TextRenderer.drawText(counterText, Display.width / 2, rowY + (Assets.arrowRight.getHeight() / 2),
                3, 0);

        infoBar.draw();
        hintBar.draw();
    }

    public final boolean onCancel() {
        if (this.returnScreen != null) {
            this.finished = true;
            return true;
        }
        return false;
    }

    public final boolean onConfirm() {
        return false;
    }

    public final boolean onLeftKeyPressed() {
        Control rb;
        if ((rb = findControl(100)) != null) {
            rb.setPressed(true);
            return true;
        }
        return false;
    }

    public final boolean onRightKeyPressed() {
        Control rb;
        if ((rb = findControl(101)) != null) {
            rb.setPressed(true);
            return true;
        }
        return false;
    }

    public final boolean onRightKeyReleased() {
        if (++pageIndex >= 3) {
            pageIndex = 0;
        }
        this.refreshInfo();
        return true;
    }

    public final boolean onLeftKeyReleased() {
        if (--MissionsScreen.pageIndex < 0) {
            MissionsScreen.pageIndex = 2;
        }
        this.refreshInfo();
        return true;
    }

    public final boolean onRightSoftKey() {
        return false;
    }

    public final boolean onCommand(int n, boolean t) {
        if (super.onCommand(n, t)) {
            return true;
        }
        if (!t) {
            this.releaseControls();
            if (n == 100) {
                this.onLeftKeyReleased();
                return true;
            }
            if (n == 101) {
                this.onRightKeyReleased();
                return true;
            }
        }
        return false;
    }

    public final void drawBackground() {
        Graphics.fillColoredRect(1971724, 0, 0, Display.width, Display.height);
    }
}
