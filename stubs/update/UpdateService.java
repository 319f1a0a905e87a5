// Stand-in for app-update's internal service connection.
package update;

public final class UpdateService {
}
