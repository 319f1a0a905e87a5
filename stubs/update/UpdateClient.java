package update;

/**
 * Stand-in for app-update's internal client of the Play Store.
 */
public final class UpdateClient {
}
