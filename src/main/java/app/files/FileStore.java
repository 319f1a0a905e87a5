package app.files;

import android.content.Context;
import android.content.ContextWrapper;

import java.io.File;

/**
 * A file of the app's private files folder, named name + ".json".
 */
public class FileStore extends ContextWrapper {
    public final String name;

    public FileStore(int kind, Context context, String name) {
        super(context);
        this.name = name;
    }

    /**
     * Checks the files folder as a whole, not the named file.
     */
    public boolean isWritable() {
        return getFilesDir().canWrite();
    }

    /**
     * True when the file is missing or holds nothing yet.
     */
    public boolean isEmpty() {
        // getFileStreamPath resolves inside the files folder, and ".json" is added here, so name
        // must not carry the ending.
        File file = getFileStreamPath(name + ".json");
        return !file.exists() || file.length() == 0;
    }
}
