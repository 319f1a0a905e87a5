// Stand-in for javax.inject.Provider as the Dagger components inside datatransport's
// transport-runtime (carried by Play Billing) use it.
package supply;

public interface ValueSupplier {
    Object get();
}
