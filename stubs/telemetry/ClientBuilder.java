package telemetry;

/**
 * Stand-in for play-services-base's client builder of the ClientTelemetry API.
 */
public final class ClientBuilder {
}
