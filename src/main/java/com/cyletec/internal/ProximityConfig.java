/*
 * Immutable set of proximity thresholds: a latitude and a longitude threshold, a distance range
 * and an accuracy, stored without validation beyond what android.util.Range itself does, which
 * rejects a lower bound above the upper one. The no-argument constructor supplies 350.0 for both
 * thresholds, a range of 200.0 to 500.0 and an accuracy of 20.
 */
package com.cyletec.internal;

import android.util.Range;

import net.jcip.annotations.Immutable;

@Immutable
public final class ProximityConfig {

    private final double latitudeThreshold;
    private final double longitudeThreshold;
    private final Range<Double> distanceRange;
    private final float accuracy;

    public ProximityConfig(
            double latitudeThreshold,
            double longitudeThreshold,
            Range<Double> distanceRange,
            float accuracy
    ) {
        this.latitudeThreshold = latitudeThreshold;
        this.longitudeThreshold = longitudeThreshold;
        this.distanceRange = distanceRange;
        this.accuracy = accuracy;
    }

    public double getLongitudeThreshold() {
        return longitudeThreshold;
    }

    public double getLatitudeThreshold() {
        return latitudeThreshold;
    }

    public Range<Double> getDistanceRange() {
        return distanceRange;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public ProximityConfig() {
        this(350.0, 350.0, new Range<>(200.0, 500.0), 20);
    }
}
