/*
 * An entry of PanoramicContext's panos list, giving a nearby panoramic's id, address, location,
 * distance and yaw through read-only getters.
 */
package com.calvevel.panoramic.model;

public class ReachablePanoramic {

    PanoramicAddress address;

    double distance;

    String id;

    PanoramicLocation location;

    double yaw;

    public PanoramicAddress getAddress() {
        return address;
    }

    public double getDistance() {
        return distance;
    }

    public String getId() {
        return id;
    }

    public PanoramicLocation getLocation() {
        return location;
    }

    public double getYaw() {
        return yaw;
    }
}
