/*
 * Drives a full-screen card-reading screen from the reading state that the view model publishes
 * through LiveData. NFC is bound in onStart, where a read also starts, and unbound in onStop. Each
 * state (waiting, failure, success) reconfigures the same content layout: its animation, title,
 * description and two buttons, plus an accessibility announcement. Every way out goes through
 * finishWithResult, which publishes a boolean under a fixed request key and then navigates up.
 * True is sent only when the success animation ends; close, cancel and waiting-cancel send false.
 */
package fr.galrotec.feature.tickets.readcard.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.TicketsIntents
import fr.galrotec.feature.tickets.readcard.model.TicketsCardReadingState
import fr.galrotec.feature.tickets.readcard.viewmodel.TicketsReadCardContentViewModel
import fr.galrotec.library.core.android.utils.AppVibrator
import fr.galrotec.library.core.android.utils.FragmentViewBindingDelegate
import fr.galrotec.library.core.manager.AccessibilityEventManager
import fr.galrotec.library.design.databinding.TemplateFullscreenDialogScrollableWithTicketsAppbarBinding
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.setStatusBarAndAppearanceLightStyle
import fr.galrotec.library.design.listener.AnimatorAdapter
import fr.galrotec.library.design.model.StatusBarStyle
import javax.inject.Inject

