/*
 * Read store whose mode picks the source: mode 0 means packaged assets and makes isWritable throw
 * UnsupportedOperationException, while any other mode defers to FileStore's answer.
 */
package app.storage;

import android.content.Context;

public final class JsonReaderStore
        extends JsonReadStore {
    public final int mode;

    public JsonReaderStore(int mode, Context context, String fileName) {
        super(context, fileName);
        this.mode = mode;
    }

    @Override
    public boolean isWritable() {
        switch (mode) {
            case 0:
                throw new UnsupportedOperationException("Operation not supported");
            default:
                return super.isWritable();
        }
    }
}
