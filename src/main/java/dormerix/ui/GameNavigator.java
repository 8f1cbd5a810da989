package dormerix.ui;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import dormerix.app.KeyEvent;
import dormerix.core.Display;
import dormerix.graphics.Graphics;
import dormerix.screens.GameplayHud;

/**
 * The base of every screen, and the navigation between them.
 *
 * One screen is current and, over it, a dialog may be shown. At the end of a
 * frame the current screen gives way when it has finished or another was
 * pushed: to the screen shown or opened next, else to its child, else to the
 * screen it returns to, else to the last one in the stack, else, during a run,
 * to the run's HUD. A finished screen with nowhere to go stays.
 */
public class GameNavigator {
    /**
     * The navigation is static, so the whole application has one set of screens.
     */
    private static GameNavigator current = null;
    private static GameNavigator pending = null;
    /**
     * True when pending came from push: step then switches without waiting for current to finish.
     */
    private static boolean pushed = false;
    private static GameNavigator dialog = null;
    /**
     * Filled through stack(). step takes from its end, showScreen empties it.
     */
    private static final Vector screens = new Vector();

    public boolean finished = false;
    public boolean ready = true;
    public boolean overlay = true;
    public GameNavigator returnScreen = null;
    private GameNavigator child = null;

    public int layoutX, layoutY, layoutWidth, layoutHeight, boxHeight, viewWidth;
    private final Image[] backgrounds = new Image[4];
    private final Vector items = new Vector();
    private final Vector controls = new Vector();
    private Control held = null;

    public GameNavigator() {
        // This runs before a subclass's field initialisers. An override of setupScreen or layout
        // sees those fields still at their defaults.
        setupScreen();
    }

    // navigation

    public static GameNavigator current() {
        return current;
    }

    /* The dialog when one is shown, else the current screen: the one that takes input. */
    public static GameNavigator top() {
        return dialog != null ? dialog : current;
    }

    public static Vector stack() {
        return screens;
    }

    public static GameNavigator getPending() {
        return pending;
    }

    /* The screen comes when the current one has finished. */
    public static void open(GameNavigator screen) {
        // This also cancels a push that has not happened yet, so current must finish before the
        // screen comes.
        pending = screen;
        pushed = false;
    }

    /* The screen comes at once, over the current one, which does not finish. */
    public static void push(GameNavigator screen) {
        pending = screen;
        // push(null) clears any pending screen and switches nothing.
        pushed = screen != null;
    }

    /* The current screen finishes for this one; null forgets what was to be shown. */
    public static void show(GameNavigator screen) {
        open(screen);
        // show(null) clears what was pending but does not finish current.
        if (screen != null && current != null) {
            current.finished = true;
        }
    }

    /* The screen becomes current now, and the stack is emptied. */
    public static void showScreen(GameNavigator screen) {
        // The screen becomes current at once, without waiting for step. It must not be null.
        screens.removeAllElements();
        pending = null;
        pushed = false;
        enter(screen);
    }

    /* The screen is shown over the current one; null closes the dialog. */
    public static void showDialog(GameNavigator screen) {
        // A dialog already shown is replaced without finishing it; the dialog that replaces it is
        // activated.
        dialog = screen;
        if (screen != null) {
            screen.onActivate();
        }
    }

    private static void enter(GameNavigator screen) {
        current = screen;
        // Cleared so that a screen entered again, such as a return screen, does not leave on the
        // very next step.
        screen.finished = false;
        screen.onActivate();
    }

    public static void step(float seconds) {
        // While a dialog is shown, the current screen is neither updated nor switched.
        if (dialog != null) {
            dialog.update(seconds);
            // The dialog's own update may have closed it or opened another, so the field is read
            // again.
            if (dialog != null && dialog.finished) {
                dialog = null;
            }
            return;
        }
        if (current == null) {
            return;
        }
        current.update(seconds);
        if (!current.finished && !pushed) {
            return;
        }
        // What comes next: the pending screen, then the child, then the return screen, then the
        // last screen in the stack, then a new HUD during a run.
        GameNavigator next = pending;
        if (next == null) {
            next = current.child != null ? current.child : current.returnScreen;
        }
        if (next == null && !screens.isEmpty()) {
            next = (GameNavigator) screens.lastElement();
            // The screen taken from the stack leaves it.
            screens.removeElement(next);
        }
        if (next == null && Display.state == 5) {
            next = new GameplayHud();
        }
        // Both are cleared even when a child, return screen or stacked screen was chosen, so a
        // pending screen never outlives one switch.
        pending = null;
        pushed = false;
        if (next != null) {
            enter(next);
        } else {
            // With nowhere to go, the screen stays current and stops being finished, so step does
            // not try again every frame.
            current.finished = false;
        }
    }

