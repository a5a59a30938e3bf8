/*
 * Runs a fullscreen card-reading screen. Each time it starts, it binds NFC through the content
 * view model and begins a read, and it unbinds again when it stops. Read states switch the layout
 * between three views: a looping prompt, an error view with a retry button and an FAQ link, and,
 * on success, a vibration followed by a pending-operation check in the second view model. That
 * check either opens an error screen or plays a one-shot success animation, and the end of that
 * animation picks the has-pending or the no-pending screen. Back press and the close action both
 * go to the pass categories screen.
 */
package fr.galrotec.feature.tickets.customerservice.ui.writecardmalfunction

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import com.airbnb.lottie.LottieDrawable
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.model.PendingOperationStatusModel
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper
import fr.galrotec.feature.tickets.customerservice.viewmodel.writecard.WriteCardReadCompleteUiEvent
import fr.galrotec.feature.tickets.readcard.model.TicketsCardReadingState
import fr.galrotec.feature.tickets.readcard.viewmodel.TicketsReadCardContentViewModel
import fr.galrotec.feature.tickets.readcard.viewmodel.TicketsReadCardPendingOpViewModel
import fr.galrotec.library.core.android.extension.navigate
import fr.galrotec.library.core.android.utils.AppVibrator
import fr.galrotec.library.core.android.utils.FragmentViewBindingDelegate
import fr.galrotec.library.core.utils.loadCustomTab
import fr.galrotec.library.core.viewmodel.StateData
import fr.galrotec.library.design.databinding.TemplateFullscreenDialogScrollableWithAppbarBinding
import fr.galrotec.library.design.extension.setStatusBarAndAppearanceLightStyle
import fr.galrotec.library.design.extension.spanifyLink
import fr.galrotec.library.design.model.StatusBarStyle
import javax.inject.Inject

/**
 * Reads the card, then checks its pending operations before moving on
 */
@AndroidEntryPoint
internal class TicketsCsWriteCardMalfunctionReadingFragment : TicketsCsWriteCardMalfunctionReadingFragmentBase(R.layout.template_fullscreen_dialog_scrollable_with_appbar) {

    @Inject
    lateinit var appVibrator: AppVibrator

    /**
     * Supplies the FAQ address for openFaq. When it has no URL, the error link does nothing.
     */
    @Inject
    lateinit var ticketsRemoteConfigHelper: TicketsRemoteConfigHelper

    /**
     * The factory calls requireView(), so the binding can only be first reached while the fragment
     * has a view, from onViewCreated until onDestroyView.
     */
    private val binding by FragmentViewBindingDelegate(this) {
        TemplateFullscreenDialogScrollableWithAppbarBinding.bind(requireView())
    }

    /**
     * Both view models are scoped to this fragment through viewModels(), so they outlive
     * configuration changes but not the fragment itself.
     */
    private val contentViewModel: TicketsReadCardContentViewModel by viewModels()
    private val pendingOpViewModel: TicketsReadCardPendingOpViewModel by viewModels()

    /**
     * The callback is enabled from creation, so back always navigates to the categories pass
     * screen instead of popping the stack. navigateBack reuses it for the close action.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            navigate(
                directions = TicketsCsWriteCardMalfunctionReadingFragmentDirections.toCsCategoriesPassFragment()
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Change status bar style
        setStatusBarAndAppearanceLightStyle(
            statusBar = binding.templateStatusBar,
            statusBarStyle = StatusBarStyle.IDFM
        )

        // LiveData
        contentViewModel.cardReadingLiveData.observe(viewLifecycleOwner, ::onCardReadingUpdate)

        // This only emits after checkPendingOperations is called, which happens on the Success
        // branch of onCardReadingUpdate.
        pendingOpViewModel.pendingOperationResource.observe(viewLifecycleOwner, ::onPendingOpUpdate)

        // Exit dialog
        binding.templateActionBar.setCloseAction { navigateBack() }

        // Manage content layout
        with(binding.templateContentLayout) {
            // Lottie animation
            lottieImageView.apply {
                // Points Lottie at the image folder that the animations set later refer to.
                imageAssetsFolder = getString(R.string.lottie_image_assets_folder_tickets)
                // The default is a loop. showSuccess drops it to a single run and showReadPrompt
                // restores it.
                repeatCount = LottieDrawable.INFINITE
            }
            // Buttons orientation
            setVerticalButtons()
        }

        // Back Pressed callback
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    /**
     * The read restarts every time the fragment becomes visible, for example when the app returns
     * from the background.
     */
    override fun onStart() {
        super.onStart()
        // Without an attached activity, neither binding nor reading happens.
        activity?.let { act ->
            contentViewModel.bindNfc(act)
            contentViewModel.startReadOperation()
        }
    }

    override fun onStop() {
        // Pairs with onStart, so NFC is bound only while the fragment is started.
        activity?.let { act -> contentViewModel.unbindNfc(act) }
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the back callback together with the view it was registered for.
        backPressedCallback.remove()
    }

    // region Handlers
    private fun onCardReadingUpdate(state: TicketsCardReadingState) {
        // The when covers every state. WaitingToReadCard resets the whole prompt, including the
        // animation listeners left by a success.
        when (state) {
            TicketsCardReadingState.WaitingToReadCard -> showReadPrompt()
            TicketsCardReadingState.Success -> {
                // A 400 ms vibration confirms the read before the pending-operation check runs.
                appVibrator.vibrate(duration = 400)
                pendingOpViewModel.checkPendingOperations()
            }
            is TicketsCardReadingState.Failure -> showReadError()
        }
    }

