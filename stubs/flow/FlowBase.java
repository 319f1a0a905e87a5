// Stand-in for kotlinx-coroutines' internal AbstractSharedFlow; StateHolder and RingBuffer only
// extend it.
package flow;

public abstract class FlowBase {
}