    /* An overlay is drawn over the screens in the stack. */
    public static void drawScreens() {
        if (current != null) {
            // Stacked screens are drawn bottom first, and only when the current screen is an
            // overlay.
            for (int i = 0; current.overlay && i < screens.size(); i++) {
                ((GameNavigator) screens.elementAt(i)).paint();
            }
            current.paint();
        }
        // The dialog is drawn last, over everything.
        if (dialog != null) {
            dialog.paint();
        }
    }

    // the screen

    public GameNavigator child() {
        return child;
    }

    public void setChild(GameNavigator screen) {
        child = screen;
    }

    public void setReturnScreen(GameNavigator screen) {
        returnScreen = screen;
    }

    public void setupScreen() {
        viewWidth = Display.width;
        layout();
    }

    /* The box that the screen's items are laid out in. */
    public void layout() {
        layoutX = 0;
        // On a 480-high display the box starts at y 160 and is 260 high: 480 - 160 - 60.
        layoutY = Display.height / 3;
        layoutWidth = Display.width;
        layoutHeight = Display.height - layoutY - Display.height / 8;
        boxHeight = layoutHeight;
    }

    /* The images drawn at the left, right, top and bottom edge over the background. */
    public void setBackgrounds(Image left, Image right, Image top, Image bottom) {
        backgrounds[0] = left;
        backgrounds[1] = right;
        backgrounds[2] = top;
        backgrounds[3] = bottom;
    }

    public void paint() {
        drawBackground();
        // The edge images are drawn at the middle of each side. Anchor 6 is LEFT|VCENTER, 10 is
        // RIGHT|VCENTER, 17 is TOP|HCENTER and 33 is BOTTOM|HCENTER.
        int[] x = {0, Display.width, Display.width / 2, Display.width / 2};
        int[] y = {Display.height / 2, Display.height / 2, 0, Display.height};
        int[] anchor = {6, 10, 17, 33};
        for (int i = 0; i < 4; i++) {
            if (backgrounds[i] != null) {
                Graphics.drawImage(backgrounds[i], x[i], y[i], anchor[i]);
            }
        }
        // Screen content goes over the background and edges; items and then controls go over it.
        draw();
        for (int i = 0; i < items.size(); i++) {
            ((Control) items.elementAt(i)).draw();
        }
        for (int i = 0; i < controls.size(); i++) {
            ((Control) controls.elementAt(i)).draw();
        }
    }

    public void drawBackground() {
        Graphics.fillColoredRect(1971724, 0, 0, Display.width, Display.height);
    }

    /* The screen's own content, between its background and its controls. */
    public void draw() {
    }

    public void update(float seconds) {
        onUpdate(seconds);
    }

    public void onUpdate(float seconds) {
    }

    /* The screen becomes current. */
    public void onActivate() {
        // A control left pressed from before is drawn unpressed when the screen comes back.
        onReset();
    }

    public void onReset() {
        releaseControls();
    }

    /* The game is hidden: a run pauses. */
    public void onHide() {
    }

    // controls and items

    public void addControl(Control control) {
        controls.addElement(control);
    }

    public Control findControl(int id) {
        return find(controls, id);
    }

    public void releaseControls() {
        release(items);
        release(controls);
        held = null;
    }

    /* Items are the controls that the keys move the check between. */
    public void addItem(Control item) {
        // Only items are given the screen as listener here. A control from addControl keeps
        // whatever listener it was given.
        item.setListener(this);
        items.addElement(item);
    }

    public Control itemAt(int id) {
        return find(items, id);
    }

    public void clearChecks() {
        for (int i = 0; i < items.size(); i++) {
            ((Control) items.elementAt(i)).setChecked(false);
        }
    }

    public boolean selectNext() {
        return false;
    }

    public boolean selectPrevious() {
        return false;
    }

    private static Control find(Vector list, int id) {
        for (int i = 0; i < list.size(); i++) {
            if (((Control) list.elementAt(i)).id == id) {
                return (Control) list.elementAt(i);
            }
        }
        return null;
    }

    private static void release(Vector list) {
        for (int i = 0; i < list.size(); i++) {
            ((Control) list.elementAt(i)).setPressed(false);
        }
    }

