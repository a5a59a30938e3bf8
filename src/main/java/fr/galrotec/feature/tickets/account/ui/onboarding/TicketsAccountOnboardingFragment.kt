/*
 * Shows a fullscreen onboarding screen that takes the user through login and then account
 * completion (birthdate and/or photo) before returning to the previous destination. The fragment
 * passes button taps to TicketAccountOnboardingViewModel and reacts to three observed streams:
 * login success starts a completion check, the redirection state swaps the displayed texts or
 * finishes, and click actions open a custom tab or leave. Most exits publish a fragment result
 * keyed by this class's name, carrying IS_ACCOUNT_COMPLETED or SHOULD_COMPLETION_PHOTO, then call
 * navigateUp. The completion check runs on each resume and again when the custom tab returns
 * cancelled.
 */
package fr.galrotec.feature.tickets.account.ui.onboarding

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Constraints
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.calvevel.account.utils.customtab.CustomTabIntentProvider
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.account.viewmodel.TicketAccountOnboardingViewModel
import fr.galrotec.library.core.android.utils.FragmentViewBindingDelegate
import fr.galrotec.library.design.databinding.TemplateFullscreenDialogScrollableWithAppbarBinding
import fr.galrotec.library.design.extension.dpToPx
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.setStatusBarAndAppearanceLightStyle
import fr.galrotec.library.design.model.StatusBarStyle
import fr.galrotec.library.navigation.extras.TicketsAuthOrigin
import javax.inject.Inject

