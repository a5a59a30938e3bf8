/*
 * Turns user actions on a permission reconciliation screen into analytics events; it holds no UI
 * state and returns nothing. Creating the view model records one permissions event. After that,
 * each UiAction passed to sendAction is routed first by its kind and then by the Android
 * permission string it carries, ending in at most one tracker call.
 */
package fr.galrotec.feature.smartalert.viewmodel

import android.Manifest
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.smartalert.analytics.SmartAlertOnboardingTracker
import javax.inject.Inject

@HiltViewModel
class ReconciliationPermissionViewModel @Inject constructor(
    private val smartAlertOnboardingTracker: SmartAlertOnboardingTracker,
) : ViewModel() {

    /**
     * Runs once per instance, before any sendAction call, so the permissions event is logged at
     * most once per view model.
     */
    init {
        smartAlertOnboardingTracker.trackPermissions()
    }

    /**
     * Each inner when is a statement with no else branch, so a permission string outside the four
     * handled ones logs nothing and raises no error.
     */
    fun sendAction(intent: UiAction) {
        when (intent) {
            is UiAction.OnAllowClick -> {
                // Only allow clicks keep background and fine location apart, each with its own
                // event; the other three action kinds report both under a single location event.
                when (intent.permission) {
                    Manifest.permission.POST_NOTIFICATIONS -> smartAlertOnboardingTracker.trackAllowNotifsClickInReconciliationPermissionScreen()
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION -> smartAlertOnboardingTracker.trackAllowBackgroundLocationClickInReconciliationPermissionScreen()
                    Manifest.permission.ACCESS_FINE_LOCATION -> smartAlertOnboardingTracker.trackAllowFineLocationClickInReconciliationPermissionScreen()
                    // ACTIVITY_RECOGNITION is reported through health-named tracker events in
                    // every action kind.
                    Manifest.permission.ACTIVITY_RECOGNITION -> smartAlertOnboardingTracker.trackAllowHealthClickInReconciliationPermissionScreen()
                }
            }

            is UiAction.OnAccessSettingsClick -> {
                when (intent.permission) {
                    Manifest.permission.POST_NOTIFICATIONS -> smartAlertOnboardingTracker.trackAccessSettingsNotifsClickInReconciliationPermissionScreen()
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION -> smartAlertOnboardingTracker.trackAccessSettingsLocationClickInReconciliationPermissionScreen()
                    Manifest.permission.ACTIVITY_RECOGNITION -> smartAlertOnboardingTracker.trackAccessSettingsHealthClickInReconciliationPermissionScreen()
                }
            }

            is UiAction.OnCancelClick -> {
                when (intent.permission) {
                    Manifest.permission.POST_NOTIFICATIONS -> smartAlertOnboardingTracker.trackCancelNotifsClickInReconciliationPermissionScreen()
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION -> smartAlertOnboardingTracker.trackCancelLocationClickInReconciliationPermissionScreen()
                    Manifest.permission.ACTIVITY_RECOGNITION -> smartAlertOnboardingTracker.trackCancelHealthClickInReconciliationPermissionScreen()
                }
            }

            is UiAction.OnDisplay -> {
                when (intent.permission) {
                    Manifest.permission.POST_NOTIFICATIONS -> smartAlertOnboardingTracker.trackReconciliationNotificationsPermissionScreenView()
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION -> smartAlertOnboardingTracker.trackReconciliationLocationPermissionsScreenView()
                    Manifest.permission.ACTIVITY_RECOGNITION -> smartAlertOnboardingTracker.trackReconciliationHeathPermissionScreenView()
                }
            }
        }
    }

    /**
     * Every action carries the permission as a raw Manifest string, matched by equality in
     * sendAction; as data classes, two actions of the same kind and permission are equal.
     */
    sealed interface UiAction {
        data class OnAllowClick(val permission: String) : UiAction
        data class OnAccessSettingsClick(val permission: String) : UiAction
        data class OnCancelClick(val permission: String) : UiAction
        data class OnDisplay(val permission: String) : UiAction
    }
}
