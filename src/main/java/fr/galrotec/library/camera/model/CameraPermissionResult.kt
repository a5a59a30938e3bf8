/*
 * Defines the three outcomes a camera permission request can end in.
 */
package fr.galrotec.library.camera.model

sealed class CameraPermissionResult {
    object PermissionGranted : CameraPermissionResult()
    object PermissionDenied : CameraPermissionResult()
    object PermissionExcluded : CameraPermissionResult()
}
