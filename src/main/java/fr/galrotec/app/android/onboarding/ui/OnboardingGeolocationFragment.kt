/*
 * Shows the onboarding step where the user either asks to turn on location or puts it off, and
 * reports the answer to the activity-scoped OnboardingViewModel through onGeolocationCompleted.
 * Views are looked up in onViewCreated, then both buttons get click listeners that route through
 * companion functions back into the fragment. The request path hands the activity to
 * FineGeoLocationManager and reports true only from onLocationEnabled, while the later path and
 * onLocationNotEnabled report false. Back presses are swallowed while the fragment is active, so
 * back does not leave this step.
 */
package fr.galrotec.app.android.onboarding.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.app.android.R
import fr.galrotec.app.android.onboarding.model.OnboardingStepUiModel
import fr.galrotec.app.android.onboarding.tracker.OnboardingTracker
import fr.galrotec.app.android.onboarding.viewmodel.OnboardingViewModel
import fr.galrotec.library.design.extension.asAccessibilityButton
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.location.EnableLocationListener
import fr.galrotec.library.location.FineGeoLocationManager
import javax.inject.Inject

/**
 * Onboarding step that asks the user to enable geolocation.
 */
@AndroidEntryPoint
class OnboardingGeolocationFragment :
    OnboardingGeolocationFragmentBase(R.layout.fragment_onboarding_geolocation) {

    /**
     * Scoped to the host activity, so this is the same OnboardingViewModel instance that the other
     * onboarding steps in that activity share.
     */
    private val viewModel by activityViewModels<OnboardingViewModel>()

    @Inject
    lateinit var geoLocationManager: FineGeoLocationManager

    @Inject
    lateinit var onboardingTracker: OnboardingTracker

    /**
     * Both button views are lateinit and assigned in onViewCreated before setupClickListeners
     * reads them; touching them earlier throws.
     */
    private lateinit var requestPermissionBtnView: View
    private lateinit var laterBtnView: View

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val backPressDispatcher = activity?.onBackPressedDispatcher
        // Enabled callback with an empty body. Registered with this fragment as lifecycle owner,
        // it makes back presses do nothing while the fragment is started, and it is removed
        // automatically when the fragment is destroyed.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = Unit
        }
        backPressDispatcher?.addCallback(this@OnboardingGeolocationFragment, callback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sets the bottom system inset as bottom padding and zeroes the other sides; the insets
        // are returned as received rather than consumed.
        view.findViewById<View>(R.id.onboarding_geolocation_root_layout).setOnApplyWindowInsetsListener { v, insets ->
            v.setPadding(0, 0, 0, insets.systemWindowInsetBottom)
            insets
        }

        requestPermissionBtnView = view.findViewById(R.id.onboarding_geolocation_btn_request_permission)
        laterBtnView = view
            .findViewById<View>(R.id.onboarding_geolocation_btn_later)
            .asAccessibilityButton()

        setupClickListeners()
    }

    private fun skipGeolocation() {
        viewModel.onGeolocationCompleted(false)
        onboardingTracker.trackGeolocationLaterBtnClickEvent()
    }

    private fun requestLocationPermission(activity: FragmentActivity) {
        geoLocationManager.enableLocation(activity, enableLocationListener = object : EnableLocationListener {
            override fun onLocationEnabled() {
                viewModel.onGeolocationCompleted(true)
            }

            override fun onLocationNotEnabled(cause: EnableLocationListener.Cause) {
                viewModel.onGeolocationCompleted(false)
            }
        })
        // Sent once enableLocation returns, whether or not location ends up enabled.
        onboardingTracker.trackGeolocationRequestPermissionBtnClickEvent()
    }

    private fun setupClickListeners() {
        requestPermissionBtnView.setDebouncedOnClickListener { onRequestPermissionClick(this, it) }
        laterBtnView.setDebouncedOnClickListener { onLaterClick(this, it) }
    }

    companion object {

        private const val EXTRA_STEP_MODEL = "extra_on_boarding_step_model"

        @Suppress("UNUSED_PARAMETER")
        private fun onRequestPermissionClick(fragment: OnboardingGeolocationFragment, view: View) {
            // If the fragment is no longer attached and activity is null, the click does nothing
            // and no tracker event is sent.
            fragment.activity?.let { fragment.requestLocationPermission(it) }
        }

        @Suppress("UNUSED_PARAMETER")
        private fun onLaterClick(fragment: OnboardingGeolocationFragment, view: View) {
            fragment.skipGeolocation()
        }

        /**
         * Create a new instance of [OnboardingGeolocationFragment].
         */
        fun newInstance(stepModel: OnboardingStepUiModel.Geolocation) =
            OnboardingGeolocationFragment().apply {
                arguments = bundleOf(EXTRA_STEP_MODEL to stepModel)
            }
    }
}