    private Control controlAt(int x, int y) {
        // Items are searched before controls, so where they overlap the item gets the tap.
        for (int i = 0; i < items.size() + controls.size(); i++) {
            Control c = (Control) (i < items.size() ? items.elementAt(i) : controls.elementAt(i - items.size()));
            if (c.contains(x, y)) {
                return c;
            }
        }
        return null;
    }

    // input

    /* A control pressed and let go tells its listener; a tap elsewhere is fire, or confirm where the screen has no controls. */
    public boolean onPointer(int x, int y, boolean down) {
        if (down) {
            // The pressed control is remembered, so the release goes to it wherever the pointer is
            // let go.
            held = controlAt(x, y);
            if (held == null) {
                return false;
            }
            held.setPressed(true);
            return held.listener.onSelect(held.id, true);
        }
        Control control = held;
        held = null;
        if (control == null) {
            // A screen with neither items nor controls takes a tap as confirm; any other screen
            // takes it as fire.
            return items.isEmpty() && controls.isEmpty() ? onConfirm() : onFire();
        }
        control.setPressed(false);
        return control.listener.onSelect(control.id, false);
    }

    /* A control pressed (true) or let go (false): a control let go is its command. */
    public boolean onSelect(int id, boolean pressed) {
        // The press itself does nothing; the release runs the command, with remote false.
        return !pressed && onCommand(id, false);
    }

    /* remote: the command came from elsewhere than the screen's own controls. */
    public boolean onCommand(int id, boolean remote) {
        return false;
    }

    /* Keys act when they go down for the directions, when they are let go for the rest. */
    public boolean onKeyEvent(KeyEvent keyEvent) {
        int action = Display.gameAction(keyEvent.key);
        if (keyEvent.repeat) {
            // The confirm and back codes are checked before the game action, so they never reach
            // the direction or fire cases.
            if (keyEvent.key == Display.keyConfirm) {
                return onRepeatConfirm();
            }
            if (keyEvent.key == Display.keyBack) {
                return onRepeatBack();
            }
            switch (action) {
                case Canvas.UP: return onUpKeyPressed();
                case Canvas.DOWN: return onDownKeyPressed();
                case Canvas.LEFT: return onLeftKeyPressed();
                case Canvas.RIGHT: return onRightKeyPressed();
                default: return false;
            }
        }
        // Any key event that is not a repeat first releases the pressed controls.
        cancelRepeat();
        if (keyEvent.key == Display.keyConfirm) {
            return onConfirm();
        }
        if (keyEvent.key == Display.keyBack) {
            return onBack();
        }
        // -6 and -7 are the soft keys, the codes Emulator sends as SOFT_LEFT and SOFT_RIGHT.
        if (keyEvent.key == -6) {
            return onLeftSoftKey();
        }
        if (keyEvent.key == -7) {
            return onRightSoftKey();
        }
        switch (action) {
            case Canvas.UP: return onUpKeyReleased();
            case Canvas.DOWN: return onDownKeyReleased();
            case Canvas.LEFT: return onLeftKeyReleased();
            case Canvas.RIGHT: return onRightKeyReleased();
            case Canvas.FIRE: return onFire();
            default: return false;
        }
    }

    /* The confirm or back key is held down. */
    public boolean onRepeatConfirm() {
        return false;
    }

    public boolean onRepeatBack() {
        return false;
    }

    /* The held key is let go: what it pressed is released. */
    public void cancelRepeat() {
        releaseControls();
    }

    public boolean onConfirm() {
        return onFire();
    }

    /* Fire, or a tap on the screen outside its controls. */
    public boolean onFire() {
        return false;
    }

    /* Back leaves the screen, unless it cancels something itself. */
    public boolean onBack() {
        if (!onCancel()) {
            finished = true;
        }
        return true;
    }

    public boolean onCancel() {
        return false;
    }

    public boolean onLeftSoftKey() {
        // By default the left soft key confirms and the right soft key goes back.
        return onConfirm();
    }

    public boolean onRightSoftKey() {
        return onBack();
    }

    public boolean onUpKeyPressed() {
        return selectPrevious();
    }

    public boolean onDownKeyPressed() {
        return selectNext();
    }

    public boolean onLeftKeyPressed() {
        return selectPrevious();
    }

    public boolean onRightKeyPressed() {
        return selectNext();
    }

    public boolean onUpKeyReleased() {
        return false;
    }

    public boolean onDownKeyReleased() {
        return false;
    }

    public boolean onLeftKeyReleased() {
        return false;
    }

    public boolean onRightKeyReleased() {
        return false;
    }
}
