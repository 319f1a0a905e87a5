// Stand-in for the Dagger-style provider interface inside Play's app-update library, which one
// role of app.shared.ExamController implements.
package appcore;

public interface Provider {
    Object get();
}
