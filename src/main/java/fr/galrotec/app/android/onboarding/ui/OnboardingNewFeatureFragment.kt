/*
 * Shows one onboarding screen that presents a new feature and forwards its two button clicks to
 * the activity-scoped OnboardingViewModel. The view comes from a binding delegate, and
 * window-inset listeners pad it for the system bars once it is created. System back presses are
 * swallowed while the fragment's lifecycle is active. The step model reaches the fragment through
 * the arguments set by newInstance.
 */
package fr.galrotec.app.android.onboarding.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.app.android.R
import fr.galrotec.app.android.databinding.FragmentOnboardingNewFeatureBinding
import fr.galrotec.app.android.onboarding.model.OnboardingStepUiModel
import fr.galrotec.app.android.onboarding.tracker.OnboardingTracker
import fr.galrotec.app.android.onboarding.viewmodel.OnboardingViewModel
import fr.galrotec.library.core.android.utils.FragmentViewBindingDelegate
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.updateMargins
import javax.inject.Inject

@AndroidEntryPoint
class OnboardingNewFeatureFragment :
    OnboardingNewFeatureFragmentBase(R.layout.fragment_onboarding_new_feature) {

    @Inject
    lateinit var onboardingTracker: OnboardingTracker

    /**
     * activityViewModels returns the instance owned by the hosting activity, so clicks here reach
     * the same state the other onboarding steps use.
     */
    private val viewModel: OnboardingViewModel by activityViewModels()
    private val binding by FragmentViewBindingDelegate(this) {
        FragmentOnboardingNewFeatureBinding.inflate(layoutInflater)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Because the callback is enabled and its handler is empty, back presses do nothing on
        // this screen; using this fragment as lifecycle owner removes the callback when the
        // fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Do nothing
                }
            },
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The delegate inflates with the fragment's own layoutInflater and does not use the
        // container passed in.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.onboardingNewFeatureRootLayout.setOnApplyWindowInsetsListener { v, insets ->
            // add bottom padding for the navigation bar
            v.setPadding(0, 0, 0, insets.systemWindowInsetBottom)
            // Returning the insets unconsumed lets them keep travelling down to the header's own
            // listener.
            insets
        }
        binding.onboardingNewFeatureHeader.setOnApplyWindowInsetsListener { v, insets ->
            // add margin to the header for the status bar
            v.updateMargins(0, insets.systemWindowInsetTop, 0, 0)
            insets
        }
        bindButtons()
    }

    private fun bindButtons() {
        binding.run {
            onboardingNewFeatureMainBtn.setDebouncedOnClickListener(::onMainButtonClicked)
            onboardingNewFeatureSecondaryBtn.setDebouncedOnClickListener(::onSecondaryButtonClicked)
        }
    }

    private fun onMainButtonClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // Disabling the button before calling the view model stops a second tap from sending the
        // event again; nothing here turns the button back on.
        binding.onboardingNewFeatureMainBtn.isEnabled = false
        viewModel.onNewFeatureMainBtnClicked()
    }

    private fun onSecondaryButtonClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.onNewFeatureSecondaryBtnClicked()
    }

    companion object {
        private const val EXTRA_STEP_MODEL_KEY = "extra_on_boarding_step_model"

        fun newInstance(stepModel: OnboardingStepUiModel.NewFeature): OnboardingNewFeatureFragment =
            OnboardingNewFeatureFragment().apply {
                // The model is stored under a private key, so its type must be one that bundleOf
                // accepts.
                arguments = bundleOf(EXTRA_STEP_MODEL_KEY to stepModel)
            }
    }
}
