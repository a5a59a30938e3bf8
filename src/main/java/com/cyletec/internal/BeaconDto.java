/*
 * Turns one beacon record from JSON into an immutable object. The uuid, name and stopId are
 * required, major and minor may be absent, and lat and lon are folded into a single GeoPosition.
 * The getters render the identifiers as uppercase hex text and drop the dashes from the UUID.
 */
package com.cyletec.internal;

import com.cyletec.internal.campaign.impl.Defaults;
import com.cyletec.model.domain.place.GeoPosition;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Locale;
import java.util.UUID;

import net.jcip.annotations.Immutable;

@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
public class BeaconDto {
    private final UUID uuid;
    private final int major;
    private final int minor;
    private final GeoPosition position;
    private final String name;
    private final String stopId;

    @JsonCreator
    public BeaconDto(@JsonProperty(value = "uuid", required = true) UUID uuid,
                     @JsonProperty("major") Integer major, @JsonProperty("minor") Integer minor,
                     @JsonProperty(value = "lat", required = true) double latitude,
                     @JsonProperty(value = "lon", required = true) double longitude,
                     @JsonProperty(value = "name", required = true) String name,
                     @JsonProperty(value = "stopId", required = true) String stopId) {
        this.uuid = uuid;
        this.major = Defaults.orDefault(major, -1);
        this.minor = Defaults.orDefault(minor, -1);
        this.position = new GeoPosition(latitude, longitude);
        this.name = name;
        this.stopId = stopId;
    }

    public String getUuid() {
        // Example: 0a1b2c3d-0000-4000-8000-00000000abcd becomes 0A1B2C3D00004000800000000000ABCD.
        // Locale.US keeps the uppercasing independent of the device locale.
        return this.uuid.toString().toUpperCase(Locale.US).replace("-", "");
    }

    // A missing major or minor is kept as -1 and rendered as an empty string.
    public String getMajor() {
        // %04X pads to at least four uppercase hex digits, so 10 gives 000A and 65535 gives FFFF.
        return this.major < 0 ? "" : String.format(Locale.US, "%04X", this.major);
    }

    public String getMinor() {
        return this.minor < 0 ? "" : String.format(Locale.US, "%04X", this.minor);
    }

    public GeoPosition getPosition() {
        return this.position;
    }

    public String getStopId() {
        return this.stopId;
    }

    public String getName() {
        return this.name;
    }
}
