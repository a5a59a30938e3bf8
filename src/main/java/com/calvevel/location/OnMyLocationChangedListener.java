package com.calvevel.location;

import android.location.Location;

/**
 * Called each time the manager accepts a new best fix with notification enabled.
 */
public interface OnMyLocationChangedListener {
    /**
     * Gets called as soon as the most recent location is known.
     *
     * @param location Currently the most recent known location
     */
    void onMyLocationChanged(Location location);
}
