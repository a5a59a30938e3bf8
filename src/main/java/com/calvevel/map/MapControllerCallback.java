/*
 * Callback interface whose single method receives a MapController instance.
 */
package com.calvevel.map;

public interface MapControllerCallback {
    void onMapControllerReady(MapController controller);
}
