/*
 * Contract that maps one untyped value to another untyped value.
 */
package app.util;

public interface Transformer {
	Object transform(Object value);
}
