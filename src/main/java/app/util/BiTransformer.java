/*
 * Contract that combines two untyped values into one untyped result.
 */
package app.util;

public interface BiTransformer {
	Object combine(Object first, Object second);
}
