package com.cyletec.internal;

/**
 * A position matched to a route corridor: its distance to the first segment within tolerance, that
 * segment's length, the fix accuracy and the corridor tolerance.
 */
public final class CachedMatch {

    private final double distance;
    private final double segmentLength;
    private final Float accuracy;
    private final double tolerance;

    public CachedMatch(final double distance, final double segmentLength, final Float accuracy,
            final double tolerance) {
        this.distance = distance;
        this.segmentLength = segmentLength;
        this.accuracy = accuracy;
        this.tolerance = tolerance;
    }

    /**
     * Falls linearly from 1 on the corridor line to 0 at the tolerance, as the proximity score of
     * a POI does. A zero tolerance scores 0.
     */
    public double getWidth() {
        return distance >= tolerance ? 0 : (tolerance - distance) / tolerance;
    }

    /**
     * The distance to the corridor; smaller is a closer match.
     */
    public double getLimit() {
        return distance;
    }
}
