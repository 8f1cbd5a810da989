/*
 * Lays the items out on every frame rather than when they are added. Rows fit the layout box but
 * are capped at two text lines. The column is centred vertically, and each item takes the middle
 * half of the width. Only the selected item is checked. Selection wraps at both ends.
 */
package dormerix.ui;

import dormerix.core.Display;

/**
 * A list of text items, one above the other in the layout box; the keys move
 * the selection and confirm chooses it. Item i sends the command 1000 + i.
 */
public class MenuScreen extends GameNavigator {
    public int selectedIndex = 0;
    public boolean showHeader = true;
    private int count = 0;

    public void addItem(String text) {
        addSpecialItem(text, false);
    }

    public void addSpecialItem(String text, boolean special) {
        Control item = new Control(1000 + count);
        item.setLabel(text);
        item.special = special;
        addItem(item);
        count++;
    }

    public void draw() {
        // With boxHeight 200, 4 items and 20 px lines, rows are min(50, 40) = 40 px. The max keeps
        // an empty menu from dividing by zero.
        int rowHeight = Math.min(boxHeight / Math.max(count, 1), 2 * Display.font.getLineHeight());
        int top = layoutY + (layoutHeight - count * rowHeight) / 2;
        for (int i = 0; i < count; i++) {
            Control item = itemAt(1000 + i);
            item.x = layoutX + layoutWidth / 4;
            item.y = top + i * rowHeight;
            item.width = layoutWidth / 2;
            item.height = rowHeight - 4;
            item.setChecked(i == selectedIndex);
        }
    }

    public boolean selectNext() {
        // This needs at least one item, since the index is taken modulo count.
        selectedIndex = (selectedIndex + 1) % count;
        return true;
    }

    public boolean selectPrevious() {
        // Adding count - 1 steps back without going negative: from 0 with 3 items it gives 2.
        selectedIndex = (selectedIndex + count - 1) % count;
        return true;
    }

    public boolean onSelect(int id, boolean pressed) {
        if (pressed) {
            // A press selects the item before the base class handles it.
            selectedIndex = id - 1000;
        }
        return super.onSelect(id, pressed);
    }
}
