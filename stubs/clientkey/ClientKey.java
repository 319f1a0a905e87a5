// Stand-in for play-services-base's client key of the ClientTelemetry API.
package clientkey;

public final class ClientKey {
}
