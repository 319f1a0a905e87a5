// Stand-in for app-update's internal client of the Play Store.
package update;

public final class UpdateClient {
}
