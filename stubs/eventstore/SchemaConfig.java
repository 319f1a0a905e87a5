package eventstore;

/**
 * Stand-in for transport-runtime's SchemaManager and the version of its event database schema
 * (nothing here opens that database).
 */
public final class SchemaConfig {
    public static final int version = 1;
}
