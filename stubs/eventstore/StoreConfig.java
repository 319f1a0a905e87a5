package eventstore;

/**
 * Stand-in for transport-runtime's EventStoreConfig and its default instance.
 */
public final class StoreConfig {
    public static final StoreConfig defaults = new StoreConfig();
}
