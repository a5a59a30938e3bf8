/*
 * Holds one beacon sighting: a beacon type, three identifier strings, the time it was seen, and
 * the signal readings distance, RSSI, transmit power and proximity. Room stores it in
 * beacon_region with id1, id2 and id3 as a composite key, so at most one row exists per identifier
 * triple. JSON reading goes through fromJson, which rebuilds a BeaconIdentifier and runs
 * BeaconRegionBuilder, so the builder's checks on type and timestamp apply. BeaconIdentifier links
 * the stored parts to callers through the first constructor and through getRegionKey.
 */
package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.Instant;

/**
 * Null fields and empty strings, such as a blank id3, are left out of written JSON.
 */
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
@Entity(tableName = "beacon_region", primaryKeys = {"id1", "id2", "id3"})
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class BeaconRegion {
  @JsonProperty("type") @NonNull private final BeaconType type;

  @JsonProperty("id1") @NonNull private final String id1;

  @JsonProperty("id2") @NonNull private final String id2;

  @JsonProperty("id3") @NonNull private final String id3;

  @JsonProperty("timestamp") @NonNull private final Instant timestamp;

  @JsonProperty("distance") private final double distance;

  @JsonProperty("rssi") private final int rssi;

  @JsonProperty("txPower") private final int txPower;

  @JsonProperty("proximity") private final Proximity proximity;

  // @Ignore keeps Room from picking this constructor; it unpacks the identifier into the type and
  // the three ids.
  @Ignore
  public BeaconRegion(BeaconIdentifier regionKey, Instant timestamp, double distance, int rssi, int txPower, Proximity proximity) {
    this(regionKey.getIdentifierType(), regionKey.getPrimaryId(), regionKey.getSecondaryId(), regionKey.getTertiaryId(), timestamp, distance, rssi, txPower, proximity);
  }

  // Jackson rejects input that lacks type, id1, timestamp, distance, rssi or txPower, while id2,
  // id3 and proximity may be absent and arrive as null. A type or timestamp that is present but
  // null passes Jackson and then fails in build with IllegalArgumentException.
  @JsonCreator private static BeaconRegion fromJson(
      @JsonProperty(value = "type", required = true) BeaconType type,
      @JsonProperty(value = "id1", required = true) String primaryId,
      @JsonProperty(value = "id2") String secondaryId,
      @JsonProperty(value = "id3") String tertiaryId,
      @JsonProperty(value = "timestamp", required = true) Instant timestamp,
      @JsonProperty(value = "distance", required = true) double distance,
      @JsonProperty(value = "rssi", required = true) int rssi,
      @JsonProperty(value = "txPower", required = true) int txPower,
      @JsonProperty("proximity") Proximity proximity) {
    var regionKey = BeaconIdentifier.create(type, primaryId, secondaryId, tertiaryId);

    return new BeaconRegionBuilder(regionKey)
        .setTimestamp(timestamp)
        .setSignal(rssi, txPower, distance, proximity)
        .build();
  }

  public String getId1() {
    return id1;
  }

  public String getId2() {
    return id2;
  }

  public String getId3() {
    return id3;
  }

  // Builds a new BeaconIdentifier from the stored parts on every call; nothing is cached.
  public BeaconIdentifier getRegionKey() {
    return BeaconIdentifier.create(type, id1, id2, id3);
  }

  public Proximity getProximity() {
    return proximity;
  }

  public int getRssi() {
    return rssi;
  }

  public Instant getTimestamp() {
    return timestamp;
  }

  public int getTxPower() {
    return txPower;
  }

  public BeaconType getType() {
    return type;
  }

  // Room uses this constructor when reading rows, matching its parameters to the fields by name;
  // it stores the values as given, with no checks.
  public BeaconRegion(BeaconType type, String id1, String id2, String id3, Instant timestamp, double distance, int rssi, int txPower, Proximity proximity) {
    this.type = type;
    this.id1 = id1;
    this.id2 = id2;
    this.id3 = id3;
    this.timestamp = timestamp;
    this.distance = distance;
    this.rssi = rssi;
    this.txPower = txPower;
    this.proximity = proximity;
  }

  public double getDistance() {
    return distance;
  }

  public static class BeaconRegionBuilder {
    /**
     * These are the only checks: a missing timestamp or type throws IllegalArgumentException, and
     * the ids and signal values are not validated.
     */
    public BeaconRegion build() {
      if (timestamp == null) {
        throw new IllegalArgumentException("Timestamp must be provided");
      }
      if (type == null) {
        throw new IllegalArgumentException("Type must be provided");
      }

      var beaconRegion = BeaconIdentifier.create(type, id1, id2, id3);

      return new BeaconRegion(beaconRegion, timestamp, distance, rssi, txPower, proximity);
    }

    private final String id1;

    private final String id2;

    private final String id3;

    private BeaconType type;

    private Instant timestamp;

    /**
     * Distance stays at -1 unless a ProximityReading or setSignal supplies one; rssi and txPower
     * default to 0 and proximity to null.
     */
    private double distance = -1;

    private int rssi;

    private int txPower;

    private Proximity proximity;

    public BeaconRegionBuilder(ProximityReading proximityReading) {
      this(proximityReading.getIdentifier());
      timestamp = proximityReading.getTimestamp();
      distance = proximityReading.getDistance();
      rssi = proximityReading.getRssi();
      txPower = proximityReading.getTxPower();
      // Proximity is taken from the reading's source type.
      proximity = proximityReading.getSourceType();
    }

    public BeaconRegionBuilder(BeaconIdentifier beaconIdentifier) {
      this(beaconIdentifier.getPrimaryId(), beaconIdentifier.getSecondaryId(), beaconIdentifier.getTertiaryId());
      type = beaconIdentifier.getIdentifierType();
    }

    /**
     * Leaves type null, so build throws unless setType or setTypeByName is called first.
     */
    public BeaconRegionBuilder(String id1, String id2, String id3) {
      this.id1 = id1;
      this.id2 = id2;
      this.id3 = id3;
    }

    public BeaconRegionBuilder setType(BeaconType type) {
      this.type = type;
      return this;
    }

    public BeaconRegionBuilder setTypeByName(String name) {
      return setType(EnumConverter.fromJsonString(BeaconType.class, name));
    }

    public BeaconRegionBuilder setTimestamp(Instant timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    public BeaconRegionBuilder setSignal(int rssi, int txPower, double distance, Proximity proximity) {
      this.rssi = rssi;
      this.txPower = txPower;
      this.distance = distance;
      this.proximity = proximity;
      return this;
    }
  }
}
