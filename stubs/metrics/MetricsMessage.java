// Stand-in for the client-metrics message that Play Billing's logging encodes.
package metrics;

public final class MetricsMessage {
}
