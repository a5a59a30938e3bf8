package com.calvevel.map;

/**
 * Notifies the camera idle listener of the controller, if one is set.
 */
class CameraIdleNotifier implements Runnable{

    final MapControllerImpl controller;

    CameraIdleNotifier(MapControllerImpl controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        MapController.OnMapCameraIdleListener cameraMovement = MapControllerImpl.getCameraIdleListener(controller);
        // The listener is looked up when run() executes, so one set after construction is still
        // used.
        if (cameraMovement != null) {
            cameraMovement.onCameraIdle();
        }
    }
}
