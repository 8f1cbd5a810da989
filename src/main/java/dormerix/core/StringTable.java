package dormerix.core;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

import dormerix.system.ResourceLoader;

/**
 * The game's texts: one "KEY=text" line each, in UTF-8. In a text, "/v1" stands
 * for a value that the caller gives, and "+" breaks the line.
 */
public final class StringTable {
    private final Hashtable texts = new Hashtable();

    public StringTable(String path) {
        try {
            InputStream in = ResourceLoader.openStream(path);
            InputStreamReader reader = new InputStreamReader(in, "UTF-8");
            StringBuffer line = new StringBuffer();
            int c;
            do {
                c = reader.read();
                if (c == -1 || c == '\n' || c == '\r') {
                    String text = line.toString();
                    int eq = text.indexOf('=');
                    if (eq > 0) {
                        texts.put(text.substring(0, eq), text.substring(eq + 1));
                    }
                    line.setLength(0);
                } else {
                    line.append((char) c);
                }
            } while (c != -1);
            reader.close();
        } catch (Exception e) {
            Logger.log(16, "Texts " + path + " loading error: " + e);
        }
    }

    /* The table holds one language; a missing key shows as itself. */
    public String getText(int language, String key) {
        String text = (String) texts.get(key);
        return text != null ? text : key;
    }

    public String getText(int language, String key, String variable, String value) {
        String text = getText(language, key);
        int at = text.indexOf(variable);
        if (at < 0) {
            return text;
        }
        return text.substring(0, at) + value + text.substring(at + variable.length());
    }
}
