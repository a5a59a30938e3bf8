/*
 * Forwards a camera-idle event to the user listener stored on the given MapControllerImpl, and
 * does nothing while no listener is set.
 */
package com.calvevel.map.base.presentation;

class CameraIdleRunnable implements Runnable {
    final MapControllerImpl mapController;
    CameraIdleRunnable(MapControllerImpl mapController) {
        this.mapController = mapController;
    }
    @Override
    public void run() {
        if (MapControllerImpl.getUserCameraIdleListener(mapController) != null) {
            MapControllerImpl.getUserCameraIdleListener(mapController).onCameraIdle();
        }
    }
}
