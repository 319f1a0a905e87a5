// Stand-in for the display side of Play Billing's ProductDetails as the buy panel reads it: title
// (getTitle), subtitle (getDescription) and action().label (the one-time offer's formatted price).
// The stand-in store is told none of them, so they stay empty.
package listing;

public class DisplayItem {
    public String title;
    public String subtitle;
    public Action price;

    public final Action action() {
        return price;
    }

    public static final class Action {
        public String label;
    }
}
