/*
 * Runs the privacy settings screen. On creation it records a screen view, then follows the stream
 * of consent results. For each successful result it starts ads, applies the crash-reporting and
 * performance-tracking consents directly, and sends audience-tracking consent to the UI through
 * updateAudience. Audience tracking is applied only when the UI calls back with an activity,
 * because that use case's parameter carries one. Editing preferences is handed to the repository.
 */
package fr.galrotec.feature.cmp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.privacy.model.ActivityReference
import fr.galrotec.domain.privacy.usecases.GetPrivacyConsentsUseCase
import fr.galrotec.domain.privacy.usecases.PrivacyAudienceTrackingUseCase
import fr.galrotec.domain.privacy.usecases.PrivacyCrashReportingUseCase
import fr.galrotec.domain.privacy.usecases.PrivacyPerformanceTrackingUseCase
import fr.galrotec.feature.cmp.tracker.PrivacyTracker
import fr.galrotec.library.advertising.domain.usecase.InitAdsUseCase
import fr.galrotec.library.core.viewmodel.SingleLiveEvent
import fr.galrotec.library.privacy.data.repository.UserConsentRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class PrivacyViewModel @Inject constructor(
    private val getPrivacyConsentsUseCase: GetPrivacyConsentsUseCase,
    internal val privacyCrashReportingUseCase: PrivacyCrashReportingUseCase,
    internal val privacyPerformanceTrackingUseCase: PrivacyPerformanceTrackingUseCase,
    private val privacyAudienceTrackingUseCase: PrivacyAudienceTrackingUseCase,
    private val userConsentRepository: UserConsentRepository,
    internal val initAdsUseCase: InitAdsUseCase,
    private val privacyTracker: PrivacyTracker,
) : ViewModel() {

    /**
     * Only this class writes here, and it writes only from inside the consent collection below;
     * observers read updateAudience.
     */
    internal val _updateAudience = SingleLiveEvent<Boolean>()
    val updateAudience: LiveData<Boolean> = _updateAudience

    init {
        viewModelScope.launch {
            // This runs before collection starts, so the view is recorded once for each view model
            // even if no consents are ever emitted.
            privacyTracker.trackPrivacySettingsScreen()

            // collectLatest cancels work still running for an earlier result when a newer one
            // arrives. Failed results are skipped, so modules keep whatever consent was last
            // applied.
            getPrivacyConsentsUseCase().collectLatest {
                if (it.isSuccess) {
                    val consents = it.getOrThrow()
                    // This runs on every successful emission, not only the first, and the flag is
                    // always true.
                    initAdsUseCase(InitAdsUseCase.Params(true))

                    // Init Modules
                    privacyCrashReportingUseCase(consents.crashReportingConsent)
                    privacyPerformanceTrackingUseCase(consents.performanceTrackingConsent)
                    // Setting value must happen on the main thread, which holds here because
                    // viewModelScope uses the main dispatcher by default.
                    _updateAudience.value = consents.audienceTrackingConsent
                }
            }
        }
    }

    fun launchConsentScreen(activity: ActivityReference, onSaved: () -> Unit) {
        userConsentRepository.launchPreferences(activity, onSaved)
    }

    /**
     * The call runs in viewModelScope, so it is cancelled if the view model is cleared before it
     * finishes.
     */
    fun updateAudienceTracking(activity: ActivityReference, enabled: Boolean) {
        viewModelScope.launch {
            privacyAudienceTrackingUseCase(PrivacyAudienceTrackingUseCase.Param(activity, enabled))
        }
    }
}
