/*
 * Opens the stored name plus ".json" in the app's private file storage as a UTF-8 JsonWriter.
 */
package app.storage;

import android.content.Context;
import android.util.JsonWriter;

import app.files.FileStore;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

public final class JsonWriteStore extends FileStore {
    public JsonWriteStore(Context context, String fileName) {
        super(1, context, fileName);
    }

    public JsonWriter openWriter() {
        try {
            String fullName = name + ".json";
            // MODE_PRIVATE without MODE_APPEND truncates an existing file, so each writer starts
            // the file over.
            FileOutputStream stream = super.openFileOutput(fullName, Context.MODE_PRIVATE);
            return new JsonWriter(new OutputStreamWriter(stream, StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
