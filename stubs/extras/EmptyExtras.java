package extras;

/**
 * Stand-in for lifecycle's CreationExtras.Empty.
 */
public final class EmptyExtras extends CreationExtras {
    public static final EmptyExtras INSTANCE = new EmptyExtras();

    private EmptyExtras() {
    }
}
