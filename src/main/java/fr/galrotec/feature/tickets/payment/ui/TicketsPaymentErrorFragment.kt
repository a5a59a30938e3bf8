/*
 * Shows a full-screen payment error dialog whose image, text and main button depend on the error
 * status passed in the navigation arguments. The button either retries payment confirmation or
 * pops back to the purchase or basket screen. onViewCreated styles the status and action bars,
 * stores the dialog layout, binds the status-specific content, starts collecting view-model state
 * and sends Init with the same status. Each state emission decides whether a secondary feedback
 * button is shown. dialogLayout must be assigned before any bind or render method runs.
 */
package fr.galrotec.feature.tickets.payment.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.TicketsIntents
import fr.galrotec.feature.tickets.payment.model.TicketsPaymentErrorStatus
import fr.galrotec.feature.tickets.payment.viewmodel.TicketsPaymentErrorViewModel
import fr.galrotec.feature.tickets.payment.viewmodel.TicketsPaymentErrorViewModel.UiAction
import fr.galrotec.feature.tickets.payment.viewmodel.TicketsPaymentErrorViewModel.UiState
import fr.galrotec.library.core.android.extension.launchWhenStarted
import fr.galrotec.library.core.android.extension.navigate
import fr.galrotec.library.design.extension.setStatusBarAndAppearanceLightStyle
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.model.StatusBarStyle
import fr.galrotec.library.design.ui.widget.FullscreenDialogLayout
import fr.galrotec.library.design.ui.widget.actionbar.TicketsActionBarWidget
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
class TicketsPaymentErrorFragment : TicketsPaymentErrorFragmentBase(R.layout.template_fullscreen_dialog_scrollable_with_tickets_appbar) {

    private val viewModel by viewModels<TicketsPaymentErrorViewModel>()
    private val args by navArgs<TicketsPaymentErrorFragmentArgs>()

    /**
     * Assigned in onViewCreated before bindErrorState and state collection, so every later use
     * finds it set.
     */
    private lateinit var dialogLayout: FullscreenDialogLayout

    /**
     * Sets shared defaults first (cancel image, generic title, Retry) and then the status branch
     * overwrites the image, description and button; the title is never overwritten.
     */
    private fun bindErrorState() {
        dialogLayout.lottieImageView.setImageResource(R.drawable.img_tickets_payment_cancel_order)
        dialogLayout.titleView.setText(R.string.common_error_happened)
        dialogLayout.descriptionView.setText(R.string.tickets_payment_error_description)
        dialogLayout.primaryButton.apply {
            setText(getString(R.string.common_retry))
            setDebouncedOnClickListener { onErrorPrimaryClick(it) }
        }

        when (args.ticketsPaymentErrorStatus) {
            TicketsPaymentErrorStatus.CONFIRM_PAYMENT_ERROR -> showConfirmPaymentError()
            // MAX_RETRIES and NO_RETRY share the same no-retry screen and both send the user back
            // to the purchase screen.
            TicketsPaymentErrorStatus.CONFIRM_PAYMENT_ERROR_MAX_RETRIES -> showNoRetryError()
            TicketsPaymentErrorStatus.ASK_PAYMENT_ERROR -> showAskPaymentError()
            TicketsPaymentErrorStatus.CONFIRM_PAYMENT_ERROR_NO_RETRY -> showNoRetryError()
        }
    }

    /**
     * Default handler for the Retry button: CONFIRM_PAYMENT_ERROR retries confirmation,
     * MAX_RETRIES pops to purchase, and any other status pops to the basket.
     */
    private fun onErrorPrimaryClick(view: View) {
        when (args.ticketsPaymentErrorStatus) {
            TicketsPaymentErrorStatus.CONFIRM_PAYMENT_ERROR -> navigate(TicketsPaymentErrorFragmentDirections.toTicketsPaymentConfirmationFragment())
            TicketsPaymentErrorStatus.CONFIRM_PAYMENT_ERROR_MAX_RETRIES -> navigate(TicketsPaymentErrorFragmentDirections.popOutToPurchaseFragment())
            else -> navigate(TicketsPaymentErrorFragmentDirections.popOutToBasketFragment())
        }
    }

