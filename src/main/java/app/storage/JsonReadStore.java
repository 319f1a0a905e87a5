/*
 * Opens the stored name plus ".json" as a UTF-8 JsonReader. The source depends on the mode of the
 * JsonReaderStore this object must be: mode 0 opens it from the app's packaged assets, and any
 * other mode from the app's private files.
 */
package app.storage;

import android.content.Context;
import android.util.JsonReader;

import app.files.FileStore;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public abstract class JsonReadStore extends FileStore {
    public JsonReadStore(Context context, String fileName) {
        super(1, context, fileName);
    }

    public final JsonReader openReader() {
        try {
            String fileName = name + ".json";
            InputStreamReader inputStreamReader = null;
            // The cast requires this object to be a JsonReaderStore, where mode lives; another
            // subclass would fail here with ClassCastException.
            JsonReaderStore store = (JsonReaderStore) this;
            int mode = store.mode;
            switch (mode) {
                case 0:
                    inputStreamReader = new InputStreamReader(store.getAssets().open(fileName), StandardCharsets.UTF_8);
                    break;
                default:
                    InputStream stream = store.openFileInput(fileName);
                    Charset utf8 = StandardCharsets.UTF_8;
                    inputStreamReader = new InputStreamReader(stream, utf8);
                    break;

            }
            return new JsonReader(inputStreamReader);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
