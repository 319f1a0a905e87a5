// Stand-in for play-services-base's client builder of the ClientTelemetry API.
package telemetry;

public final class ClientBuilder {
}
