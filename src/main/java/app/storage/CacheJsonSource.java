/*
 * Context wrapper that keeps a context and a JSON file name and leaves subclasses to supply the
 * JsonReaderStore that reads that file.
 */
package app.storage;

import android.content.Context;
import android.content.ContextWrapper;

public abstract class CacheJsonSource extends ContextWrapper {
    public final String fileName;
    public final Context context;

    public CacheJsonSource(Context context, String fileName) {
        super(context);
        this.context = context;
        this.fileName = fileName;
    }

    public abstract JsonReaderStore input();
}
