/*
 * Runs the onboarding flow in a single container, swapping in one fragment per step as the view
 * model publishes step models, and finishes the activity with a result once the flow is complete.
 * The view model owns the current step. A fresh launch seeds it from the intent extra, a recreated
 * activity restores it from the saved bundle, and onSaveInstanceState writes it back. Privacy
 * notice callbacks and the location settings result are passed on to the view model and the
 * location manager rather than handled here.
 */
package fr.galrotec.app.android.onboarding.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.app.android.R
import fr.galrotec.app.android.onboarding.model.OnboardingStepUiModel
import fr.galrotec.app.android.onboarding.tracker.OnboardingTracker
import fr.galrotec.app.android.onboarding.viewmodel.OnboardingViewModel
import fr.galrotec.feature.cmp.ui.PrivacyNoticeFragment
import fr.galrotec.feature.cmp.viewmodel.PrivacyViewModel
import fr.galrotec.library.design.extension.setAppearanceLightStyle
import fr.galrotec.library.location.FineGeoLocationManager
import fr.galrotec.library.location.GooglePlayLocationProvider
import fr.galrotec.library.navigation.NavigationManager
import fr.galrotec.library.navigation.extras.OnboardingInitialStepExtra
import fr.galrotec.library.privacy.data.ActivityReferenceImpl
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class OnboardingActivity :
    OnboardingActivityBase(R.layout.activity_onboarding),
    PrivacyNoticeFragment.InteractionListener {

    companion object {
        /**
         * Key under which the Completed step's redirect value is returned to the caller in the
         * result intent.
         */
        const val EXTRA_NEW_FEATURE_REDIRECTION = "EXTRA_NEW_FEATURE_REDIRECTION"

        private val stepContainerId = R.id.onboarding_step_container
    }

    @Inject
    lateinit var geoLocationManager: FineGeoLocationManager

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var onboardingTracker: OnboardingTracker

    private val onboardingViewModel by viewModels<OnboardingViewModel>()
    private val privacyViewModel by viewModels<PrivacyViewModel>()

    /**
     * Update the UI depending on the new onboarding step
     */
    private fun onStepChanged(step: OnboardingStepUiModel) = when (step) {
        is OnboardingStepUiModel.LegalAgreement -> {
            navigationManager.replaceFragmentWithDefaultAnimation(
                this,
                stepContainerId,
                OnboardingLegalAgreementFragment.newInstance(step)
            )
            // Only the legal agreement and geolocation steps report screen views through
            // onboardingTracker. The new feature step is tracked through the view model, and the
            // privacy and account steps send no view event here.
            onboardingTracker.trackLegalAgreementScreenView()
        }

        is OnboardingStepUiModel.Privacy -> {
            navigationManager.replaceFragmentWithDefaultAnimation(
                this,
                stepContainerId,
                PrivacyNoticeFragment.newInstance()
            )
        }

        is OnboardingStepUiModel.AccountFeatures -> {
            navigationManager.replaceFragmentWithDefaultAnimation(
                this,
                stepContainerId,
                OnboardingAccountFeaturesFragment.newInstance(step)
            )
        }

        is OnboardingStepUiModel.Geolocation -> {
            navigationManager.replaceFragmentWithDefaultAnimation(
                this,
                stepContainerId,
                OnboardingGeolocationFragment.newInstance(step)
            )
            onboardingTracker.trackGeolocationScreenView()
        }

        is OnboardingStepUiModel.NewFeature -> {
            navigationManager.replaceFragmentWithDefaultAnimation(
                this,
                stepContainerId,
                OnboardingNewFeatureFragment.newInstance(step)
            )
            onboardingViewModel.trackNewFeature()
        }

        is OnboardingStepUiModel.Completed -> {
            // Completed is the only branch that calls finish, so the caller receives RESULT_OK
            // with the step's redirect under EXTRA_NEW_FEATURE_REDIRECTION.
            setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_NEW_FEATURE_REDIRECTION, step.redirect))
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the location settings request code goes to the geolocation manager, and every other
        // request code falls through to the default handling.
        if (requestCode == GooglePlayLocationProvider.GEO_REQUEST_CHECK_SETTINGS) {
            Timber.d("[ONBOARDING] Location service activation result: requestCode=%s ; resultCode=%s", requestCode, resultCode)
            geoLocationManager.onActivityResult(requestCode, resultCode, data)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setAppearanceLightStyle()

        // Passing zero for both animations suppresses the transition when the activity opens.
        overridePendingTransition(0, 0)
        // Null emissions are ignored, so the container changes only when a concrete step arrives.
        // Using the activity as lifecycle owner means fragments are swapped only while it is at
        // least started.
        onboardingViewModel.stepUiModel.observe(this) { step -> step?.let { onStepChanged(it) } }
        privacyViewModel.updateAudience.observe(this) {
            // The activity is wrapped in ActivityReferenceImpl for the audience tracking update,
            // and the emitted value is asserted non-null.
            privacyViewModel.updateAudienceTracking(ActivityReferenceImpl(this), it!!)
        }

        // The intent extra is read only on first creation. After recreation the saved bundle wins,
        // so the user stays on the step they had reached. A missing extra reaches initOnboarding
        // as null.
        if (savedInstanceState == null) {
            onboardingViewModel.initOnboarding(
                intent.getParcelableExtra<OnboardingInitialStepExtra>("extra_onboarding_step")
            )
        } else {
            onboardingViewModel.restore(savedInstanceState)
        }
    }

    /**
     * Both saving and skipping in the privacy notice hand control back to the view model, which
     * chooses the next step.
     */
    override fun onPrivacyPreferencesSaved() {
        onboardingViewModel.onPrivacySettingsCompleted()
    }

    override fun onPrivacyPreferencesSkipped() {
        onboardingViewModel.onPrivacySettingsSkipped()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The view model writes into the same bundle that restore reads back in onCreate.
        onboardingViewModel.save(outState)
    }
}
