// Stand-in for transport-runtime's clocks: kind 0 is its wall clock, any other kind its uptime
// clock.
package clock;

public final class ClockSource {
    public final int kind;

    public ClockSource(int kind) {
        this.kind = kind;
    }
}
