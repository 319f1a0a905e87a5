// Stand-in for a library marker interface that app.shared.ExamController implements; it declares
// nothing that the app calls.
package compat;

public interface CompatContract {
}
