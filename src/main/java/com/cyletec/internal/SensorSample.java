package com.cyletec.internal;

import androidx.annotation.RestrictTo;

import java.time.Instant;

import net.jcip.annotations.Immutable;

/**
 * Sampled sensor data along three axes
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@Immutable
public final class SensorSample {
    private final Instant time;
    private final float valueX;
    private final float valueY;
    private final float valueZ;

    public Instant getTime() {
        return time;
    }

    public float getValueX() {
        return valueX;
    }

    public float getValueY() {
        return valueY;
    }

    public float getValueZ() {
        return valueZ;
    }

    private SensorSample(Instant time, float valueX, float valueY, float valueZ) {
        this.time = time;
        this.valueX = valueX;
        this.valueY = valueY;
        this.valueZ = valueZ;
    }

    /**
     * Axis values default to 0 when setValues is never called. Only time is mandatory.
     */
    public static class Builder {

        private Instant time;
        private float valueX;
        private float valueY;
        private float valueZ;

        /**
         * Sets values
         *
         * @param valueX value along axis X
         * @param valueY value along axis Y
         * @param valueZ value along axis Z
         * @return instance of Builder
         */
        public Builder setValues(float valueX, float valueY, float valueZ) {
            this.valueX = valueX;
            this.valueY = valueY;
            this.valueZ = valueZ;
            return this;
        }

        /**
         * Sets Instant of event
         *
         * @param time Instant representing event time
         * @return current instance of Builder
         */
        public Builder setTime(Instant time) {
            this.time = time;
            return this;
        }

        /**
         * Builds an instance of {@link SensorSample}
         *
         * @return Instance of {@link SensorSample}
         */
        public SensorSample build() {
            // A sample without a time is rejected. Zero axis values are accepted.
            if (time == null) {
                throw new IllegalArgumentException("Time instant is required");
            }
            return new SensorSample(time, valueX, valueY, valueZ);
        }
    }
}
