/*
 * Shows the onboarding account-features step: a swipeable pager of feature pages, with skip,
 * log-in and sign-up buttons around it. onViewCreated reads the step model from the fragment
 * arguments, builds the pager and links it to the position tabs, then wires the buttons. Each page
 * selection records the current page and tracks a screen view. Skipping disables all three buttons
 * and hands control to the activity-scoped OnboardingViewModel. Log-in and sign-up open the
 * authentication screen through a result launcher, and its outcome goes to the same view model.
 * Back presses are swallowed from attach onward.
 */
package fr.galrotec.app.android.onboarding.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.app.android.R
import fr.galrotec.app.android.onboarding.model.OnboardingAccountFeaturesPageUiModel
import fr.galrotec.app.android.onboarding.model.OnboardingStepUiModel
import fr.galrotec.app.android.onboarding.tracker.OnboardingTracker
import fr.galrotec.app.android.onboarding.viewmodel.OnboardingViewModel
import fr.galrotec.library.design.extension.asAccessibilityButton
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.setTabsClickable
import fr.galrotec.library.design.extension.updateMargins
import fr.galrotec.library.navigation.contract.BonjourAuthenticationContract
import fr.galrotec.library.navigation.extras.AccountCompletionFlowExtra
import fr.galrotec.library.navigation.extras.AuthenticationType
import fr.galrotec.library.navigation.extras.BonjourAuthenticationExtras
import fr.galrotec.library.navigation.extras.BonjourAuthenticationResult
import fr.galrotec.library.navigation.extras.BonjourAuthenticationStep
import timber.log.Timber
import javax.inject.Inject

/**
 * Step acting as the account features presentation /intro screen.
 *
 * It's composed of multiple pages sharing common elements.
 *
 */
