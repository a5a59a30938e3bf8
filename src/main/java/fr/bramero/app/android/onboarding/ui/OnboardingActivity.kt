/*
 * Runs the onboarding flow. The activity observes the current step from OnboardingViewModel and,
 * for each step, replaces the fragment in one container, until a Completed step returns a result
 * and finishes. Privacy consent is forwarded to the view model as completion of the privacy step,
 * whether it arrives from PrivacyFirstLayerFragment callbacks or from PrivacyViewModel's consent
 * LiveData. Status bar styling is reapplied after every fragment switch. The flow starts from an
 * intent extra on first creation and is saved and restored through the view model when the
 * activity is recreated.
 */
package fr.bramero.app.android.onboarding.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.bramero.app.android.R
import fr.bramero.app.android.onboarding.model.OnboardingStepUiModel
import fr.bramero.app.android.onboarding.tracker.OnboardingTracker
import fr.bramero.app.android.onboarding.viewmodel.OnboardingViewModel
import fr.bramero.feature.cmp.ui.PrivacyFirstLayerFragment
import fr.bramero.feature.cmp.viewmodel.PrivacyViewModel
import fr.bramero.library.design.extension.setStatusBarFlagFullScreen
import fr.bramero.library.design.extension.setStatusBarLight
import fr.bramero.library.location.FineGeoLocationManager
import fr.bramero.library.location.GooglePlayLocationProvider
import fr.bramero.library.navigation.NavigationManager
import fr.bramero.library.navigation.extras.OnboardingInitialStepExtra
import fr.bramero.library.privacy.data.repository.PrivacyUpdateListener
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class OnboardingActivity : BaseActivity2(R.layout.activity_onboarding),
    PrivacyFirstLayerFragment.InteractionListener,
    PrivacyUpdateListener {

    @Inject lateinit var navigationManager: NavigationManager

    @Inject lateinit var geoLocationManager: FineGeoLocationManager

    @Inject lateinit var onboardingTracker: OnboardingTracker

    /**
     * The view model is activity-scoped and survives configuration changes, so the stepUiModel
     * observer receives the current step again after recreation.
     */
    private val onboardingViewModel by viewModels<OnboardingViewModel>()

    private val privacyViewModel by viewModels<PrivacyViewModel>()

    /**
     * Apply flags and color to the status bar.
     */
    private fun configureStatusBar() {
        // The styling runs on the window, so it applies to whichever step fragment is shown.
        this.window.apply {
            setStatusBarFlagFullScreen()
            setStatusBarLight(false)
            statusBarColor = Color.TRANSPARENT
        }
    }

    /**
     * Called from the fragment-change observer in onCreate, so each newly shown step gets the same
     * status bar styling.
     */
    private fun reapplyStatusBar() {
        configureStatusBar()
    }

    /**
     * Every non-final step replaces the content of the same container, so only one step fragment
     * is shown at a time. Screen views are tracked directly for LegalAgreement and Geolocation
     * only. NewFeature is tracked through the view model, and Privacy and AccountFeatures are not
     * tracked here.
     */
    private fun onStepChanged(step: OnboardingStepUiModel) {
        when (step) {
            is OnboardingStepUiModel.LegalAgreement -> {
                navigationManager.replaceFragmentWithDefaultAnimation(
                    this,
                    stepContainerId,
                    OnboardingLegalAgreementFragment.newInstance(step)
                )
                onboardingTracker.trackLegalAgreementScreenView()
            }
            is OnboardingStepUiModel.Privacy -> {
                navigationManager.replaceFragmentWithDefaultAnimation(
                    this,
                    stepContainerId,
                    PrivacyFirstLayerFragment.newInstance()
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
                // The caller receives step.redirect under EXTRA_NEW_FEATURE_REDIRECTION. finish()
                // ends the flow, so no fragment is added for this step.
                setResult(RESULT_OK, Intent().putExtra(EXTRA_NEW_FEATURE_REDIRECTION, step.redirect))
                finish()
            }
        }
    }

    /**
     * Reached from the consentChangedLiveData observer. The accept-all and deny-all callbacks
     * below make the same view model call.
     */
    override fun onUserPrivacyValidated() {
        onboardingViewModel.onPrivacySettingsCompleted()
    }

    /*
     * [PrivacyFirstLayerFragment.InteractionListener]
     */

    override fun onAcceptAllClicked() {
        onboardingViewModel.onPrivacySettingsCompleted()
    }

    override fun onDenyAllClicked() {
        onboardingViewModel.onPrivacySettingsCompleted()
    }

    /**
     * Clicking customize does not advance the flow. The step moves on only through the consent
     * observer or one of the other two buttons.
     */
    override fun onCustomizedClicked() {
    }

    /**
     * Only the location-settings request code is handed to geoLocationManager. Every other request
     * code goes to the default handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            GooglePlayLocationProvider.GEO_REQUEST_CHECK_SETTINGS -> {
                Timber.d("[ONBOARDING] Location service activation result: requestCode=%s ; resultCode=%s", requestCode, resultCode)
                geoLocationManager.onActivityResult(requestCode, resultCode, data)
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /*
    ** Life cycle.
    */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Cancel transition at activity opening.
        overridePendingTransition(0, 0)

        // React to onboarding step changes.
        onboardingViewModel.stepUiModel.observe(this) { step ->
            onStepChanged(step)
        }
        // Reapply correct status bar styling at each Fragment switch.
        navigationManager.newFragmentLiveData(this, stepContainerId).observe(this) {
            reapplyStatusBar()
        }

        // React to consent success
        privacyViewModel.consentChangedLiveData.observe(this) {
            onUserPrivacyValidated()
        }
        privacyViewModel.updateAudience.observe(this) {
            // Each emitted audience value is passed on together with this activity.
            privacyViewModel.updateAudienceTracking(this, it)
        }

        // Start process.
        if (savedInstanceState == null) {
            // A null savedInstanceState means this is the first creation, so the flow starts from
            // the optional initial step in the intent. On recreation, the saved state is restored
            // instead, so the flow does not restart at its first step.
            onboardingViewModel.initOnboarding(intent.getParcelableExtra<OnboardingInitialStepExtra>("extra_onboarding_step"))
        } else {
            onboardingViewModel.restore(savedInstanceState)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This must stay paired with restore() in onCreate, which reads back the state written
        // here.
        onboardingViewModel.save(outState)
    }

    companion object {
        /**
         * The same container id is used both to replace step fragments and to watch for fragment
         * changes.
         */
        private val stepContainerId = R.id.onboarding_step_container
        const val EXTRA_NEW_FEATURE_REDIRECTION = "EXTRA_NEW_FEATURE_REDIRECTION"
    }
}
