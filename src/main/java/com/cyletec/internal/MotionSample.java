/*
 * Immutable timestamped three-axis sample. The constructor is private, so instances come only from
 * the nested Builder, which collects values through chained setters and checks them in build.
 */
package com.cyletec.internal;

import androidx.annotation.RestrictTo;

import java.time.Instant;

import net.jcip.annotations.Immutable;

/**
 * Model for a timestamped three-axis motion sample.
 */
@Immutable
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class MotionSample {

    private final Instant timestamp;
    private final float x;
    private final float y;
    private final float z;

    public Instant getTimestamp() {
        return timestamp;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getZ() {
        return z;
    }

    private MotionSample(final Instant timestamp, final float x, final float y, final float z) {
        this.timestamp = timestamp;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * The builder stays mutable after build, so one builder can produce several samples.
     * Coordinates left unset stay 0f.
     */
    @SuppressWarnings("WeakerAccess")
    public static class Builder {
        private float x;
        private float y;
        private float z;
        private Instant timestamp;

        public Builder setCoordinates(final float x, final float y, final float z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }

        public Builder setTimestamp(Instant timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public MotionSample build() {
            // A missing timestamp is the only rejected case; zero or any float coordinate,
            // including NaN, passes through unchanged.
            if (timestamp == null) {
                throw new IllegalArgumentException("A timestamp is required");
            }
            return new MotionSample(timestamp, x, y, z);
        }
    }
}
