package com.calvevel.panoramic.model;

/**
 * Orientation of a panorama in a descriptor, filled by Gson from field names: yaw is the heading,
 * in degrees, of the panorama's front face.
 */
public class PanoramicOrientation {

    double yaw;

    public double getYaw() {
        return yaw;
    }
}
