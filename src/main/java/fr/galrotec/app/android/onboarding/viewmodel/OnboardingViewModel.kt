/*
 * Drives the onboarding screens by publishing one OnboardingStepUiModel at a time through
 * stepUiModel. initOnboarding picks the first step, from a navigation extra or from the stored
 * user type. Each UI callback then swaps in the next step. The path runs legal agreement, then
 * privacy, then either account features and geolocation for new users or the new-feature step for
 * others, ending in Completed. The completion use cases run before Completed is published, and
 * save and restore carry the current step across recreation in a Bundle.
 */
package fr.galrotec.app.android.onboarding.viewmodel

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.app.android.R
import fr.galrotec.app.android.onboarding.model.OnboardingAccountFeaturesPageUiModel
import fr.galrotec.app.android.onboarding.model.OnboardingStepUiModel
import fr.galrotec.app.android.onboarding.repository.OnboardingRemoteConfigRepository
import fr.galrotec.app.android.onboarding.tracker.OnboardingTracker
import fr.galrotec.domain.onboarding.models.OnboardingUserType
import fr.galrotec.domain.onboarding.usecases.AppOnBoardingUserTypeUseCase
import fr.galrotec.domain.onboarding.usecases.CompleteOnBoardingNewFeatureUseCase
import fr.galrotec.domain.onboarding.usecases.CompleteOnBoardingUserTypeUseCase
import fr.galrotec.library.navigation.extras.OnboardingInitialStepExtra
import javax.inject.Inject
import timber.log.Timber

