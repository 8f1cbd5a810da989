package dormerix.screens;

import dormerix.core.Display;
import dormerix.core.TextRenderer;
import dormerix.graphics.Graphics;
import dormerix.level.Missions;
import dormerix.system.Assets;
import dormerix.system.OptionsScreen;
import dormerix.ui.Control;
import dormerix.ui.GameNavigator;
import dormerix.ui.ArrowButton;
import dormerix.ui.VerticalTextBox;

public final class MirroredMissionsScreen extends GameNavigator {

    private static int pageIndex = 0;
    private VerticalTextBox infoBar;
    private VerticalTextBox hintBar;
    private String counterText;
    private int rowX;

    public final void onActivate() {
        super.onActivate();
    }

    public MirroredMissionsScreen() {
        Display.texts.getText(OptionsScreen.language, "TID_MISSIONS");
        this.setBackgrounds(null, null, Assets.topBar, Assets.bottomBar);
        Missions.refresh();
        rowX = (int) (Display.width - Assets.arrowLeft.getWidth() * 1.5f);
        // Rotated layout: the buttons are stacked vertically.
        int x0 = Assets.arrowLeft.getWidth() + Assets.arrowLeft.getWidth() / 2;
        int x1 = Display.height - (int) (Assets.arrowLeft.getWidth() + Assets.arrowRight.getWidth() * 1.5f);
        ArrowButton nxt = new ArrowButton(rowX, x1, Assets.arrowDown, Assets.arrowDownPressed, 101);
        nxt.setListener(this);
        nxt.setDirection(1f);
        this.addControl(nxt);

        ArrowButton prv = new ArrowButton(rowX, x0, Assets.arrowUp, Assets.arrowUpPressed, 100);
        prv.setListener(this);
        prv.setDirection(-1f);
        this.addControl(prv);
        int vvH = Display.height;
        int vvW = Display.font.getLineHeight() << 2;
        int vvX = rowX - Assets.arrowLeft.getHeight() - Display.font.getLineHeight() * 3;

        infoBar = new VerticalTextBox(false, vvX, 0, vvW, vvH);
        hintBar = new VerticalTextBox(false, vvX - vvW, 0, vvW, vvH);
        MirroredMissionsScreen.pageIndex = 0;
        this.refreshInfo();
    }

    // Fills the counter, description and progress texts for the current mission page.
    private void refreshInfo() {
        counterText = Display.font.convert
                ("" + (1 + pageIndex));
        String infoLx = (Missions.isDone(pageIndex) ? ""
                + Missions.getGoal(pageIndex)
                : "" + Missions.getProgress(pageIndex))
                + "/" + Missions.getGoal(pageIndex)
                + (Missions.getUnit(pageIndex) == 1 ? "m" : "");
        String infoDx = Display.texts.getText(OptionsScreen.language, Missions.getDescription(pageIndex),
                "/v1", "" + Missions.getGoal(pageIndex)
                + (Missions.getUnit(pageIndex) == 1 ? "m" : ""));
        infoBar.setText(infoDx);
        hintBar.setText(Display.getFont(0).convert(infoLx));
    }

    public final void onLeave() {
    }

    public final void draw() {
        TextRenderer.drawText(counterText, rowX + (Assets.arrowUp.getWidth() / 2), Display.height / 2,
                3,
                1);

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

    public final boolean onUpKeyPressed() {
        Control rb;
        if ((rb = findControl(100)) != null) {
            rb.setPressed(true);
            return true;
        }
        return false;
    }

    public final boolean onDownKeyPressed() {
        Control rb;
        if ((rb = findControl(101)) != null) {
            rb.setPressed(true);
            return true;
        }
        return false;
    }

    public final boolean onDownKeyReleased() {
        if (++pageIndex >= 3) {
            pageIndex = 0;
        }
        this.refreshInfo();
        return true;
    }

    public final boolean onUpKeyReleased() {
        if (--pageIndex < 0) {
            pageIndex = 2;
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
                this.onUpKeyReleased();
                return true;
            }
            if (n == 101) {
                this.onDownKeyReleased();
                return true;
            }
        }
        return false;
    }

    public final void drawBackground() {
        Graphics.fillColoredRect(1971724, 0, 0, Display.width, Display.height);
    }
}
