package appcore;

/**
 * Stand-in for the Dagger-style provider interface inside Play's app-update library, which one
 * role of app.shared.ExamController implements.
 */
public interface Provider {
    Object get();
}
