/*
 * Holds the player's career progress in static fields and persists it to the "UserCareer" record
 * store. load fills the fields and must run before save does anything. save writes the fields back
 * in exactly the order load reads them: score, 100 slot ints, reserved, points, 10 record ints,
 * four flags, then stage. That comes to 114 ints plus 4 one-byte booleans, 460 bytes in all. Any
 * field added to one method must be added to the other at the same position, or every later value
 * is misread.
 */
package dormerix.level;

import dormerix.system.RecordStore;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class CareerSave {

    /**
     * Starts at 1 and only grows through advanceStage; reset puts it back to 1.
     */
    private static int stage = 1;

    private static int score = 0;

    /**
     * Always 100 entries: load and save both read and write a fixed 100 values.
     */
    public static int[] slots = new int[100];

    private static int reserved = 0;

    public static int points = 0;

    private static int[] records = null;

    /* Saving is only allowed once the career has been loaded. */
    private static boolean loaded = false;

    public static boolean firstFlag = true;

    /* Set when a run starts, cleared once its tutorial has been shown. */
    public static boolean showTutorial = false;

    /* The goal of the score mission (1), which is offered once it is above 0. */
    public static int scoreGoal = 0;

    private static boolean secondFlag = true;
    private static boolean thirdFlag = true;
    private static boolean fourthFlag = true;

    /**
     * Restores every field to its starting value. load calls it first so that a missing store or a
     * failed read leaves a fresh career.
     */
    public static void reset() {
        score = 0;
        slots = new int[100];
        for (int i = 0; i < 100; i++) {
            slots[i] = 0;
        }
        reserved = 0;
        points = 0;
        // records is allocated only here, so load relies on reset running first to have an array
        // to read into.
        records = new int[10];
        for (int i = 0; i < 10; i++) {
            records[i] = 0;
        }
        firstFlag = true;
        secondFlag = true;
        thirdFlag = true;
        fourthFlag = true;
        stage = 1;
    }

    /**
     * loaded is set before the store is opened, so save works even when no store exists yet. In
     * that case a fresh career is written the first time save runs.
     */
    public static void load() {
        reset();
        loaded = true;
        RecordStore store = RecordStore.open("UserCareer");
        if (store == null) {
            return;
        }
        try {
            DataInputStream input = store.openInputStream();
            // An empty store (0 bytes available) keeps the reset defaults.
            if (input != null && input.available() > 0) {
                score = input.readInt();
                slots = new int[100];
                for (int i = 0; i < 100; i++) {
                    slots[i] = input.readInt();
                }
                reserved = input.readInt();
                points = input.readInt();
                for (int i = 0; i < 10; i++) {
                    records[i] = input.readInt();
                }
                firstFlag = input.readBoolean();
                secondFlag = input.readBoolean();
                thirdFlag = input.readBoolean();
                fourthFlag = input.readBoolean();
                stage = input.readInt();
            }
            store.close();
        } catch (Exception e) {
            // A short or corrupt record throws partway through. Calling reset again discards the
            // half-read values.
            reset();
        }
    }

    public static void save() {
        // Until load has run, the fields hold defaults, and writing them would overwrite the
        // stored career.
        if (!loaded) {
            return;
        }
        if (slots == null) {
            return;
        }
        RecordStore store = RecordStore.openWrite("UserCareer");
        if (store == null) {
            return;
        }
        try {
            DataOutputStream output = store.openOutputStream();
            // Write order must mirror the read order in load exactly.
            output.writeInt(score);
            for (int i = 0; i < 100; i++) {
                output.writeInt(slots[i]);
            }
            output.writeInt(reserved);
            output.writeInt(points);
            for (int i = 0; i < 10; i++) {
                output.writeInt(records[i]);
            }
            output.writeBoolean(firstFlag);
            output.writeBoolean(secondFlag);
            output.writeBoolean(thirdFlag);
            output.writeBoolean(fourthFlag);
            output.writeInt(stage);
            store.close();
        } catch (IOException e) {
        }
    }

    public static void setScore(int value) {
        score = value;
    }

    public static int getScore() {
        return score;
    }

    /* Sets the score to 17 and the first 17 slots to 3. */
    public static void fillSlots() {
        score = 17;
        for (int i = 0; i < 17; i++) {
            slots[i] = 3;
        }
    }

    public static void advanceStage() {
        stage++;
    }

    public static int getStage() {
        return stage;
    }
}
