// Stand-in for a menu provider (androidx.core's MenuProvider, newer than the core this build uses)
// as the menu-host role of app.shared.ExamController walks it: the handler is asked whether it
// takes the selected item.
package menuhost;

public final class MenuProviderEntry {
    public interface Handler {
        boolean onMenuItemSelected();
    }

    public Handler handler;
}
