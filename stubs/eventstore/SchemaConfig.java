// Stand-in for transport-runtime's SchemaManager and the version of its event database schema
// (nothing here opens that database).
package eventstore;

public final class SchemaConfig {
    public static final int version = 1;
}
