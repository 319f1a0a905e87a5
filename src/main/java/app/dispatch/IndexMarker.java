/*
 * Records the logical index of a copied slot whose element was not yet stored.
 */
package app.dispatch;

public  final class IndexMarker {
    public final int index;

    public IndexMarker(int index) {
        this.index = index;
    }
}
