/*
 * Records startup analytics. Each call increments the stored launch count, logs the loading screen
 * view, and then sends a set of user properties. A fresh map of properties is built on every call
 * from several sources: permission checks, accessibility state, route filter preferences, support
 * eligibility, bookmark count and the dark mode use case. The whole sequence runs inside one
 * withContext block, and a normal return always gives a success result.
 */
package fr.galrotec.app.android.startup.analytics

import android.Manifest
import android.annotation.SuppressLint
import fr.galrotec.domain.bookmark.stations.repositories.BookmarkStationsRepository
import fr.galrotec.domain.itineraries.model.RouteFilter
import fr.galrotec.domain.itineraries.model.of
import fr.galrotec.domain.itineraries.repository.RouteFiltersRepository
import fr.galrotec.feature.tickets.common.tracker.toTrackingValue
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.model.TrackedScreenView
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.android.manager.PermissionManager
import fr.galrotec.library.core.android.usecase.GetDarkModeStatusUseCase
import fr.galrotec.library.core.manager.AccessibilityEventManager
import fr.galrotec.library.core.repository.CorePrefRepository
import fr.galrotec.library.tickets.data.eligibility.repository.EligibleSupportsRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

class StartupTrackerUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val prefRepository: CorePrefRepository,
    private val analyticsManager: AnalyticsManager,
    private val accessibilityEventManager: AccessibilityEventManager,
    private val routeFiltersRepository: RouteFiltersRepository,
    private val eligibleSupportsRepository: EligibleSupportsRepository,
    private val bookmarkStationsRepository: BookmarkStationsRepository,
    private val permissionManager: PermissionManager,
    private val getDarkModeStatusUseCase: GetDarkModeStatusUseCase
) : StartupTrackerUseCase {

    private fun getDarkModeValue(): String =
        getDarkModeStatusUseCase().trackingValue

    /**
     * Returns "false" when the repository holds no value, so eligibility is converted only once it
     * has been stored.
     */
    private fun getEligibleSupportsValue(): String = if (eligibleSupportsRepository.hasValue()) {
        eligibleSupportsRepository.getEligibleSupports().toTrackingValue().toString()
    } else SWITCH_OFF_VALUE

    /**
     * The checks run from the broadest grant to the narrowest. Background access gives
     * "always_true" even when fine location is also granted, and fine or coarse access alone gives
     * "true".
     */
    private fun getLocationStatus(): String = when {
        permissionManager.isPermissionGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION) -> "always_true"
        permissionManager.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION) -> SWITCH_ON_VALUE
        permissionManager.isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION) -> SWITCH_ON_VALUE
        else -> SWITCH_OFF_VALUE
    }

    /**
     * The lint suppression allows a permission constant newer than the minimum API. The granted
     * flag becomes the string "true" or "false", the same form as the companion constants.
     */
    @SuppressLint("InlinedApi")
    private fun getActivityRecognitionStatus(): String =
        permissionManager.isPermissionGranted(Manifest.permission.ACTIVITY_RECOGNITION).toString()

    @SuppressLint("InlinedApi")
    private fun getNotificationsStatus(): String =
        permissionManager.isPermissionGranted(Manifest.permission.POST_NOTIFICATIONS).toString()

    private fun getRouteFilterStates(): Map<RouteFilter, Boolean> =
        routeFiltersRepository.routeFilterStates

    /**
     * Values may be null or not strings, and the bookmark count stays an Int here. The caller
     * turns every value into a string.
     */
    private fun getTrackingProperties(): Map<String, Any?> =
        mapOf(
            "accessibility" to accessibilityEventManager.isTouchExplorationEnabled(),
            "geolocStatus" to getLocationStatus(),
            "pmr" to getRouteFilterStates().of(RouteFilter.ACCESSIBILITY),
            "cm_eligibility" to getEligibleSupportsValue(),
            "nb_favori_horaire" to bookmarkStationsRepository.bookmarkStationCount,
            "notifsStatus" to getNotificationsStatus(),
            "santeStatus" to getActivityRecognitionStatus(),
            "dark_mode" to getDarkModeValue()
        )

    /**
     * Failures are not wrapped. An exception thrown inside the block escapes this suspend call
     * instead of producing Result.failure.
     */
    override suspend operator fun invoke(): Result<Unit> {
        withContext(coroutineContextProvider.default) {
            prefRepository.incrementLaunchCount()

            analyticsManager.trackScreenView(
                TrackedScreenView("ouverture_ecran_chargement", "onboarding_Bonjour")
            )

            // Each entry is sent as its own property through toString. For example, a bookmark
            // count of 3 is sent as "3", and a null value is sent as "null".
            getTrackingProperties().forEach { (key, value) ->
                analyticsManager.trackUserProperty(key, value.toString())
            }
        }
        return Result.success(Unit)
    }

    private companion object {
        private const val SWITCH_ON_VALUE = "true"
        private const val SWITCH_OFF_VALUE = "false"
    }
}
