package base;

import app.storage.CacheJsonSource;

/**
 * Base of the JSON adapters: holds the source they read.
 */
public abstract class JsonAdapterBase {
    /**
     * Set once in the constructor and never replaced.
     */
    public final CacheJsonSource source;

    public JsonAdapterBase(CacheJsonSource source) {
        this.source = source;
    }
}
