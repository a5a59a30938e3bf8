package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.time.Instant;

import net.jcip.annotations.Immutable;

/**
 * Database entity with the signal information of a detected beacon, linked to the
 * {@link BeaconRangingEvent} in which it was ranged.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@Immutable
@Entity(tableName = "beacon_info",
        indices = @Index("rangingStarted"),
        foreignKeys = @ForeignKey(
                entity = BeaconRangingEvent.class,
                parentColumns = "startTime",
                childColumns = "rangingStarted",
                onDelete = ForeignKey.CASCADE))
public class BeaconInfo {

    /**
     * Timestamp when this beacon info was recorded.
     */
    @NonNull
    @PrimaryKey
    @JsonProperty("recordedAt")
    private final Instant recordedAt;

    /**
     * Reference to the ranging start.
     */
    @NonNull
    private final Instant rangingStarted;

    /**
     * Primary (beacon Id 1) identifier of the detected beacon.
     */
    // never null, but can be empty string
    @NonNull
    @JsonProperty("beaconId1")
    private final String beaconId1;

    /**
     * Secondary (beacon Id 2) identifier of the detected beacon.
     */
    @Nullable
    @JsonProperty("beaconId2")
    private final String beaconId2;

    /**
     * Tertiary (beacon Id 3) identifier of the detected beacon.
     */
    @Nullable
    @JsonProperty("beaconId3")
    private final String beaconId3;

    /**
     * Received signal strength indicator.
     */
    @JsonProperty("rssi")
    private final int rssi;

    /**
     * TX power of the detected beacon.
     */
    @JsonProperty("txPower")
    private final int txPower;

    /**
     * The estimated distance to the beacon.
     */
    @JsonProperty("distance")
    @JsonSerialize(using = RoundedNumberSerializer.class)
    private final double distance;

    /**
     * The proximity class of the detected beacon.
     */
    @Nullable
    @JsonProperty("proximity")
    private final Proximity proximity;

    /**
     * Default constructor.
     */
    @SuppressWarnings("unused")
    private BeaconInfo() {
        // Only reachable by reflection. It fills every @NonNull field with a placeholder (epoch
        // instants, empty primary id), and its distance of -1.0 is the same default the Builder
        // uses.
        this(Instant.EPOCH, Instant.EPOCH, "",
                null, null, 0, 0, -1.0, null);
    }

    /**
     * Gets the identifier of beacon.
     *
     * @return A beacon id.
     */
    @NonNull
    public String beaconId1() {
        return beaconId1;
    }

    /**
     * Gets the identifier of beacon.
     *
     * @return A beacon id.
     */
    @Nullable
    public String beaconId2() {
        return beaconId2;
    }

    /**
     * Gets the identifier of beacon.
     *
     * @return A beacon id.
     */
    @Nullable
    public String beaconId3() {
        return beaconId3;
    }

    /**
     * Returns the (estimated) distance of the beacon.
     *
     * @return the distance of the beacon.
     */
    public double distance() {
        return distance;
    }

    /**
     * Gets the proximity class of the beacon.
     *
     * @return the proximity class of the beacon.
     * @see #distance()
     */
    @Nullable
    public Proximity proximity() {
        // Stored as given and never computed from distance(), so the two values can disagree.
        return proximity;
    }

    /**
     * Returns the instant when beacon ranging started at the beacon data producer.
     *
     * @return the instant when beacon ranging started at the beacon data producer.
     */
    @NonNull
    public Instant rangingStarted() {
        return rangingStarted;
    }

    /**
     * Returns the instant when the beacon was detected and recorded.
     *
     * @return the instant when the beacon was detected and recorded.
     */
    @NonNull
    public Instant recordedAt() {
        return recordedAt;
    }

    /**
     * Returns the received signal strength indicator (signal strength).
     *
     * @return the received signal strength indicator (signal strength).
     */
    public int rssi() {
        return rssi;
    }

    /**
     * Returns the TX power of the beacon transmission.
     *
     * @return the TX power of the beacon transmission.
     */
    public int txPower() {
        return txPower;
    }

    /**
     * @param recordedAt      Timestamp when this tracker was recorded. (mandatory)
     * @param rangingStarted  Start of beacon ranging observation. (mandatory)
     * @param beaconIdentity  Unique identifier(s) of the beacon. (mandatory)
     * @param rssi            The signal strength of the beacon signal. (mandatory)
     * @param txPower         The output power of the beacon transmission. (mandatory)
     * @param distance        Estimated distance to beacon. (mandatory)
     * @param proximityHeuristic       Coarse distance to the beacon. (optional)
     * @see BeaconRangingEvent
     * @see BeaconInfo.Builder
     */
    @SuppressWarnings("java:S3358")
    @Ignore
    public BeaconInfo(@NonNull Instant recordedAt,
                      @NonNull Instant rangingStarted,
                      @NonNull BeaconIdentifier beaconIdentity,
                      int rssi,
                      int txPower,
                      double distance,
                      @Nullable Proximity proximityHeuristic) {
        // Empty secondary or tertiary ids become null, so they are stored as null and left out of
        // JSON by NON_NULL. For example, a secondary id of "" is dropped and "5" is kept. The
        // primary id is passed unchanged and may be empty.
        this(recordedAt,
                rangingStarted,
                beaconIdentity.getPrimaryId(),
                Strings.isNotEmpty(beaconIdentity.getSecondaryId()) ? beaconIdentity.getSecondaryId() : null,
                Strings.isNotEmpty(beaconIdentity.getTertiaryId()) ? beaconIdentity.getTertiaryId() : null,
                rssi, txPower, distance, proximityHeuristic
        );
    }

    /**
     * @param recordedAt       Timestamp when this tracker was recorded. (mandatory)
     * @param rangingStarted   Start of beacon ranging observation. (mandatory)
     * @param beaconId1        Unique identifier of the beacon. (mandatory)
     * @param beaconId2        Unique identifier of the beacon. (optional)
     * @param beaconId3        Unique identifier of the beacon. (optional)
     * @param rssi             The signal strength of the beacon signal. (mandatory)
     * @param txPower          The output power of the beacon transmission. (mandatory)
     * @param distance         Estimated distance to beacon. (mandatory)
     * @param proximityHeuristic        Coarse distance to the beacon. (optional)
     * @see BeaconRangingEvent
     * @see BeaconInfo.Builder
     */
    public BeaconInfo(@NonNull Instant recordedAt,
                      @NonNull Instant rangingStarted,
                      @NonNull String beaconId1,
                      @Nullable String beaconId2,
                      @Nullable String beaconId3,
                      int rssi,
                      int txPower,
                      double distance,
                      @Nullable Proximity proximityHeuristic) {
        // recordedAt is the primary key, so two infos recorded at the same Instant collide in the
        // table. No argument is checked here; only Builder.build() rejects missing mandatory
        // values.
        this.recordedAt = recordedAt;
        // This must equal the startTime of an existing BeaconRangingEvent row because it is the
        // foreign key. Deleting that event also deletes this row through CASCADE.
        this.rangingStarted = rangingStarted;
        this.beaconId1 = beaconId1;
        this.beaconId2 = beaconId2;
        this.beaconId3 = beaconId3;

        this.rssi = rssi;
        this.txPower = txPower;
        this.distance = distance;
        this.proximity = proximityHeuristic;
    }

    /**
     * Factory builder class for a {@link BeaconInfo} data object.
     */
    @SuppressWarnings("unused")
    public static class Builder {
        private Instant recordedAt;
        private Instant rangingStarted;

        private String beaconId1;
        private String beaconId2;
        private String beaconId3;

        private int rssi;
        private int txPower;
        /**
         * Used when setSignal() is never called. rssi and txPower then stay 0 and proximity stays
         * null.
         */
        private double distance = -1.0;
        private Proximity proximity;

        /**
         * Assigns the time information of the beacon ranging.
         *
         * @param recordedAt     the time when the beacon was recorded / detected.
         * @param rangingStarted the time when the beacon ranging was started.
         * @return the builder reference for chaining further write access.
         */
        public Builder setTimes(@NonNull Instant recordedAt, @NonNull Instant rangingStarted) {
            this.recordedAt = recordedAt;
            this.rangingStarted = rangingStarted;

            return this;
        }

        /**
         * Assigns an optional beacon id.
         *
         * @param beaconId2 the beacon id.
         * @return the builder reference for chaining further write access.
         */
        public Builder setBeaconId2(@Nullable String beaconId2) {
            this.beaconId2 = beaconId2;

            return this;
        }

        /**
         * Assigns an optional beacon id.
         *
         * @param beaconId3 the beacon id.
         * @return the builder reference for chaining further write access.
         */
        public Builder setBeaconId3(@Nullable String beaconId3) {
            this.beaconId3 = beaconId3;

            return this;
        }

        /**
         * Assigns mandatory beacon id (field {@link #beaconId1}).
         *
         * @param beaconId1 Beacon id.
         * @return The builder reference for chaining further write access.
         */
        public Builder setBeaconId1(@NonNull final String beaconId1) {
            this.beaconId1 = beaconId1;

            return this;
        }

        /**
         * Assigns the signal information for the beacon.
         *
         * @param rssi      The signal strength value.
         * @param txPower   The output power of the beacon transmission.
         * @param distance  The (estimated) distance to the beacon.
         * @param heuristic The coarse distance from the mobile device to the beacon.
         * @return the builder reference for chaining further write access.
         */
        public Builder setSignal(int rssi, int txPower, double distance, Proximity heuristic) {
            // All four signal values are overwritten together. Calling it again replaces every one
            // of them, and heuristic may be null.
            this.rssi = rssi;
            this.txPower = txPower;
            this.distance = distance;
            this.proximity = heuristic;

            return this;
        }

        /**
         * Builds the final {@link BeaconInfo} data object.
         *
         * @return a data object containing the given beacon properties.
         * @throws IllegalArgumentException when not all mandatory information is defined.
         */
        public BeaconInfo build() {
            // Checks run in this order, so with several values missing only the first message is
            // reported. Optional ids and signal values are not checked.
            if (beaconId1 == null) {
                throw new IllegalArgumentException("At least the first beacon id must be defined");
            }

            if (recordedAt == null) {
                throw new IllegalArgumentException("Timestamp must be given");
            }

            if (rangingStarted == null) {
                throw new IllegalArgumentException("Ranging started time must be given");
            }

            return new BeaconInfo(recordedAt, rangingStarted, beaconId1, beaconId2, beaconId3,
                    rssi, txPower, distance, proximity);
        }
    }
}
