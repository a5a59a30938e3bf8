/*
 * Sends one analytics event for each CyleTec SDK call trace, adding the current time, the device
 * GUID, an ID token and whether the user is logged in. The public method only launches a coroutine
 * on the injected scope and returns at once. Inside it, the token refresh and the login check run
 * first, then createEventParameters builds the payload, then AnalyticsManager sends it. A failure
 * in either use case does not stop the event.
 */
package fr.galrotec.library.smartalert.analytics

import fr.galrotec.domain.authentication.annotations.BonjourAppAuth
import fr.galrotec.domain.authentication.usecases.AppAuthRefreshTokenUseCase
import fr.galrotec.domain.authentication.usecases.IsLoggedUseCase
import fr.galrotec.domain.smartalert.analytics.CyleTecCallTrace
import fr.galrotec.domain.smartalert.analytics.SmartAlertDebugTracker
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.util.EventParameters
import fr.galrotec.library.core.di.annotation.ApplicationScope
import fr.galrotec.library.core.prefs.GuidProvider
import fr.galrotec.library.core.repository.TimeRepository

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("Deprecation")
class SmartAlertDebugTrackerDogfoodingImpl @Inject constructor(
    private val analyticsManager: AnalyticsManager,
    private val timeRepository: TimeRepository,
    private val guidProvider: GuidProvider,
    @BonjourAppAuth private val refreshTokenUseCase: AppAuthRefreshTokenUseCase,
    @BonjourAppAuth private val isLoggedUseCase: IsLoggedUseCase,
    @ApplicationScope private val coroutineScope: CoroutineScope
) : SmartAlertDebugTracker {

    /**
     * Returns before anything is sent; all work and any failure happen inside the coroutine
     * launched on the injected scope, not on the caller's thread.
     */
    override fun trackCyleTecSdkCall(cyleTecCallTrace: CyleTecCallTrace) {
        coroutineScope.launch {
            val eventName = "AXON_VIBE_SDK_CALL"
            // If the refresh fails or yields no token, BONJOURIDTOKEN is sent as the empty string
            // and the event still goes out.
            val bonjourToken = refreshTokenUseCase(false).getOrNull()?.idToken.orEmpty()
            // A failed login check counts as not logged in, so the event is then marked anonymous
            // (true).
            val isAnonymous = !isLoggedUseCase().getOrElse { false }
            analyticsManager.trackEvent(
                eventName,
                createEventParameters(cyleTecCallTrace, bonjourToken, isAnonymous)
            )
        }
    }

    private fun createEventParameters(
        cyleTecCallTrace: CyleTecCallTrace,
        bonjourIdToken: String,
        isAnonymous: Boolean
    ): EventParameters =
        EventParameters {
            // The time is read here, after both use cases have returned, so DATE is when the
            // payload is built, not when trackCyleTecSdkCall was called.
            it.setParam("DATE", timeRepository.nowInstant().toString())
            it.setParam("GUID", guidProvider.guid)
            it.setParam("BONJOURIDTOKEN", bonjourIdToken)
            it.setParam("USERANONYMOUS", isAnonymous)
            it.setParam("VID", cyleTecCallTrace.vid)
            it.setParam("FUNCTION", cyleTecCallTrace.function)
            it.setParam("CONTENT", cyleTecCallTrace.result)
            it.setParam("STACKTRACE", cyleTecCallTrace.stackTrace)
        }
}