    private fun onPendingOpUpdate(data: StateData<PendingOperationStatusModel>) {
        // Non-ready states are ignored, so the last drawn content stays on screen while the check
        // is in progress.
        when (data) {
            is StateData.Ready -> {
                // A ready state with null data matches the null branch, and the screen stays as it
                // is.
                when (val pendingOpStatusModel = data.data) {
                    is PendingOperationStatusModel.Failure -> navigate(
                        directions = TicketsCsWriteCardMalfunctionReadingFragmentDirections.toCsWriteCardMalfunctionErrorFragment()
                    )
                    is PendingOperationStatusModel.PendingOperation -> showSuccess(
                        result = WriteCardReadCompleteUiEvent.PendingOp(operationId = pendingOpStatusModel.pendingOperationId)
                    )
                    is PendingOperationStatusModel.PendingOperationNone -> showSuccess(
                        result = WriteCardReadCompleteUiEvent.NoPendingOp
                    )
                    null -> {}
                }
            }
            else -> {}
        }
    }

    @Suppress("MagicNumber")
    private fun showReadPrompt() = with(binding.templateContentLayout) {
        // Lottie animation
        lottieImageView.apply {
            // A restart after the success state must not keep its single run and end listener.
            removeAllAnimatorListeners()
            // Restores looping after showSuccess set repeatCount to 0.
            repeatCount = LottieDrawable.INFINITE
            setAnimation(R.raw.lottie_tickets_read_pass)
            playAnimation()
        }
        // Title
        titleView.setText(R.string.tickets_read_card_title)
        // Description
        descriptionView.setText(R.string.tickets_read_card_description)
        // Button
        primaryButton.apply {
            // The button switches from retry to cancel here, so its text and click action are both
            // reset each time.
            setWrapMode(true)
            setText(getString(R.string.tickets_read_card_btn_cancel))
            setOnClickListener { navigateToCategories() }
        }
        // Made visible again because showSuccess hides the button.
        primaryButton.visibility = View.VISIBLE
    }

    @Suppress("MagicNumber")
    private fun showReadError() = with(binding.templateContentLayout) {
        // Lottie animation
        lottieImageView.apply {
            // repeatCount is not touched here, so this animation keeps whatever value was last
            // set. After the prompt, that is an infinite loop.
            setAnimation(R.raw.lottie_tickets_read_write_pass_error)
            playAnimation()
        }
        // Title
        titleView.setText(R.string.common_error_happened)
        // Description
        with(descriptionView) {
            val descriptionLink = getString(R.string.tickets_cs_read_card_error_description_link)
            setText(
                getString(
                    R.string.tickets_cs_read_card_error_description,
                    descriptionLink
                )
            )
            // Makes only the link substring inside the formatted description bold and clickable,
            // and the click opens the FAQ.
            spanifyLink(
                substring = descriptionLink,
                rawStyle = Typeface.BOLD,
                color = -1
            ) { openFaq() }
        }
        // Buttons
        primaryButton.apply {
            setWrapMode(true)
            setText(getString(R.string.tickets_btn_retry))
            // Retry only restarts the read. NFC stays bound from onStart.
            setOnClickListener { retryReadOperation() }
        }
        // Components visibility
        titleView.visibility = View.VISIBLE
        descriptionView.visibility = View.VISIBLE
        primaryButton.visibility = View.VISIBLE
    }

    private fun showSuccess(result: WriteCardReadCompleteUiEvent) {
        with(binding.templateContentLayout) {
            lottieImageView.apply {
                setAnimation(R.raw.lottie_tickets_read_write_pass_success)
                // A single run makes onAnimationEnd fire once, and that end is what triggers
                // navigation.
                repeatCount = 0
                // A new listener is added on every call. showReadPrompt clears them all so that a
                // later read does not navigate twice.
                addAnimatorListener(
                    object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // For a PendingOp event, its operationId becomes the navigation
                            // argument. Any other event kind falls through to the else branch and
                            // does nothing.
                            when (result) {
                                is WriteCardReadCompleteUiEvent.PendingOp -> navigate(
                                    directions = TicketsCsWriteCardMalfunctionReadingFragmentDirections.toCsWriteCardMalfunctionHasPendingOpFragment(
                                        operationId = result.operationId
                                    )
                                )
                                WriteCardReadCompleteUiEvent.NoPendingOp -> navigate(
                                    directions = TicketsCsWriteCardMalfunctionReadingFragmentDirections.toCsWriteCardMalfunctionNoPendingOpFragment()
                                )
                                else -> Unit
                            }
                        }
                    }
                )
                playAnimation()
            }
            // The text and the button stay hidden while the success animation plays and until it
            // navigates away.
            titleView.visibility = View.GONE
            descriptionView.visibility = View.GONE
            primaryButton.visibility = View.GONE
        }
    }
    // endregion

    // region Actions
    private fun navigateToCategories() {
        // Cancel goes to the categories screen, which is not the same destination as back press
        // (categories pass).
        navigate(
            directions = TicketsCsWriteCardMalfunctionReadingFragmentDirections.toCsCategoriesFragment()
        )
    }

    private fun retryReadOperation() {
        contentViewModel.startReadOperation()
    }

    private fun openFaq() {
        // A null FAQ URL leaves the tap without effect.
        ticketsRemoteConfigHelper.faqUrl?.let { faqUrl -> loadCustomTab(url = faqUrl) }
    }

    private fun navigateBack() {
        // Routes the close button through the back-press handler, so both exits share one
        // destination.
        backPressedCallback.handleOnBackPressed()
    }
    // endregion
}
