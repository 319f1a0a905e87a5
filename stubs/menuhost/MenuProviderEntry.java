// Stand-in for the fragment library's menu provider that the menu-host role of
// app.shared.ExamController walks: `a` is the handler asked to take the selection.
package menuhost;

public final class MenuProviderEntry {
    public interface Handler {
        boolean o();
    }

    public Handler a;
}
