/*
 * Single-method callback that receives a LatLng and returns a boolean to its caller.
 */
package com.calvevel.map.base.presentation.interfaces;

import com.calvevel.common.model.LatLng;

public interface OnUserLocationViewClickListener {
    boolean onUserLocationCLicked(LatLng latLng);
}