    /**
     * A failed payment request offers only Close, which leads back to the basket.
     */
    private fun showAskPaymentError() {
        dialogLayout.apply {
            lottieImageView.setImageResource(R.drawable.img_tickets_payment_order_failed)
            descriptionView.text = getString(R.string.tickets_payment_error_ask_payment_description)
            primaryButton.apply {
                setText(getString(R.string.common_close))
                setWrapMode(true)
                setDebouncedOnClickListener { onAskPaymentClick(it) }
            }
        }
    }

    private fun onAskPaymentClick(view: View) {
        navigate(TicketsPaymentErrorFragmentDirections.popOutToBasketFragment())
    }

    /**
     * Offers Close instead of Retry, so the user cannot retry confirmation from here.
     */
    private fun showNoRetryError() {
        dialogLayout.apply {
            lottieImageView.setImageResource(R.drawable.img_tickets_payment_order_failed)
            descriptionView.text = getString(R.string.tickets_payment_error_no_retry_description)
            primaryButton.apply {
                setText(getString(R.string.common_close))
                setWrapMode(true)
                setDebouncedOnClickListener { onNoRetryClick(it) }
            }
        }
    }

    private fun onNoRetryClick(view: View) {
        navigate(TicketsPaymentErrorFragmentDirections.popOutToPurchaseFragment())
    }

    /**
     * Only this status keeps a Retry button, which returns to the confirmation screen.
     */
    private fun showConfirmPaymentError() {
        dialogLayout.apply {
            lottieImageView.setImageResource(R.drawable.img_tickets_payment_cancel_order)
            descriptionView.text = getString(R.string.tickets_payment_error_confirm_payment_description)
            primaryButton.apply {
                setText(getString(R.string.common_retry))
                setWrapMode(true)
                setDebouncedOnClickListener { onConfirmPaymentClick(it) }
            }
        }
    }

    private fun onConfirmPaymentClick(view: View) {
        navigate(TicketsPaymentErrorFragmentDirections.toTicketsPaymentConfirmationFragment())
    }

    /**
     * When isError is false and successUrl is null, the secondary button's visibility is left as
     * it was. The buttons are rearranged vertically on every emission.
     */
    private fun renderState(state: UiState) {
        if (state.isError) {
            dialogLayout.secondaryButton.visibility = View.GONE
        } else if (state.successUrl != null) {
            // Offers a feedback form once a report URL is available
            dialogLayout.secondaryButton.apply {
                setText(getString(R.string.tickets_technical_feedback_button_text))
                visibility = View.VISIBLE
                setStyle(R.style.RoundedButton_NoOutline_PrimaryVariant)
                // Captures this emission's state, so the click opens the URL that was current when
                // the button was bound.
                setDebouncedOnClickListener { onReportIssueClick(state, it) }
            }
        }
        dialogLayout.setVerticalButtons()
    }

    private fun onReportIssueClick(state: UiState, view: View) {
        // When the fragment is no longer attached to an activity, the click does nothing.
        activity?.let {
            // The button is bound only when successUrl is non-null, so orEmpty only satisfies the
            // nullable type.
            startActivity(TicketsIntents.openReportIssueTypeform(it, state.successUrl.orEmpty()))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The non-null assertion throws if the layout has no template_status_bar view.
        setStatusBarAndAppearanceLightStyle(
            view.findViewById<View>(R.id.template_status_bar)!!,
            StatusBarStyle.RSS
        )

        view.findViewById<TicketsActionBarWidget>(R.id.template_action_bar).apply {
            title = getString(R.string.tickets_payment_action_bar_title)
        }

        dialogLayout = view.findViewById(R.id.template_content_layout)

        bindErrorState()

        launchWhenStarted {
            // collectLatest cancels a render still in progress when a newer state arrives.
            viewModel.uiState.collectLatest { renderState(it) }
        }

        // The view model receives the same status that bindErrorState used, so the screen and its
        // state refer to the same error.
        viewModel.sendIntent(UiAction.Init(args.ticketsPaymentErrorStatus))
    }
}
