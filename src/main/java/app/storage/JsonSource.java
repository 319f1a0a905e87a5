/*
 * Picks the read and write stores for one JSON file by mode; mode 0 gets an asset reader and no
 * writer.
 */
package app.storage;

import android.content.Context;

public final class JsonSource extends CacheJsonSource {
    public final int mode;

    public JsonSource(int mode, Context context, String fileName) {
        super(context, fileName);
        this.mode = mode;
    }

    @Override
    public JsonReaderStore input() {
        switch (mode) {
            case 0:
                return new JsonReaderStore(0, context, fileName);
            default:
                // Any non-zero mode, e.g. 2, becomes 1, so the reader opens the file from app
                // storage.
                return new JsonReaderStore(1, context, fileName);
        }
    }

    public JsonWriteStore output() {
        switch (mode) {
            case 0:
                // Mode 0 reads packaged assets, which are read-only, so no writer is offered.
                throw new UnsupportedOperationException("Operation not supported");
            default:
                return new JsonWriteStore(context, fileName);
        }
    }
}
