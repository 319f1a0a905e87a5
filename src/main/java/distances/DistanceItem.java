package distances;

/**
 * One row of the recommended-shot table: the game, its distance and the shot size.
 */
public final class DistanceItem {
    public final int id;
    public final String img;
    public final String title;
    /**
     * Distance and shot are display strings, not numbers.
     */
    public final String distance;
    public final String shot;

    public DistanceItem(int id, String img, String title, String distance, String shot) {
        this.id = id;
        this.img = img;
        this.title = title;
        this.distance = distance;
        this.shot = shot;
    }
}
