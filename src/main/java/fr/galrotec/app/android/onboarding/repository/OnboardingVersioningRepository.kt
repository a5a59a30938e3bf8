/*
 * Stores which onboarding version the user has completed, in two injected integer preferences: one
 * for the user-type flow and one for the new-feature flow. Getters return whatever number is
 * stored, and each complete call writes its current constant over it.
 */
package fr.galrotec.app.android.onboarding.repository

import fr.galrotec.app.android.onboarding.di.OnboardingModule
import fr.galrotec.library.core.prefs.IntPreference
import javax.inject.Inject

class OnboardingVersioningRepository @Inject constructor(
    @OnboardingModule.CompletedOnboardingVersion private val onBoardingUserTypeVersion: IntPreference,
    @OnboardingModule.CompletedOnboardingNewFeatureVersion private val completedOnboardingNewFeatureVersion: IntPreference
) {

    fun getOnboardingUserTypeVersion(): Int = onBoardingUserTypeVersion.get()

    fun getOnBoardingNewFeatureVersion(): Int = completedOnboardingNewFeatureVersion.get()

    /**
     * Overwrites any earlier stored value with ONBOARDING_USER_TYPE_VERSION; calling it again
     * writes the same 3, so repeat calls leave the value unchanged.
     */
    fun completeOnboardingUserType() {
        onBoardingUserTypeVersion.set(ONBOARDING_USER_TYPE_VERSION)
    }

    fun completeOnboardingNewFeature() {
        completedOnboardingNewFeatureVersion.set(ONBOARDING_NEW_FEATURE_VERSION)
    }

    /**
     * Both flows are at 3. The complete methods only ever write these constants, so raising one
     * leaves values stored earlier below it.
     */
    companion object {
        private const val ONBOARDING_USER_TYPE_VERSION = 3
        private const val ONBOARDING_NEW_FEATURE_VERSION = 3
    }
}
