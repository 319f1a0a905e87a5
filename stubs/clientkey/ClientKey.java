package clientkey;

/**
 * Stand-in for play-services-base's client key of the ClientTelemetry API.
 */
public final class ClientKey {
}
