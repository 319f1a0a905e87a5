// Stand-in for transport-runtime's EventStoreConfig and its default instance.
package eventstore;

public final class StoreConfig {
    public static final StoreConfig defaults = new StoreConfig();
}
