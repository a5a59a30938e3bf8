package com.calvevel.map;

import com.calvevel.common.model.LatLng;

/**
 * Implementations must match the method name exactly as spelled, onUserLocationCLicked.
 */
public interface OnUserLocationViewClickListener {
    /**
     * User location click event
     * @param location of the click
     *
     * @return true if the click is handled, false otherwise
     */
    boolean onUserLocationCLicked(LatLng location);
}
