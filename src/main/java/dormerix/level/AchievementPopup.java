/*
 * Shows one achievement popup at a time. Ids that arrive while a popup is up wait in a FIFO queue.
 * init must run first, because it loads the background image that render draws. render is called
 * every frame and does the timing: once the current popup is more than 2000 ms old, it starts the
 * next queued id or clears the popup. shownAt is shared state: 0 means idle, and any other value
 * is the start time of the popup on screen.
 */
package dormerix.level;

import dormerix.core.Display;
import dormerix.core.TextRenderer;
import dormerix.graphics.Graphics;
import javax.microedition.lcdui.Image;
import dormerix.graphics.ImageLoader;
import dormerix.system.OptionsScreen;
import java.util.Vector;

public final class AchievementPopup {

    /**
     * Pending QueuedAchievement entries, oldest first.
     */
    private static Vector queue = new Vector();

    /**
     * Start time of the current popup, or 0 when nothing is showing; both enqueue and render test
     * it against 0.
     */
    private static long shownAt = 0;

    private static float popupPosition;

    private static Image background = null;

    private static String message = new String();

    public static void init() {
        shownAt = 0L;
        background = ImageLoader.loadImage("/menu/achievement_popup.png");
        if (Display.width > Display.height) {
            popupPosition = 130.0f;
            return;
        }
        popupPosition = 680.0f;
    }

    /**
     * When the current popup passes 2000 ms, render shows the next queued id at once, with no idle
     * frame between popups. If the queue is empty, it resets shownAt to 0.
     */
    public static void render() {
        if (shownAt > 0) {
            long elapsed = Display.currentTime() - shownAt;
            if (elapsed > 2000) {
                if (queue.size() > 0) {
                    int id = ((QueuedAchievement) queue.elementAt(0)).id;
                    queue.removeElementAt(0);
                    show(id);
                    return;
                }
                shownAt = 0L;
                return;
            }
            float visibility = 0.0f;
            // Only the range 300 to 2000 ms gives visibility 1. Earlier frames get a partial value
            // and draw nothing, so the popup appears after a 300 ms delay.
            if (elapsed <= 300) {
                visibility = elapsed / 300.0f;
            } else if (elapsed <= 2500) {
                visibility = 1.0f;
            } else if (elapsed <= 2800) {
                visibility = 1.0f - (elapsed - 2500) / 300.0f;
            } else if (elapsed <= 3000) {
                visibility = 0.0f;
            }
            if (visibility == 1.0f) {
                // Landscape screens draw the popup at the bottom centre, and portrait screens at
                // the left edge, vertically centred.
                if (Display.width > Display.height) {
                    Graphics.drawImage(background, Display.width / 2, Display.height, 33);
                    TextRenderer.drawText(message, Display.width / 2, Display.height - (background.getHeight() / 2), 3, 0);
                    return;
                }
                Graphics.drawImage(background, 0, Display.height / 2, 6);
                TextRenderer.drawText(message, background.getWidth() / 2, Display.height / 2, 3, 1);
            }
        }
    }

    /**
     * If a popup is up, the id is queued and shown later by render; otherwise it is shown at once.
     */
    public static void enqueue(int id) {
        if (shownAt > 0) {
            QueuedAchievement pending = new QueuedAchievement();
            pending.id = id;
            queue.addElement(pending);
            return;
        }
        show(id);
    }

    private static void show(int id) {
        shownAt = Display.currentTime();
        // Only ids below 100 build a new text, which is inserted into the mission-completed
        // template. For larger ids the timer still restarts but the previous message is shown
        // again.
        if (id < 100) {
            StringBuffer value = new StringBuffer();
            value.append("");
            value.append(id);
            message = Display.texts.getText(OptionsScreen.language, "TID_MISSION_COMPLETED", "/v1", value.toString());
        }
    }
}
