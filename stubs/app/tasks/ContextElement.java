// Stand-in for kotlinx.coroutines.ThreadContextElement; SegmentArrays only keeps them in an array.
package app.tasks;

public interface ContextElement {
}
