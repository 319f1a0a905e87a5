// Stand-in for the payload transformer the data transport library uses when none is given.
package transform;

public final class PayloadTransformer {
    public static final PayloadTransformer DEFAULT = new PayloadTransformer();
}
