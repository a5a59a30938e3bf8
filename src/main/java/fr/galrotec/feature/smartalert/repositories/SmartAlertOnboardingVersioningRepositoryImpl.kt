package fr.galrotec.feature.smartalert.repositories

import androidx.annotation.VisibleForTesting
import fr.galrotec.feature.smartalert.di.CompletedSmartAlertOnboardingVersionModule.CompletedSmartAlertOnboardingVersion
import fr.galrotec.library.core.prefs.IntPreference
import javax.inject.Inject

/**
 * Version of the onboarding.
 */
@VisibleForTesting
const val SMART_ALERT_ONBOARDING_VERSION = 1

/**
 * Implementation of [SmartAlertOnboardingVersioningRepository], is using [CompletedSmartAlertOnboardingVersion]
 * to determines if user has already seen the onboarding and to setup the seen state.
 *
 * @param smartAlertOnboardingVersion Wrapper of [SharedPreferences] stored value to simplify the use.
 */
class SmartAlertOnboardingVersioningRepositoryImpl @Inject constructor(
    @CompletedSmartAlertOnboardingVersion
    smartAlertOnboardingVersion: IntPreference,
) : SmartAlertOnboardingVersioningRepository {

    private val onboardingVersion = smartAlertOnboardingVersion

    /**
     * {@inheritDoc}
     * Setup the onboarding as seen by user.
     *
     */
    override fun completeSmartAlertOnboarding() {
        // Storing the current version rather than a flag means raising
        // SMART_ALERT_ONBOARDING_VERSION shows the onboarding again, because only an exact match
        // counts as completed. Until this runs, the stored default of 0 never matches.
        onboardingVersion.set(SMART_ALERT_ONBOARDING_VERSION)
    }

    /**
     * {@inheritDoc}
     * To know if user has already seen the onboarding page.
     * @return true if onboarding was already seen else false.
     */
    override fun isSmartAlertOnboardingCompleted(): Boolean = onboardingVersion.get() == SMART_ALERT_ONBOARDING_VERSION
}
