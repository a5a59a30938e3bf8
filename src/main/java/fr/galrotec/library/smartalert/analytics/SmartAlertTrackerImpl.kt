/*
 * Sends one analytics event that reports which permissions the user has granted: location,
 * notifications and, on Android 10 (Q) and later, activity recognition. The work runs on the
 * provider's IO context. Each permission is read from PermissionManager while the event parameters
 * are built, so the values reflect the state at call time.
 */
package fr.galrotec.library.smartalert.analytics

import android.Manifest
import android.annotation.SuppressLint
import android.os.Build
import fr.galrotec.domain.smartalert.analytics.SmartAlertTracker
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.util.EventParameters
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.android.manager.PermissionManager
import javax.inject.Inject
import kotlinx.coroutines.withContext

class SmartAlertTrackerImpl @Inject constructor(
    private val analyticsManager: AnalyticsManager,
    private val permissionManager: PermissionManager,
    private val coroutineContextProvider: CoroutineContextProvider
) : SmartAlertTracker {

    /**
     * This is a getter, so it is re-evaluated on every read. From Q on, location counts as granted
     * only when both background and fine location are granted; before Q, fine location alone
     * decides.
     */
    private val hasLocationAccess get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        permissionManager.isPermissionGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION) &&
                permissionManager.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)
    } else {
        permissionManager.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /**
     * The annotation silences lint about newer permission constants used below, which are
     * compile-time strings.
     */
    @SuppressLint("InlinedApi")
    override suspend fun trackPermissions(): Unit = withContext(coroutineContextProvider.io) {
        analyticsManager.trackEvent(AUTHORIZATIONS_EVENT, EventParameters {
            it.setParam(POSITION_PARAM, hasLocationAccess)
            it.setParam(NOTIFS_PARAM, permissionManager.isPermissionGranted(Manifest.permission.POST_NOTIFICATIONS))
            // Below Q the health parameter is left out of the event entirely rather than sent as
            // false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                it.setParam(SANTE_PARAM, permissionManager.isPermissionGranted(Manifest.permission.ACTIVITY_RECOGNITION))
            }
        })
    }
}
