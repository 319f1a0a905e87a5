package compat;

/**
 * Stand-in for a library marker interface that app.shared.ExamController implements; it declares
 * nothing that the app calls.
 */
public interface CompatContract {
}
