/*
 * Forwards getValue to a wrapped StateHolder, exposing only its read side.
 */
package app.state;

public final class ValueWrapper implements ValueHolder {
    public final ValueHolder source;

    public ValueWrapper(StateHolder source) {
        this.source = source;
    }

    @Override
    public final Object getValue() {
        return this.source.getValue();
    }

}
