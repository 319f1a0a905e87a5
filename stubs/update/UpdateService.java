package update;

/**
 * Stand-in for app-update's internal service connection.
 */
public final class UpdateService {
}