@StabilityInferred(parameters = 0)
@HiltViewModel
class OnboardingViewModel @Inject constructor(
    private val onboardingRemoteConfigRepository: OnboardingRemoteConfigRepository,
    private val completeOnBoardingUserTypeUseCase: CompleteOnBoardingUserTypeUseCase,
    private val completeOnBoardingNewFeatureeUseCase: CompleteOnBoardingNewFeatureUseCase,
    private val appOnBoardingUserTypeUseCase: AppOnBoardingUserTypeUseCase,
    private val onboardingTracker: OnboardingTracker
) : ViewModel() {

    companion object {
        private const val SAVED_STEP_MODEL_KEY = "on_boarding_saved_step_model"

        /**
         * The same three pages, in this order, back every AccountFeatures step, whether it is
         * reached from the authentication extra or after privacy.
         */
        @VisibleForTesting
        val ACCOUNT_FEATURES_PAGES: List<OnboardingAccountFeaturesPageUiModel> = listOf(
            OnboardingAccountFeaturesPageUiModel.PublicTransports,
            OnboardingAccountFeaturesPageUiModel.Tickets,
            OnboardingAccountFeaturesPageUiModel.LocalStores
        )
    }

    private val _stepUiModel = MutableLiveData<OnboardingStepUiModel?>()
    val stepUiModel: LiveData<OnboardingStepUiModel?> get() = _stepUiModel

    fun initOnboarding(initialStepExtra: OnboardingInitialStepExtra?) {
        // An extra takes precedence over the user type. A failed user-type lookup falls back to
        // NEW_USER, so the flow starts with the new-user legal agreement.
        _stepUiModel.value = when {
            initialStepExtra != null -> toStepUiModel(initialStepExtra)
            else -> {
                val userType = appOnBoardingUserTypeUseCase().getOrNull() ?: OnboardingUserType.NEW_USER
                toStepUiModel(userType)
            }
        }
    }

    fun restore(restoredBundle: Bundle) {
        // Only an OnboardingStepUiModel is restored. A missing key or a value of another type
        // leaves the current step unchanged.
        when (val modelTyped = restoredBundle[SAVED_STEP_MODEL_KEY]) {
            is OnboardingStepUiModel -> _stepUiModel.value = modelTyped
        }
    }

    fun save(outState: Bundle) {
        // The cast requires a non-null step to be Parcelable. A null step is stored as null, which
        // restore then ignores.
        outState.putParcelable(SAVED_STEP_MODEL_KEY, stepUiModel.value as Parcelable?)
    }

    fun onPrivacySettingsSkipped() {
        onPrivacySettingsCompleted()
    }

    fun onPrivacySettingsCompleted() {
        // Unlike initOnboarding, a failed lookup yields null here. Null is not NEW_USER, so it
        // leads to NewFeature.
        val nextStep = if (appOnBoardingUserTypeUseCase().getOrNull() == OnboardingUserType.NEW_USER) {
            OnboardingStepUiModel.AccountFeatures(ACCOUNT_FEATURES_PAGES)
        } else {
            OnboardingStepUiModel.NewFeature
        }
        _stepUiModel.value = nextStep
    }

    /**
     * Skipping account features and signing in successfully both lead to Geolocation, the last
     * step before completion.
     */
    fun onAccountFeaturesSkip() {
        _stepUiModel.value = OnboardingStepUiModel.Geolocation
    }

    fun onAccountAuthenticationSuccessful() {
        _stepUiModel.value = OnboardingStepUiModel.Geolocation
    }

    fun onGeolocationCompleted(isGeolocationGrantedByUser: Boolean) {
        completeOnboarding()
    }

    fun onLegalAgreementConsent() {
        // The privacy link is read from remote config at the moment consent is given.
        _stepUiModel.value = createPrivacyStepModel()
    }

    fun onNewFeatureMainBtnClicked() {
        onboardingTracker.trackNewFeatureRedirectionBtnClickEvent()
        completeNewFeature(true)
    }

    fun onNewFeatureSecondaryBtnClicked() {
        onboardingTracker.trackNewFeatureIgnoreBtnClickEvent()
        completeNewFeature(false)
    }

    fun trackNewFeature() {
        // Only BONJOUR_RATP_USER records a screen view. NEW_USER, RATP_USER and a failed lookup
        // only write a debug log.
        val userType = appOnBoardingUserTypeUseCase().getOrNull()

        when (userType) {
            OnboardingUserType.BONJOUR_RATP_USER -> onboardingTracker.trackNewFeatureScreenView()
            else -> Timber.d("[ONBOARDING] new feature completed type not supported")
        }
    }

    /**
     * Marks both user type and new feature as done, so ShouldShowAppOnBoardingUseCaseImpl stops
     * showing onboarding. The flag becomes the Completed step's redirect.
     */
    private fun completeNewFeature(redirect: Boolean) {
        completeOnBoardingUserTypeUseCase()
        completeOnBoardingNewFeatureeUseCase()

        // Completed is published after both writes, so anything reacting to it already sees the
        // new versions.
        _stepUiModel.value = OnboardingStepUiModel.Completed(redirect)
    }

    /**
     * Marks only the user-type step and never redirects. While remote config enables the
     * new-feature step and its version is not 3, ShouldShowAppOnBoardingUseCaseImpl still returns
     * true.
     */
    private fun completeOnboarding() {
        completeOnBoardingUserTypeUseCase()

        _stepUiModel.value = OnboardingStepUiModel.Completed(redirect = false)
    }

    private fun toStepUiModel(
            initialStepExtra: OnboardingInitialStepExtra
    ): OnboardingStepUiModel {
        // The when covers every extra: GEOLOCATION resumes at the last step, and AUTHENTICATION
        // resumes at the account features pages.
        return when (initialStepExtra) {
            OnboardingInitialStepExtra.GEOLOCATION -> OnboardingStepUiModel.Geolocation
            OnboardingInitialStepExtra.AUTHENTICATION -> OnboardingStepUiModel.AccountFeatures(ACCOUNT_FEATURES_PAGES)
        }
    }

    private fun toStepUiModel(userType: OnboardingUserType): OnboardingStepUiModel {
        return when (userType) {
            // NEW_USER and RATP_USER both get a legal agreement that differs only in its string
            // resources. Both read the legal notice URL from remote config on each call.
            OnboardingUserType.NEW_USER -> OnboardingStepUiModel.LegalAgreement(
                titleResId = R.string.onboarding_legal_agreement_new_user_title,
                descriptionResId = R.string.onboarding_legal_agreement_new_user_description,
                descriptionLinksResIds = listOf(
                    R.string.onboarding_legal_agreement_new_user_description_link_terms_of_use,
                    R.string.onboarding_legal_agreement_new_user_description_link_privacy_policy
                ),
                descriptionLinkUrl = onboardingRemoteConfigRepository.legalNoticeUrl(),
                buttonTextResId = R.string.onboarding_legal_agreement_new_user_btn
            )

            OnboardingUserType.RATP_USER -> OnboardingStepUiModel.LegalAgreement(
                titleResId = R.string.onboarding_legal_agreement_existing_user_title,
                descriptionResId = R.string.onboarding_legal_agreement_existing_user_description,
                descriptionLinksResIds = listOf(
                    R.string.onboarding_legal_agreement_existing_user_description_link_terms_of_use,
                    R.string.onboarding_legal_agreement_existing_user_description_link_privacy_policy
                ),
                descriptionLinkUrl = onboardingRemoteConfigRepository.legalNoticeUrl(),
                buttonTextResId = R.string.onboarding_legal_agreement_existing_user_btn
            )

            // BONJOUR_RATP_USER skips legal agreement and privacy and opens straight on the
            // new-feature step.
            OnboardingUserType.BONJOUR_RATP_USER -> OnboardingStepUiModel.NewFeature
        }
    }

    private fun createPrivacyStepModel(): OnboardingStepUiModel.Privacy {
        return OnboardingStepUiModel.Privacy(descriptionLinkUrl = onboardingRemoteConfigRepository.cookiePolicyUrl())
    }
}