@AndroidEntryPoint
internal class TicketsReadCardFragment :
    HiltTicketsReadCardFragment(R.layout.template_fullscreen_dialog_scrollable_with_tickets_appbar) {

    /**
     * The caller must listen with the request key and read the boolean stored under the result key
     * from the returned bundle.
     */
    companion object {
        const val TICKETS_EXTRA_SIMPLE_READ_CARD_REQUEST_KEY: String = "TicketsReadCardFragment"
        const val TICKETS_EXTRA_SIMPLE_READ_CARD_RESULT: String = "TICKETS_EXTRA_SIMPLE_READ_CARD_RESULT"
    }

    @Inject
    lateinit var appVibrator: AppVibrator

    @Inject
    lateinit var accessibilityEventManager: AccessibilityEventManager

    /**
     * Scoped to this fragment, so the reading state survives configuration changes but not leaving
     * the screen.
     */
    private val viewModel: TicketsReadCardContentViewModel by viewModels()

    private val args: TicketsReadCardFragmentArgs by navArgs()

    /**
     * Binds to the already inflated view through requireView(), so reading it before onCreateView
     * has returned a view throws.
     */
    private val binding: TemplateFullscreenDialogScrollableWithTicketsAppbarBinding by FragmentViewBindingDelegate(this) {
        TemplateFullscreenDialogScrollableWithTicketsAppbarBinding.bind(requireView())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // For the IDFM style the inflater is cloned with a themed context, so the layout that
        // super inflates picks up Theme_Idfm; any other style keeps the given inflater.
        val themedInflater = if (args.ticketsStyle == StatusBarStyle.IDFM) {
            inflater.cloneInContext(ContextThemeWrapper(activity, R.style.Theme_Idfm))
        } else {
            inflater
        }
        return super.onCreateView(themedInflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Runs every time the fragment starts, so coming back from the background binds NFC again
        // and restarts a read. Nothing happens if no activity is attached.
        activity?.let {
            viewModel.bindNfc(it)
            viewModel.startReadOperation()
        }
    }

    override fun onStop() {
        // Unbinds before super.onStop, mirroring the binding done after super.onStart.
        activity?.let { viewModel.unbindNfc(it) }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Applied before super.onViewCreated so the IDFM background is in place before the rest of
        // the setup.
        if (args.ticketsStyle == StatusBarStyle.IDFM) {
            view.setBackgroundResource(R.color.idfm_blue)
        }
        super.onViewCreated(view, savedInstanceState)
        setStatusBarAndAppearanceLightStyle(binding.templateStatusBar, args.ticketsStyle)
        binding.templateActionBar.title = getString(R.string.tickets_common_action_bar_title)
        // Closing from the action bar counts as a failed read for the caller.
        binding.templateActionBar.setCloseAction(::onCloseAction)

        binding.templateContentLayout.let { contentLayout ->
            contentLayout.lottieImageView.let { lottieImageView ->
                lottieImageView.setImageAssetsFolder(getString(R.string.lottie_image_assets_folder_tickets))
                // Initial setup only. Each state handler below resets the animation, texts and
                // button listeners as it needs.
                lottieImageView.repeatCount = ValueAnimator.INFINITE
            }
            contentLayout.primaryButton.let { button ->
                button.setText(getString(R.string.tickets_btn_retry))
                button.setDebouncedOnClickListener(::onRetryClicked)
            }
            contentLayout.secondaryButton.let { button ->
                button.setText(getString(R.string.tickets_read_card_btn_cancel))
                button.setDebouncedOnClickListener(::onCancelClicked)
                button.setStyle(R.style.RoundedButton_Outlined_Light)
            }
            contentLayout.setVerticalButtons()
        }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed. Each
        // emission fully re-renders the screen for that state.
        viewModel.cardReadingLiveData.observe(viewLifecycleOwner, ::onCardReadingUpdate)
    }

    private fun onCardReadingUpdate(cardReadingState: TicketsCardReadingState) {
        // Returned as an expression, so the when must cover every reading state.
        return when (cardReadingState) {
            TicketsCardReadingState.WaitingToReadCard -> showWaitingState()
            is TicketsCardReadingState.Failure -> showErrorState(reportUrl = cardReadingState.reportUrl)
            TicketsCardReadingState.Success -> {
                // A 400 ms vibration confirms the successful read before the success animation
                // plays.
                appVibrator.vibrate(400L)
                showSuccessState()
            }
        }
    }

    private fun showWaitingState() {
        val waitingTitle = getString(R.string.tickets_read_card_title)
        accessibilityEventManager.sendAccessibilityAnnouncementEvent(waitingTitle)

        binding.templateContentLayout.let { contentLayout ->
            contentLayout.lottieImageView.let { lottieImageView ->
                lottieImageView.removeAllAnimatorListeners()
                // Restored because the success state sets the repeat count to 0.
                lottieImageView.repeatCount = ValueAnimator.INFINITE
                lottieImageView.setAnimation(R.raw.lottie_tickets_read_pass)
                lottieImageView.playAnimation()
            }
            contentLayout.titleView.let { view ->
                view.text = waitingTitle
            }
            contentLayout.descriptionView.let { view ->
                view.text = getString(R.string.tickets_read_card_description)
            }
            contentLayout.secondaryButton.let { button ->
                button.setText(getString(R.string.tickets_read_card_btn_cancel))
                // Rewired on each waiting state because the error state replaces this listener
                // with the report action.
                button.setDebouncedOnClickListener(::onWaitingCancelClicked)
                button.setStyle(R.style.RoundedButton_Outlined_Light)
                button.visibility = View.VISIBLE
            }
            // Retry is hidden while a read is in progress and shown again only by the error state.
            contentLayout.primaryButton.visibility = View.GONE
        }
    }

    private fun onWaitingCancelClicked(it: View) = finishWithResult(success = false)

    private fun showErrorState(reportUrl: String?) {
        val errorTitle = getString(R.string.common_error_happened)
        accessibilityEventManager.sendAccessibilityAnnouncementEvent(errorTitle)

        // Keeps the current repeat count and animator listeners, and only swaps the animation.
        binding.templateContentLayout.also { contentLayout ->
            contentLayout.lottieImageView.let { lottieImageView ->
                lottieImageView.setAnimation(R.raw.lottie_tickets_read_write_pass_error)
                lottieImageView.playAnimation()
            }
            contentLayout.titleView.let { view ->
                view.text = errorTitle
            }
            contentLayout.descriptionView.let { view ->
                view.text = getString(R.string.tickets_read_card_error_description)
            }
            contentLayout.secondaryButton.let { button ->
                button.setText(getString(R.string.tickets_technical_feedback_button_text))
                // The report button is only shown when there is a report URL to open
                button.isVisible = !reportUrl.isNullOrEmpty()
                button.setStyle(R.style.RoundedButton_NoOutline_PrimaryVariant)
                // The URL is captured per failure, so each error state opens the report for its
                // own failure.
                button.setDebouncedOnClickListener {
                    onReportIssueClicked(reportUrl, it)
                }
            }
        }.run {
            // Re-shows the title, description and retry button, since the success state may have
            // hidden the description and buttons. map is used only for its side effect.
            listOf(
                titleView,
                descriptionView,
                primaryButton
            )
        }.map { it.visibility = View.VISIBLE }
    }

    /**
     * Does nothing when the fragment is detached or the URL is null. An empty URL keeps the button
     * hidden, so it is not reached through a visible button.
     */
    private fun onReportIssueClicked(reportUrl: String?, it: View) {
        val context = activity
        if (context != null && reportUrl != null) {
            startActivity(TicketsIntents.openReportIssueTypeform(context, reportUrl))
        }
    }

    private fun showSuccessState() {
        val readSuccessTitle = getString(R.string.tickets_read_card_success_title)
        accessibilityEventManager.sendAccessibilityAnnouncementEvent(readSuccessTitle)

        binding.templateContentLayout.also { contentLayout ->
            contentLayout.lottieImageView.let { lottieImageView ->
                lottieImageView.setAnimation(R.raw.lottie_tickets_read_write_pass_success)
                // Playing once, rather than looping, is what lets onAnimationEnd fire and finish
                // the screen with true.
                lottieImageView.repeatCount = 0
                lottieImageView.playAnimation()
                // Added after playAnimation, but still before the single run can end, so the
                // listener receives its end callback.
                lottieImageView.addAnimatorListener(object : AnimatorAdapter() {
                    override fun onAnimationEnd(animator: Animator) {
                        finishWithResult(success = true)
                    }
                })
            }
            contentLayout.titleView.let { view ->
                view.text = readSuccessTitle
            }
        }.run {
            // Hides the description and both buttons so nothing can be tapped during the final
            // animation.
            listOf(
                descriptionView,
                primaryButton,
                secondaryButton
            )
        }.map { it.visibility = View.GONE }
    }

    private fun finishWithResult(success: Boolean) {
        // The result is set before navigating up, so the listener registered under the request key
        // receives it when the previous destination resumes.
        setFragmentResult(
            TICKETS_EXTRA_SIMPLE_READ_CARD_REQUEST_KEY,
            bundleOf(TICKETS_EXTRA_SIMPLE_READ_CARD_RESULT to success)
        )
        findNavController().navigateUp()
    }

    private fun onCloseAction() {
        finishWithResult(success = false)
    }

    /**
     * Only restarts the read; the screen changes when the view model emits the next state.
     */
    private fun onRetryClicked(it: View) {
        viewModel.startReadOperation()
    }

    /**
     * Cancelling counts as a failed read for the caller.
     */
    private fun onCancelClicked(it: View) {
        finishWithResult(success = false)
    }

}
