/*
 * Gives read access to one current value.
 */
package app.state;

public interface ValueHolder {
    Object getValue();
}
