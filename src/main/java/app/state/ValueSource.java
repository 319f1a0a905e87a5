/*
 * Marks a ValueHolder as a value source and adds no members.
 */
package app.state;

public interface ValueSource extends ValueHolder {
}