@Suppress("AndroidUnresolvedRoute")
@AndroidEntryPoint
@StabilityInferred(parameters = 0)
internal class OnboardingAccountFeaturesFragment :
    OnboardingAccountFeaturesFragmentBase(R.layout.fragment_onboarding_account_features) {

    companion object {

        /**
         * Bundle key under which newInstance stores the step model and getStepModel reads it back.
         */
        private const val EXTRA_ON_BOARDING_STEP_MODEL = "extra_on_boarding_step_model"

        /**
         * Uses the typed getParcelable overload, which is deprecated on newer API levels. It
         * returns null when there are no arguments or no model under the key, and then
         * onViewCreated builds no pages.
         */
        @Suppress("DEPRECATION")
        private fun OnboardingAccountFeaturesFragment.getStepModel() =
            arguments?.getParcelable<OnboardingStepUiModel.AccountFeatures>(EXTRA_ON_BOARDING_STEP_MODEL)

        /**
         * Puts the step model in the fragment arguments rather than in a constructor, so the
         * fragment manager can recreate the fragment with it.
         */
        fun newInstance(stepModel: OnboardingStepUiModel.AccountFeatures) =
            OnboardingAccountFeaturesFragment().apply {
                arguments = bundleOf(EXTRA_ON_BOARDING_STEP_MODEL to stepModel)
            }
    }

    /**
     * Registered during construction because result launchers must exist before the fragment is
     * started. The callback passes whatever the contract returns to onAuthenticationResult.
     */
    private val authenticationLauncher: ActivityResultLauncher<BonjourAuthenticationExtras> =
        registerForActivityResult(BonjourAuthenticationContract()) { onAuthenticationResult(it) }

    /**
     * Scoped to the hosting activity, so this step shares the view model instance with whatever
     * else in that activity uses it.
     */
    private val viewModel: OnboardingViewModel by activityViewModels()

    private lateinit var skipBtnView: View
    private lateinit var authenticateBtnView: View
    private lateinit var registerBtnView: View

    private lateinit var viewPager: ViewPager2
    private lateinit var viewPagerTabLayout: TabLayout

    private var statusBarHeightPx: Int = 0
    /**
     * Page last reported by the pager. It stays null until the first onPageSelected, or when the
     * position has no model, and then the authenticate click is not tracked.
     */
    private var currentPageModel: OnboardingAccountFeaturesPageUiModel? = null

    @Inject
    lateinit var onboardingTracker: OnboardingTracker

    /**
     * Debounced listeners keep rapid double taps from launching authentication or skipping twice.
     */
    private fun setupButtons() {
        skipBtnView.setDebouncedOnClickListener(::onSkipClicked)
        authenticateBtnView.setDebouncedOnClickListener(::onAuthenticateClicked)
        registerBtnView.setDebouncedOnClickListener(::onRegisterClicked)
    }

    private fun setupPages(stepModel: OnboardingStepUiModel.AccountFeatures) {
        val pagesModelList = stepModel.pages
        // The adapter reads the status bar height through a lambda, so it gets the field's value
        // at bind time, not at construction.
        viewPager.adapter = OnboardingAccountFeaturesPagerAdapter(
            pages = pagesModelList,
            statusBarHeightInPxProvider = { statusBarHeightPx }
        )
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // getOrNull keeps an out-of-range position from throwing. For example, position 3
                // with three pages gives null, and no screen view is tracked.
                currentPageModel = stepModel.pages.getOrNull(position)
                currentPageModel?.let { pageModel ->
                    onboardingTracker.trackAccountFeaturesPageScreenView(pageModel)
                }
            }
        })

        // Creates one tab per adapter item, so the tab row works as a page-position indicator.
        // configureTab adds no text or icon.
        TabLayoutMediator(
            viewPagerTabLayout,
            viewPager,
            ::configureTab
        )
            .attach()
        // Tabs cannot be tapped, so pages change only by swiping.
        viewPagerTabLayout.setTabsClickable(false)
    }

    private fun onSkipClicked(view: View) {
        skipOnboarding()
    }

    private fun onAuthenticateClicked(view: View) {
        launchLogin()
    }

    private fun onRegisterClicked(view: View) {
        launchSignUp()
    }

    private fun skipOnboarding() {
        // Disables all three buttons before notifying the view model, so a second tap cannot start
        // authentication or skip again once the skip has been requested.
        listOf(
            skipBtnView,
            authenticateBtnView,
            registerBtnView
        ).forEach { view ->
            view.isEnabled = false
        }
        viewModel.onAccountFeaturesSkip()
        onboardingTracker.trackAccountFeaturesSkipBtnClickEvent()
    }

    private fun launchLogin() {
        authenticationLauncher.launch(
            BonjourAuthenticationExtras(
                BonjourAuthenticationStep.Login(
                    AuthenticationType.LOGIN,
                    AccountCompletionFlowExtra.OnBoarding
                )
            )
        )
        // Tracks the page that was visible when the button was tapped.
        currentPageModel?.let { pageModel ->
            onboardingTracker.trackAccountFeaturesAuthenticateBtnClickEvent(pageModel)
        }
    }

    private fun launchSignUp() {
        authenticationLauncher.launch(
            BonjourAuthenticationExtras(
                BonjourAuthenticationStep.Login(
                    AuthenticationType.SIGNUP,
                    AccountCompletionFlowExtra.OnBoarding
                )
            )
        )
    }

    private fun onAuthenticationResult(result: BonjourAuthenticationResult) {
        // Failed or cancelled outcomes leave the user on this step. Any authenticated outcome
        // advances through the view model, whether the account is completed or not.
        when (result) {
            BonjourAuthenticationResult.NOT_AUTHENTICATED,
            BonjourAuthenticationResult.ACCOUNT_DELETED -> {
                Timber.d("[ONBOARDING] Authentication canceled")
                // Keep the user there
            }

            BonjourAuthenticationResult.AUTHENTICATED_BUT_NOT_COMPLETED,
            BonjourAuthenticationResult.AUTHENTICATED_AND_COMPLETED -> {
                viewModel.onAccountAuthenticationSuccessful()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        /*
          Add onBackPressedCallback so the users cannot go back to the previous step.
        */
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {}
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These views fill lateinit fields, so setupPages and setupButtons must run after these
        // assignments.
        val rootViewLayout = view.findViewById<View>(R.id.onboarding_account_features_root_layout)
        skipBtnView =
            view.findViewById<View>(R.id.onboarding_account_features_btn_skip).asAccessibilityButton()
        authenticateBtnView =
            view.findViewById<View>(R.id.onboarding_account_features_btn_authenticate).asAccessibilityButton()
        registerBtnView = view.findViewById(R.id.onboarding_account_features_btn_register)
        viewPager = view.findViewById(R.id.onboarding_account_features_view_pager)
        viewPagerTabLayout = view.findViewById(R.id.onboarding_account_features_pager_position)

        // Pads the root by the bottom system inset to keep content clear of the bottom system bar.
        // Returning the insets unconsumed lets child views such as the skip button receive them
        // too.
        rootViewLayout.setOnApplyWindowInsetsListener { v, insets ->
            val bottomInset = insets.systemWindowInsetBottom
            v.setPadding(0, 0, 0, bottomInset)
            insets
        }

        // Moves the skip button below the status bar by using the top inset as its top margin.
        skipBtnView.setOnApplyWindowInsetsListener { v, insets ->
            val statusBarInsets = insets.systemWindowInsetTop
            v.updateMargins(0, statusBarInsets, 0, 0)
            insets
        }

        getStepModel()?.let { model ->
            setupPages(model)
        }
        // Buttons are wired even when no step model was found, so skip and authentication still
        // work with an empty pager.
        setupButtons()
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
    }
}
