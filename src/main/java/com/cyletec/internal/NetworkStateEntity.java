/*
 * Network state snapshot that is both a Room entity in network_state, keyed by its timestamp, and
 * a JSON model for networkType and internetAvailable. The timestamp is also handed to
 * RecordedEvent and returned from getRecordedAt. NetworkStateBuilder gathers the values and
 * refuses to build without a timestamp.
 */
package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.Instant;

/**
 * A network state snapshot. Serves as our API model and database entity.
 */
@Entity(tableName = "network_state")
public class NetworkStateEntity extends RecordedEvent {

    /**
     * Epoch timestamp, network type NONE, and no internet.
     */
    public static final NetworkStateEntity DEFAULT = new NetworkStateEntity();

    /**
     * As the primary key, the timestamp allows at most one stored snapshot per instant.
     */
    @NonNull
    @PrimaryKey
    private final Instant timestamp;

    @JsonProperty("internetAvailable")
    private final boolean internetAvailable;

    @JsonProperty("networkType")
    @NonNull
    private final NetworkType2 networkType;

    private NetworkStateEntity() {
        this(Instant.EPOCH, NetworkType2.NONE, false);
    }

    public NetworkStateEntity(final Instant timestamp,
                              final NetworkType2 networkType,
                              final boolean internetAvailable) {
        // The timestamp goes to the superclass and is also kept here; getRecordedAt returns this
        // local copy.
        super(timestamp);
        this.timestamp = timestamp;
        this.internetAvailable = internetAvailable;
        this.networkType = networkType;
    }

    @Override
    public Instant getRecordedAt() {
        return timestamp;
    }

    public NetworkType2 getNetworkType() {
        return networkType;
    }

    public boolean isInternetAvailable() {
        return internetAvailable;
    }

    @Override
    public String toString() {
        return "NetworkStateEntity{" + "timestamp=" + timestamp +
                ", networkType=" + networkType + ", internetAvailable=" + internetAvailable + '}';
    }

    /**
     * A helper class to create the {@link NetworkStateEntity}.
     */
    public static class NetworkStateBuilder {

        private Instant timestamp;
        private boolean internetAvailable;

        /**
         * networkType is fixed when the builder is created. timestamp and internetAvailable come
         * from the fluent setters, and internetAvailable stays false unless set.
         */
        private final NetworkType2 networkType;

        public NetworkStateBuilder(final NetworkType2 networkType) {
            this.networkType = networkType;
        }

        public NetworkStateBuilder setTimestamp(final Instant timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public NetworkStateBuilder setInternetAvailable(final boolean internetAvailable) {
            this.internetAvailable = internetAvailable;
            return this;
        }

        /**
         * Builds an {@link NetworkStateEntity} object from the given values.
         * @return the built {@link NetworkStateEntity}
         */
        public NetworkStateEntity build() {
            // A timestamp is required because it is the non-null primary key. networkType is not
            // checked here, so a null passes straight through.
            if (timestamp == null) {
                throw new IllegalArgumentException("A valid timestamp must be provided");
            }
            return new NetworkStateEntity(timestamp, networkType, internetAvailable);
        }
    }
}
