package dormerix.system;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A saved record, kept as the one record of an RMS record store of its name:
 * opened to read what was saved, or to write it anew when closed.
 */
public final class RecordStore {
    private final String name;
    /**
     * This is null when the store exists but holds no record yet.
     */
    private byte[] saved;
    private ByteArrayOutputStream written;

    private RecordStore(String name) {
        this.name = name;
    }

    /* The saved record, or null when nothing was saved yet. */
    public static RecordStore open(String name) {
        try {
            // false means a missing store is not created. The exception that follows is caught,
            // and null is returned.
            javax.microedition.rms.RecordStore rs = javax.microedition.rms.RecordStore.openRecordStore(name, false);
            RecordStore store = new RecordStore(name);
            if (rs.getNumRecords() > 0) {
                // RMS record ids start at 1, and the one record of the store is always 1.
                store.saved = rs.getRecord(1);
            }
            rs.closeRecordStore();
            return store;
        } catch (Exception e) {
            return null;
        }
    }

    public static RecordStore openWrite(String name) {
        RecordStore store = new RecordStore(name);
        // Only a store opened here has a buffer. close on a store opened for reading does nothing.
        store.written = new ByteArrayOutputStream();
        return store;
    }

    public DataInputStream openInputStream() {
        return saved == null ? null : new DataInputStream(new ByteArrayInputStream(saved));
    }

    /**
     * This is only for a store from openWrite; nothing is saved until close.
     */
    public DataOutputStream openOutputStream() {
        return new DataOutputStream(written);
    }

    /* Saves what was written, in place of the record saved before. */
    public void close() throws IOException {
        if (written == null) {
            return;
        }
        try {
            // true creates the store on the first save.
            javax.microedition.rms.RecordStore rs = javax.microedition.rms.RecordStore.openRecordStore(name, true);
            byte[] data = written.toByteArray();
            try {
                // The first save adds record 1; every later save overwrites it.
                if (rs.getNumRecords() == 0) {
                    rs.addRecord(data, 0, data.length);
                } else {
                    rs.setRecord(1, data, 0, data.length);
                }
            } finally {
                // The store is closed even when the write fails.
                rs.closeRecordStore();
            }
        } catch (Exception e) {
            // Any RMS failure becomes an IOException that names the store.
            throw new IOException("Saving " + name + ": " + e);
        }
    }
}
