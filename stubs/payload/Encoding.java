// Stand-in for the Android data transport library's payload Encoding (its name).
package payload;

/**
 * Unlike the library's Encoding, has no equals by name: instances compare by identity.
 */
public final class Encoding {
    public final String name;

    public Encoding(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "Encoding{name=\"" + name + "\"}";
    }
}
