package com.calvevel.mappygps.ui.fragment.overlay

import com.calvevel.mappygps.viewmodel.map.model.TrackingMode
import kotlinx.coroutines.delay

internal class TrackingDelayCoroutine(
    private val fragment: CalvevelGPSGUIDefaultFragment
) {
    /**
     * Waits five seconds, then switches the camera back to tracking mode.
     */
    suspend fun run() {
        // delay suspends without blocking, so cancelling the job within 5000 ms skips the tracking
        // switch.
        delay(5000L)
        fragment.getNavigationMapViewModel().updateCameraTracking(TrackingMode.TRACKING)
    }
}
