/*
 * Mission browser laid out for a rotated display. Previous and next arrows are stacked at the
 * right edge with the page number between them, and two vertical text boxes to their left show the
 * mission description and its progress. The three pages wrap around. A key press only shows an
 * arrow as pressed; the key release or the arrow's command changes the page and rebuilds the texts
 * through refreshInfo. The page index is static but reset to 0 in the constructor, so each new
 * screen opens on the first mission.
 */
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
        this.setBackgrounds(null, null, Assets.topBar, Assets.bottomBar);
        Missions.refresh();
        // Column for both arrows, one and a half arrow widths in from the right edge, e.g. 240 -
        // 20 * 1.5 = 210.
        rowX = (int) (Display.width - Assets.arrowLeft.getWidth() * 1.5f);
        // Rotated layout: the buttons are stacked vertically.
        int upY = Assets.arrowLeft.getWidth() + Assets.arrowLeft.getWidth() / 2;
        // The up arrow sits 1.5 arrow widths from the top, and the down arrow about the same
        // distance from the bottom.
        int downY = Display.height - (int) (Assets.arrowLeft.getWidth() + Assets.arrowRight.getWidth() * 1.5f);
        // Command 101 is next and 100 is previous; the key handlers and onCommand look the
        // controls up by these ids.
        ArrowButton next = new ArrowButton(rowX, downY, Assets.arrowDown, Assets.arrowDownPressed, 101);
        next.setListener(this);
        next.setDirection(1f);
        this.addControl(next);

        ArrowButton previous = new ArrowButton(rowX, upY, Assets.arrowUp, Assets.arrowUpPressed, 100);
        previous.setListener(this);
        previous.setDirection(-1f);
        this.addControl(previous);
        int infoHeight = Display.height;
        // Each text box is four lines wide. The description box starts three line heights plus an
        // arrow height left of the arrow column, and the progress box sits one box width further
        // left.
        int infoWidth = Display.font.getLineHeight() << 2;
        int infoX = rowX - Assets.arrowLeft.getHeight() - Display.font.getLineHeight() * 3;

        infoBar = new VerticalTextBox(false, infoX, 0, infoWidth, infoHeight);
        hintBar = new VerticalTextBox(false, infoX - infoWidth, 0, infoWidth, infoHeight);
        MirroredMissionsScreen.pageIndex = 0;
        this.refreshInfo();
    }

    // Fills the counter, description and progress texts for the current mission page.
    private void refreshInfo() {
        counterText = Display.font.convert
                ("" + (1 + pageIndex));
        // A finished mission shows its goal on both sides, otherwise its current progress; unit 1
        // appends "m". So 120 of 500 gives "120/500m", and a finished one gives "500/500m".
        String progressText = (Missions.isDone(pageIndex) ? ""
                + Missions.getGoal(pageIndex)
                : "" + Missions.getProgress(pageIndex))
                + "/" + Missions.getGoal(pageIndex)
                + (Missions.getUnit(pageIndex) == 1 ? "m" : "");
        // The goal, with the same unit suffix, is passed with the "/v1" argument when the
        // description text is fetched.
        String descriptionText = Display.texts.getText(OptionsScreen.language, Missions.getDescription(pageIndex),
                "/v1", "" + Missions.getGoal(pageIndex)
                + (Missions.getUnit(pageIndex) == 1 ? "m" : ""));
        infoBar.setText(descriptionText);
        hintBar.setText(Display.getFont(0).convert(progressText));
    }

    public final void onLeave() {
    }

    public final void draw() {
        // The page number is centred on the arrow column, halfway down the screen.
        TextRenderer.drawText(counterText, rowX + (Assets.arrowUp.getWidth() / 2), Display.height / 2,
                3,
                1);

        infoBar.draw();
        hintBar.draw();
    }

    public final boolean onCancel() {
        // Only closes when a return screen was set, as the main menu does; otherwise the cancel is
        // left unhandled.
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
        Control arrow;
        if ((arrow = findControl(100)) != null) {
            arrow.setPressed(true);
            return true;
        }
        return false;
    }

    public final boolean onDownKeyPressed() {
        Control arrow;
        if ((arrow = findControl(101)) != null) {
            arrow.setPressed(true);
            return true;
        }
        return false;
    }

    public final boolean onDownKeyReleased() {
        // Down goes forward through pages 0 to 2, wrapping 2 to 0.
        if (++pageIndex >= 3) {
            pageIndex = 0;
        }
        this.refreshInfo();
        return true;
    }

    public final boolean onUpKeyReleased() {
        // Up goes back, wrapping 0 to 2.
        if (--pageIndex < 0) {
            pageIndex = 2;
        }
        this.refreshInfo();
        return true;
    }

    public final boolean onRightSoftKey() {
        return false;
    }

    public final boolean onCommand(int id, boolean remote) {
        // The superclass gets the first chance. Only unhandled local commands release the pressed
        // arrows and turn the page.
        if (super.onCommand(id, remote)) {
            return true;
        }
        if (!remote) {
            this.releaseControls();
            if (id == 100) {
                this.onUpKeyReleased();
                return true;
            }
            if (id == 101) {
                this.onDownKeyReleased();
                return true;
            }
        }
        return false;
    }

    public final void drawBackground() {
        // Plain fill only, with no borders or logo.
        Graphics.fillColoredRect(1971724, 0, 0, Display.width, Display.height);
    }
}
