/*
 * Holds the beacon list read from a JSON response: Jackson builds it through the annotated
 * constructor, fails when the beacons property is absent, ignores unknown properties, and stores
 * the list as returned by a_2.a.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import net.jcip.annotations.Immutable;

@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
public class BeaconsResponse {
    private final List<BeaconDto> beacons;

    @JsonCreator
    public BeaconsResponse(@JsonProperty(value = "beacons", required = true) final List<BeaconDto> beacons) {
        this.beacons = androidx.camera.featurecombinationquery.a_2.a(beacons);
    }

    public List<BeaconDto> getBeacons() {
        return beacons;
    }
}
