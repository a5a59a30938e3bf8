/*
 * Immutable record of one beacon proximity reading: beacon identity, time, estimated distance,
 * received signal strength, transmit power and the kind of source. In JSON, the identifier's
 * fields are inlined into this object and the distance goes through RoundedNumberSerializer.
 */
package com.cyletec.internal;

import androidx.annotation.RestrictTo;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonUnwrapped;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.time.Instant;

import net.jcip.annotations.Immutable;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@Immutable
public class ProximityReading {
    @JsonUnwrapped
    private final BeaconIdentifier identifier;
    @JsonProperty("timestamp")
    private final Instant timestamp;
    @JsonProperty("distance")
    @JsonSerialize(using = RoundedNumberSerializer.class)
    private final double distance;
    /**
     * Raw signal values as supplied by the caller; they are not checked or converted here.
     */
    private final int rssi;
    private final int txPower;
    private final Proximity sourceType;

    public ProximityReading(BeaconIdentifier identifier, Instant timestamp, double distance, int rssi, int txPower,
            Proximity sourceType) {
        this.identifier = identifier;
        this.timestamp = timestamp;
        this.distance = distance;
        this.rssi = rssi;
        this.txPower = txPower;
        // A null source type becomes Proximity.UNKNOWN, so getSourceType never returns null.
        this.sourceType = sourceType != null ? sourceType : Proximity.UNKNOWN;
    }

    public double getDistance() {
        return distance;
    }

    public BeaconIdentifier getIdentifier() {
        return identifier;
    }

    public Proximity getSourceType() {
        return sourceType;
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
}
