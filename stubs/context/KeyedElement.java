// Stand-in for kotlin.coroutines.AbstractCoroutineContextElement: a context element under a key.
package context;

import keys.HandlerKey;

public abstract class KeyedElement {
    public final HandlerKey key;

    public KeyedElement(HandlerKey key) {
        this.key = key;
    }
}
