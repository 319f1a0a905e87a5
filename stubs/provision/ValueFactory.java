package provision;

import supply.ValueSupplier;

/**
 * Stand-in for Dagger's Factory inside datatransport's transport-runtime: a provider of a module's
 * value.
 */
public interface ValueFactory extends ValueSupplier {
}
