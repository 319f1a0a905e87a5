// Stand-in for Dagger's Factory inside datatransport's transport-runtime: a provider of a module's
// value.
package provision;

import supply.ValueSupplier;

public interface ValueFactory extends ValueSupplier {
}
