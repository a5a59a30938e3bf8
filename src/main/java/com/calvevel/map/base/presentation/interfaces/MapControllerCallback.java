/*
 * Single-method callback that receives a MapController once it is ready.
 */
package com.calvevel.map.base.presentation.interfaces;

import com.calvevel.map.base.presentation.MapController;

public interface MapControllerCallback {
    void onMapControllerReady(MapController mapController);
}