@AndroidEntryPoint
class TicketsAccountOnboardingFragment :
    HiltOnboardingFragmentBase(R.layout.template_fullscreen_dialog_scrollable_with_appbar) {

    companion object {
        /**
         * Bundle key for the completion flag; its string value differs from the constant name, so
         * readers of the result must use the constant, not a literal.
         */
        const val IS_ACCOUNT_COMPLETED = "IS_RESULT_OK"
        /**
         * Bundle key sent as true only by the ShowTakePictureView action, just before navigating
         * up.
         */
        const val SHOULD_COMPLETION_PHOTO = "SHOULD_COMPLETION_PHOTO"
    }

    private val viewModel: TicketAccountOnboardingViewModel by viewModels()

    private val args: TicketsAccountOnboardingFragmentArgs by navArgs()

    /**
     * Binds lazily through requireView, so binding may only be touched while the fragment's view
     * exists.
     */
    private val binding by FragmentViewBindingDelegate(this) {
        TemplateFullscreenDialogScrollableWithAppbarBinding.bind(requireView())
    }

    @Inject
    lateinit var customTabIntentProvider: CustomTabIntentProvider

    /**
     * Registered at construction, as the Activity Result API requires registration before the
     * fragment is started; results are routed to onActivityResult below.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onActivityResult(result)
    }

    /**
     * Enabled from creation, so the system back gesture behaves exactly like the close action and
     * reports a not-completed result.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {

        override fun handleOnBackPressed() {
            dismissWithResult()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarAndAppearanceLightStyle(binding.templateStatusBar, StatusBarStyle.IDFM)
        // Tied to viewLifecycleOwner, so the callback is also detached when the view is destroyed;
        // onDestroyView removes it explicitly as well.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
        with(binding.templateActionBar) {
            setCloseAction { onCloseActionClicked() }
            title = getString(R.string.tickets_account_info_to_complete_title)
        }
        // Observers use the view lifecycle, so they stop with the view and are re-added if the
        // view is recreated.
        viewModel.loginSuccessLiveData.observe(viewLifecycleOwner, ::onLoginSuccess)
        viewModel.completionContinueBtnAction.observe(viewLifecycleOwner, ::onCompletionClickAction)
        viewModel.completionRedirectionStateLiveData.observe(viewLifecycleOwner, ::onRedirectionStateChanged)

        with(binding.templateContentLayout) {
            lottieImageView.setImageResource(R.drawable.ic_compte_navigo_premium_user)

            // The badge is created in code and added to the content layout rather than declared in
            // the template layout.
            val premiumImageView = AppCompatImageView(context).apply {
                setImageResource(R.drawable.ic_compte_navigo_premium_macaron)
            }
            // place the badge on a circle around the main image, in the same parent layout
            val params = Constraints.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // Circular positioning measures the angle clockwise from the top of the target, so
                // 135 degrees places the badge toward the lower right, 64dp from the image centre.
                this.circleAngle = 135f // angle in degrees
                this.circleRadius = 64.dpToPx
                this.circleConstraint = lottieImageView.id
            }
            addView(premiumImageView, params)
            with(primaryButton) {
                setText(getString(R.string.navigo_connect_btn_continue))
                setDebouncedOnClickListener(::onContinueClicked)
            }
        }

        // Only a BASKET origin passes its source to the view model; NONE leaves the check
        // parameter as it is.
        when (val origin = args.ticketRedirectionExtras.origin) {
            is TicketsAuthOrigin.BASKET -> {
                viewModel.updateCheckCompletionParam(origin.source)
            }
            TicketsAuthOrigin.NONE -> Unit
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on the first resume and on every return to the screen, including coming back from
        // the custom tab.
        checkAccountCompletion()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        backPressedCallback.remove()
    }

    private fun onCloseActionClicked() {
        dismissWithResult()
    }

    private fun onLoginSuccess(isSuccess: Boolean) {
        if (isSuccess) {
            // A false value is ignored; nothing on screen changes.
            checkAccountCompletion()
        }
    }

    private fun onCompletionClickAction(action: TicketAccountOnboardingViewModel.CompletionClickAction) {
        when (action) {
            is TicketAccountOnboardingViewModel.CompletionClickAction.ShowBirthdateWebView -> {
                // Launched through resultLauncher rather than startActivity, so closing the tab
                // comes back through onActivityResult.
                val customTabsIntent = customTabIntentProvider.buildCustomTabsIntent(action.updateUrl)
                resultLauncher.launch(customTabsIntent.intent)
            }
            TicketAccountOnboardingViewModel.CompletionClickAction.ShowTakePictureView -> {
                // The photo path reports SHOULD_COMPLETION_PHOTO only; IS_ACCOUNT_COMPLETED is not
                // set in this bundle.
                setFragmentResult(
                    TicketsAccountOnboardingFragment::class.java.name,
                    bundleOf(SHOULD_COMPLETION_PHOTO to true)
                )
                findNavController().navigateUp()
            }
            TicketAccountOnboardingViewModel.CompletionClickAction.Quit -> {
                // Quit leaves without setting any fragment result.
                findNavController().navigateUp()
            }
        }
    }

    private fun onRedirectionStateChanged(state: TicketAccountOnboardingViewModel.CompletionRedirectionState) {
        when (state) {
            TicketAccountOnboardingViewModel.CompletionRedirectionState.Login -> {
                showLoginContent()
            }
            is TicketAccountOnboardingViewModel.CompletionRedirectionState.UpdateAccount -> {
                showUpdateProfileContent(state.isBirthdateUpdateNeeded, state.isPhotoUpdateNeeded)
            }
            // The only place that reports the account as completed.
            TicketAccountOnboardingViewModel.CompletionRedirectionState.Complete -> {
                setFragmentResult(
                    TicketsAccountOnboardingFragment::class.java.name,
                    bundleOf(IS_ACCOUNT_COMPLETED to true)
                )
                findNavController().navigateUp()
            }
        }
    }

    private fun onContinueClicked(view: View) {
        // The view model decides which action applies; the outcome arrives through
        // completionContinueBtnAction.
        viewModel.buttonAction()
    }

    private fun showLoginContent() {
        with(binding.templateContentLayout) {
            titleView.setText(R.string.navigo_connect_service_for_premium)
            descriptionView.setText(R.string.navigo_connect_description)

            secondaryButton.isVisible = false
            primaryButton.isVisible = true
            secondaryButton.setWrapMode(true)
            primaryButton.setWrapMode(true)

            // Overwrites the title set by setText a few lines above, with the same string
            // resource.
            titleView.text = getString(R.string.navigo_connect_service_for_premium)
            primaryButton.setText(getString(R.string.navigo_connect_btn_continue))
            // remove margin of primaryButton
            (primaryButton.layoutParams as ConstraintLayout.LayoutParams).apply {
                marginStart = 0
                marginEnd = 0
            }.let {
                primaryButton.layoutParams = it
            }
        }
    }

    private fun showUpdateProfileContent(birthdateUpdateNeeded: Boolean, photoUpdateNeeded: Boolean) {
        with(binding.templateContentLayout) {
            primaryButton.isVisible = true
            primaryButton.setWrapMode(true)
            primaryButton.setText(getString(R.string.tickets_account_info_to_complete_birthdate_btn_continue))
            secondaryButton.isVisible = false
            secondaryButton.setWrapMode(true)

            titleView.text = getString(R.string.tickets_account_complete_profile_title)
            // Example: birthdate false and photo true selects the picture-only text; both true
            // selects the combined text; any other case, including both false, falls to the
            // birthdate text.
            descriptionView.text = when {
                // birthdate and photo update needed
                birthdateUpdateNeeded && photoUpdateNeeded -> {
                    getString(R.string.tickets_account_completion_onboarding_birthdate_and_picture_description)
                }
                // photo only update needed
                photoUpdateNeeded -> {
                    getString(R.string.tickets_account_completion_onboarding_picture_only_description)
                }
                // birthdate only update needed
                else -> {
                    getString(R.string.tickets_account_info_to_complete_birthdate_description)
                }
            }

            // remove margin of primaryButton
            (primaryButton.layoutParams as ConstraintLayout.LayoutParams).apply {
                marginStart = 0
                marginEnd = 0
            }.let {
                primaryButton.layoutParams = it
            }
        }
    }

    private fun onActivityResult(result: ActivityResult) {
        when (result.resultCode) {
            // Only RESULT_CANCELED triggers a recheck, with the loader shown; other result codes
            // are ignored here.
            Activity.RESULT_CANCELED ->
                checkAccountCompletion(showLoader = true)
        }
    }

    /**
     * Defaults to no loader, so the checks from onResume and login success run without one.
     */
    private fun checkAccountCompletion(showLoader: Boolean = false) {
        viewModel.checkIfAccountCompletionIsRequired(showLoader)
    }

    private fun dismissWithResult() {
        // Reports the account as not completed; this is shared by the close button and the back
        // press.
        setFragmentResult(
            TicketsAccountOnboardingFragment::class.java.name,
            bundleOf(IS_ACCOUNT_COMPLETED to false)
        )
        findNavController().navigateUp()
    }

}
