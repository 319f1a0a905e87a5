// Stand-in for Material's AnimationUtils.lerp, taking the fraction between the two ends.
package anim;

public final class Interpolation {
    private Interpolation() {
    }

    public static int lerp(int start, float fraction, int end) {
        return start + Math.round(fraction * (end - start));
    }
}
