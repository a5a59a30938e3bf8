package fr.galrotec.feature.smartalert.model

import androidx.camera.core.SurfaceRequest

/**
 * A null surfaceRequest means no preview surface is pending. Permanent denial is tracked apart
 * from the three-state grant flag.
 */
data class QRScannerUiState(
    val surfaceRequest: SurfaceRequest? = null,

    /**
     * Permission status is represented by 3 values:
     * - unknown (null): permission status is not known yet, which is the initial state.
     * - granted (true): permission has been granted.
     * - denied (false): permission has been denied.
     */
    val isCameraPermissionGranted: Boolean? = null,
    val isCameraPermissionPermanentlyDenied: Boolean = false
)
