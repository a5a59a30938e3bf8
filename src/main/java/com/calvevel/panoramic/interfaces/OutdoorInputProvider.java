/*
 * Declares one method that supplies the LatLng point to look at.
 */
package com.calvevel.panoramic.interfaces;

import com.calvevel.common.model.LatLng;

public interface OutdoorInputProvider {
    LatLng getPointToLookAt();
}
