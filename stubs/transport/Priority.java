// Stand-in for the Android data transport library's Priority (com.google.android.datatransport).
package transport;

public enum Priority {
    DEFAULT, VERY_LOW, HIGHEST
}
