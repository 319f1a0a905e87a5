package metrics;

/**
 * Stand-in for the client-metrics message that Play Billing's logging encodes.
 */
public final class MetricsMessage {
}
