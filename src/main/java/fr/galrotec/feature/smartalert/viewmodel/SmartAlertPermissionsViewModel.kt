/*
 * Drives an onboarding screen that walks the user through permission cards for location, movement
 * and notifications, and publishes them as a StateFlow of UiState. The screen sends UiAction
 * values through sendAction: OnDisplay must come first, because init rebuilds the shared card list
 * at fixed positions (0 location, 1 movement on API 29+). OnCheckPermissions then reads the
 * Accompanist permission state, updates those positions in place, adds a notification card when
 * needed, and publishes a new UiState. The step in that state is the first card not yet granted,
 * and a screen-view event is tracked for it. OnAllowClick only records a click event.
 */
package fr.galrotec.feature.smartalert.viewmodel

import android.Manifest
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.smartalert.analytics.SmartAlertOnboardingTracker
import fr.galrotec.domain.smartalert.usecases.SmartAlertGetNecessaryPermissionsUseCase
import fr.galrotec.feature.smartalert.R
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@OptIn(ExperimentalPermissionsApi::class)
@HiltViewModel
class SmartAlertPermissionsViewModel @Inject constructor(
    private val smartAlertOnboardingTracker: SmartAlertOnboardingTracker,
    private val smartAlertGetNecessaryPermissionsUseCase: SmartAlertGetNecessaryPermissionsUseCase,
) : ViewModel() {

    /**
     * Step is the position of the first card not yet granted, so it is -1 once every card is
     * granted; it stays 0 until the first check runs.
     */
    data class UiState(
        val permissions: List<PermissionUiState> = emptyList(),
        val necessaryPermissions: List<String> = emptyList(),
        val step: Int = 0,
    )

    /**
     * A single card on the screen; step is the "1/2" or "2/2" label of the two-stage location flow
     * and null otherwise, and permissions holds the manifest names the card requests.
     */
    data class PermissionUiState(
        val index: Int,
        val step: String?,
        @StringRes val title: Int,
        @StringRes val description: Int,
        @StringRes val buttonTitle: Int,
        val permissions: List<String>,
        val isGranted: Boolean = false,
    )

    sealed interface UiAction {
        data class OnDisplay(val multiplePermissionsState: MultiplePermissionsState) : UiAction
        data class OnCheckPermissions(val multiplePermissionsState: MultiplePermissionsState) : UiAction
        data class OnAllowClick(val permission: String) : UiAction
    }

    /**
     * Cards are addressed by position, not by their index field, so the order of the adds in init
     * is what lets checkPermissions write to positions 0 and 1.
     */
    private val permissionSet = mutableStateListOf<PermissionUiState>()

    /**
     * Starts with no cards; the use case is queried once here and again on every check.
     */
    private val _statePermissions = MutableStateFlow(
        UiState(
            necessaryPermissions = getNecessaryPermissions(),
        )
    )
    val statePermissions = _statePermissions.asStateFlow()

    private fun checkPermissions(
        state: MultiplePermissionsState,
    ) {
        state.permissions.forEachIndexed { _, permission ->
            when (permission.permission) {
                Manifest.permission.ACCESS_BACKGROUND_LOCATION -> {
                    // Background location counts as granted only when fine location is granted
                    // too; if fine location is absent from the request it defaults to true.
                    permissionSet[0] = permissionSet[0].copy(
                        isGranted = if (permission.status.isGranted) {
                            state.permissions.firstOrNull { it.permission == Manifest.permission.ACCESS_FINE_LOCATION }
                                ?.status?.isGranted ?: true
                        } else {
                            false
                        }
                    )
                }

                // Both location branches write isGranted on card 0, so whichever of the two comes
                // later in state.permissions sets the final value.
                Manifest.permission.ACCESS_FINE_LOCATION -> handleFineLocationPermission(permission)
                Manifest.permission.ACTIVITY_RECOGNITION -> {
                    permissionSet[1] = permissionSet[1].copy(
                        isGranted = permission.status.isGranted
                    )
                }

                Manifest.permission.POST_NOTIFICATIONS -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    handleNotificationPermission(permission)
                }
            }
        }

        // Worked case: cards [granted, not granted, not granted] give step 1 and fire the health
        // event; all granted gives -1 and no event fires.
        _statePermissions.value = UiState(
            permissions = permissionSet.toList(),
            necessaryPermissions = getNecessaryPermissions(),
            step = permissionSet.indexOfFirst { !it.isGranted },
        )

        val state = _statePermissions.value

        when (state.step) {
            // On the location card, the label set by handleFineLocationPermission picks which of
            // the three geolocation events is sent.
            0 -> when (state.permissions.first().step) {
                "1/2" -> {
                    smartAlertOnboardingTracker.trackPermissionsGeoloc1ScreenView()
                }
                "2/2" -> {
                    smartAlertOnboardingTracker.trackPermissionsGeoloc2ScreenView()
                }
                else -> {
                    smartAlertOnboardingTracker.trackPermissionsGeolocScreenView()
                }
            }

            1 -> smartAlertOnboardingTracker.trackPermissionsHealthScreenView()
            2 -> smartAlertOnboardingTracker.trackPermissionsNotifScreenView()
        }
    }

    /**
     * Collects the location permissions still missing; background location is listed only on API
     * 29+. An empty result makes card 0 start as granted.
     */
    private fun getLocationPermissions(state: MultiplePermissionsState): List<String> {
        val permissions = mutableListOf<String>()

        state.permissions.forEach {
            when (it.permission) {
                Manifest.permission.ACCESS_BACKGROUND_LOCATION -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !it.status.isGranted) {
                        permissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    }
                }

                Manifest.permission.ACCESS_FINE_LOCATION -> {
                    if (!it.status.isGranted) permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
                }
            }
        }

        return permissions
    }

    private fun getNecessaryPermissions(): List<String> = smartAlertGetNecessaryPermissionsUseCase()

    private fun handleFineLocationPermission(
        it: PermissionState,
    ) {
        // True only when both fine and background location were missing at init, which turns the
        // card into a two-stage flow.
        val otherPermission = (permissionSet[0].permissions.size > 1)
        // Example: with two permissions listed and fine location granted, the card shows the
        // "allow always" button and the "2/2" label; with fine location denied it shows "allow"
        // and "1/2".
        val (id, step) = if (it.status.isGranted) {
            R.string.smartalert_btn_allow_always to if (otherPermission) "2/2" else null
        } else {
            R.string.smartalert_btn_allow to if (otherPermission) "1/2" else null
        }

        permissionSet[0] = permissionSet[0].copy(
            step = step,
            title = if (step != null) R.string.smartalert_permissions_position_title_step_text else R.string.smartalert_permissions_position_title_text,
            description = when (step) {
                "1/2" -> R.string.smartalert_permissions_position_description_text_step_1
                "2/2" -> R.string.smartalert_permissions_position_description_text_step_2
                else -> R.string.smartalert_permissions_position_description_text
            },
            buttonTitle = id,
            isGranted = it.status.isGranted,
        )
    }

    /**
     * The card is rebuilt on each call, and contains compares by data-class equality, so it
     * matches a stored card only while that card still has isGranted false. A stored card that is
     * now granted is replaced at position 2 with isGranted true. A card that was never added and
     * is already granted is never added, so step skips it. On API 33 init has always added the
     * movement card, so a notification card appended after it lands at position 2.
     */
    @RequiresApi(33)
    private fun handleNotificationPermission(it: PermissionState) {
        val notificationPermission = PermissionUiState(
            index = 2,
            step = null,
            title = R.string.smartalert_permissions_notification_title_text,
            description = R.string.smartalert_permissions_notification_description_text,
            buttonTitle = R.string.smartalert_btn_allow,
            permissions = listOf(Manifest.permission.POST_NOTIFICATIONS),
        )

        if (permissionSet.contains(notificationPermission) && it.status.isGranted) {
            permissionSet[2] = notificationPermission.copy(isGranted = true)
        } else if (!permissionSet.contains(notificationPermission) && !it.status.isGranted) {
            permissionSet.add(notificationPermission.copy(isGranted = false))
        }
    }

    /**
     * Clearing first lets repeated OnDisplay calls start over instead of stacking cards. The
     * notification card is left to the first check, which adds it only if that permission is
     * denied.
     */
    private fun init(state: MultiplePermissionsState) {
        permissionSet.clear()

        val locationPermissionList = getLocationPermissions(state)

        permissionSet.add(
            PermissionUiState(
                index = 0,
                step = null,
                title = R.string.smartalert_permissions_position_title_text,
                description = R.string.smartalert_permissions_position_description_text,
                buttonTitle = R.string.smartalert_btn_allow,
                permissions = locationPermissionList,
                isGranted = locationPermissionList.isEmpty(),
            )
        )

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissionSet.add(
                PermissionUiState(
                    index = 1,
                    step = null,
                    title = R.string.smartalert_permissions_movements_title_text,
                    description = R.string.smartalert_permissions_movements_description_text,
                    buttonTitle = R.string.smartalert_btn_allow,
                    permissions = listOf(Manifest.permission.ACTIVITY_RECOGNITION),
                )
            )
        }
    }

    /**
     * OnAllowClick only logs an analytics event per permission and leaves the state untouched;
     * permissions not listed here are ignored.
     */
    fun sendAction(intent: UiAction) {
        when (intent) {
            is UiAction.OnAllowClick -> {
                when (intent.permission) {
                    Manifest.permission.POST_NOTIFICATIONS -> {
                        smartAlertOnboardingTracker.trackAllowNotifsClickInPermissionsScreen()
                    }

                    Manifest.permission.ACCESS_FINE_LOCATION -> {
                        smartAlertOnboardingTracker.trackAllowFineLocationClickInPermissionsScreen()
                    }

                    Manifest.permission.ACTIVITY_RECOGNITION -> {
                        smartAlertOnboardingTracker.trackAllowHealthClickInPermissionsScreen()
                    }

                    Manifest.permission.ACCESS_BACKGROUND_LOCATION -> {
                        smartAlertOnboardingTracker.trackAllowBackgroundLocationClickInPermissionsScreen()
                    }
                }
            }

            is UiAction.OnCheckPermissions -> checkPermissions(intent.multiplePermissionsState)
            is UiAction.OnDisplay -> init(intent.multiplePermissionsState)
        }
    }
}
