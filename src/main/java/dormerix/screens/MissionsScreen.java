/*
 * Mission browser for the normal layout. Previous and next arrows sit on a row at the top with the
 * page number centred between them, and two text boxes underneath show the mission description and
 * its progress. There are three pages that wrap. Pressing left or right only shows the arrow as
 * pressed; the release or the arrow's command moves the page and calls refreshInfo to rebuild all
 * three texts. The static page index is reset to 0 in each constructor.
 */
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
        this.setBackgrounds(null, null, Assets.topBar, Assets.bottomBar);
        Missions.refresh();
        // The arrow row's y is half an arrow width, which is also used as the left arrow's x.
        int y = Assets.arrowLeft.getWidth() / 2;
        this.rowY = y;
        int leftX = Assets.arrowLeft.getWidth() / 2;
        // The right arrow ends half an arrow width from the right edge, e.g. 240 - (int)(20 * 1.5)
        // = 210.
        int rightX = Display.width - (int) (Assets.arrowRight.getWidth() * 1.5f);
        // Ids 101 (next) and 100 (previous) are what findControl and onCommand match on.
        ArrowButton next = new ArrowButton(rightX, y, Assets.arrowRight, Assets.arrowRightPressed, 101);
        next.setListener(this);
        next.setDirection(1f);
        this.addControl(next);

        ArrowButton previous = new ArrowButton(leftX, y, Assets.arrowLeft, Assets.arrowLeftPressed, 100);
        previous.setListener(this);
        previous.setDirection(-1f);
        this.addControl(previous);
        int infoWidth = Display.width;
        int infoHeight = Display.font.getLineHeight() << 2;
        // The description box is four lines tall and placed below the arrow row. The progress box
        // follows after a one-line gap and is one line tall.
        int infoY = y + (Assets.arrowLeft.getHeight() / 2) + (infoHeight / 2);

        infoBar = new TextBox(false, 0, infoY, infoWidth, infoHeight);
        hintBar = new TextBox(false, 0, infoY + infoHeight + Display.font.getLineHeight(),
                infoWidth, Display.font.getLineHeight());
        MissionsScreen.pageIndex = 0;
        this.refreshInfo();
    }

    // Fills the counter, description and progress texts for the current mission page.
    private void refreshInfo() {
        counterText = Display.font.convert
                ("" + (1 + MissionsScreen.pageIndex));
        // Finished missions show goal/goal and others progress/goal; unit 1 adds "m", e.g.
        // "120/500m".
        String progressText = (Missions.isDone(MissionsScreen.pageIndex) ? ""
                + Missions.getGoal(MissionsScreen.pageIndex)
                : "" + Missions.getProgress(MissionsScreen.pageIndex))
                + "/" + Missions.getGoal(MissionsScreen.pageIndex)
                + (Missions.getUnit(MissionsScreen.pageIndex) == 1 ? "m" : "");
        // The goal, with its unit suffix, goes with the "/v1" argument to the description lookup.
        String descriptionText = Display.texts.getText(OptionsScreen.language, Missions.getDescription(MissionsScreen.pageIndex),
                "/v1", "" + Missions.getGoal(MissionsScreen.pageIndex)
                + (Missions.getUnit(MissionsScreen.pageIndex) == 1 ? "m" : ""));
        infoBar.setText(descriptionText);
        hintBar.setText(Display.getFont(0).convert(progressText));
    }

    public final void onLeave() {
    }

    public final void draw() {
        // The counter is centred across the screen, level with the middle of the arrows.
        TextRenderer.drawText(counterText, Display.width / 2, rowY + (Assets.arrowRight.getHeight() / 2),
                3, 0);

        infoBar.draw();
        hintBar.draw();
    }

    public final boolean onCancel() {
        // Closing needs a return screen, which is set when the screen is opened from the main
        // menu; without one the cancel is not consumed.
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
        Control arrow;
        if ((arrow = findControl(100)) != null) {
            // Pressing only highlights the arrow; the page changes on release.
            arrow.setPressed(true);
            return true;
        }
        return false;
    }

    public final boolean onRightKeyPressed() {
        Control arrow;
        if ((arrow = findControl(101)) != null) {
            arrow.setPressed(true);
            return true;
        }
        return false;
    }

    public final boolean onRightKeyReleased() {
        // Forward through pages 0 to 2, wrapping 2 back to 0.
        if (++pageIndex >= 3) {
            pageIndex = 0;
        }
        this.refreshInfo();
        return true;
    }

    public final boolean onLeftKeyReleased() {
        // Backward, wrapping 0 to 2.
        if (--MissionsScreen.pageIndex < 0) {
            MissionsScreen.pageIndex = 2;
        }
        this.refreshInfo();
        return true;
    }

    public final boolean onRightSoftKey() {
        return false;
    }

    public final boolean onCommand(int id, boolean remote) {
        // Local commands the superclass ignores release the highlighted arrows; then 100 turns
        // back a page and 101 forward.
        if (super.onCommand(id, remote)) {
            return true;
        }
        if (!remote) {
            this.releaseControls();
            if (id == 100) {
                this.onLeftKeyReleased();
                return true;
            }
            if (id == 101) {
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
