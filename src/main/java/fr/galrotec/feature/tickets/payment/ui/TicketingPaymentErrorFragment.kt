/*
 * Shows a fullscreen error screen after a failed ticket payment, with its picture, text and
 * primary button action chosen from an error status and a demat flag read from the fragment
 * arguments that errorExtras builds. onViewCreated binds the action bar and the dialog layout,
 * then setupScreen applies default content and lets each known status override it. Without a
 * status the host activity is closed. A report-issue view model is started with whether the status
 * is ASK_PAYMENT_ERROR, and its flow drives an optional secondary button. Retrying replaces this
 * fragment with the confirmation fragment and notifies the activity-scoped payment view model.
 */
package fr.galrotec.feature.tickets.payment.ui

import fr.galrotec.feature.tickets.common.ui.BaseTemplateFragment

import android.os.Bundle
import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import dagger.hilt.android.AndroidEntryPoint

import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.TicketingIntents
import fr.galrotec.feature.tickets.payment.model.TicketingPaymentErrorStatus
import fr.galrotec.feature.tickets.payment.tracker.TicketingPaymentTracker
import fr.galrotec.feature.tickets.payment.viewmodel.TicketingPaymentViewModel
import fr.galrotec.feature.tickets.payment.viewmodel.TicketsPaymentErrorViewModel
import fr.galrotec.library.core.android.extension.launchWhenStarted
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.ui.widget.FullscreenDialogLayout
import fr.galrotec.library.design.ui.widget.actionbar.TicketingActionBarWidget
import fr.galrotec.library.navigation.NavigationManager

import javax.inject.Inject

import kotlinx.coroutines.flow.collectLatest

import timber.log.Timber

@AndroidEntryPoint
class TicketingPaymentErrorFragment : BaseTemplateFragment(R.layout.template_fullscreen_dialog_scrollable_with_ticketing_appbar) {

    /**
     * Scoped to the activity, so calls made here, such as onDisplayConfirmPayment, reach state
     * shared with the other payment screens.
     */
    private val paymentViewModel by activityViewModels<TicketingPaymentViewModel>()
    /**
     * Scoped to this fragment alone; it holds only the report-issue button state.
     */
    private val errorViewModel by viewModels<TicketsPaymentErrorViewModel>()

    /**
     * Read lazily on first use; it is null when there are no arguments or no stored status, and
     * null falls into the else branches of setupScreen.
     */
    private val errorStatus by lazy { arguments?.getSerializable(KEY_ERROR_STATUS) as TicketingPaymentErrorStatus? }
    /**
     * Defaults to false when the fragment has no arguments.
     */
    private val isDemat by lazy { arguments?.getBoolean(EXTRA_IS_DEMAT_KEY) ?: false }

    /**
     * Must be assigned in onViewCreated before setupScreen runs or the flow emits, otherwise
     * reading it throws.
     */
    private lateinit var dialogLayout: FullscreenDialogLayout

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var paymentTracker: TicketingPaymentTracker

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TicketingActionBarWidget>(R.id.template_action_bar).setTitle(
            title = getString(R.string.tickets_payment_action_bar_title)
        )
        dialogLayout = view.findViewById(R.id.template_content_layout)

        setupScreen()

        // The collector is registered before init is called; collectLatest drops an unfinished
        // handling when a newer model arrives.
        launchWhenStarted {
            errorViewModel.uiModelFlow.collectLatest {
                showReportIssueButton(it)
            }
        }
        // The constant sits on the left so a null status simply yields false instead of failing.
        errorViewModel.init(TicketingPaymentErrorStatus.ASK_PAYMENT_ERROR == errorStatus, isDemat)
    }

    /**
     * Defaults are set first, then the status-specific bind method runs and registers its own
     * image, description and click handler over them.
     */
    private fun setupScreen() {
        dialogLayout.run {
            lottieImageView.setImageResource(R.drawable.img_ticketing_payment_cancel_order)
            titleView.setText(R.string.tickets_payment_error_title)
            descriptionView.setText(R.string.tickets_payment_error_description)

            primaryButton.run {
                setText(getString(R.string.tickets_payment_error_btn_retry))
                setDebouncedOnClickListener {
                    // This default handler retries confirmation for CONFIRM_PAYMENT_ERROR and
                    // quits for CONFIRM_PAYMENT_ERROR_MAX_RETRIES. Any other value, null included,
                    // restarts the purchase.
                    when (errorStatus) {
                        TicketingPaymentErrorStatus.CONFIRM_PAYMENT_ERROR ->
                            navigateToConfirmation()
                        TicketingPaymentErrorStatus.CONFIRM_PAYMENT_ERROR_MAX_RETRIES ->
                            quitPurchase(activity)
                        else ->
                            retryPurchase(activity)
                    }
                }
            }
            // Each known status overrides the default content set above
            when (errorStatus) {
                TicketingPaymentErrorStatus.ASK_PAYMENT_ERROR -> bindAskPaymentError()
                TicketingPaymentErrorStatus.CONFIRM_PAYMENT_ERROR -> bindConfirmPaymentError()
                TicketingPaymentErrorStatus.CONFIRM_PAYMENT_ERROR_NO_RETRY,
                TicketingPaymentErrorStatus.CONFIRM_PAYMENT_ERROR_MAX_RETRIES -> bindNoRetryError()
                else -> {
                    // A missing status leaves nothing to show, so the event is logged and the host
                    // activity is closed.
                    Timber.d("Missing error status")
                    activity?.finish()
                }
            }
        }
    }

    /**
     * Keeps the default title and swaps in a confirm-specific description; the retry button goes
     * back to the confirmation step instead of restarting the purchase.
     */
    private fun bindConfirmPaymentError() {
        dialogLayout.run {
            lottieImageView.setImageResource(R.drawable.img_ticketing_payment_cancel_order)
            descriptionView.text = getString(R.string.tickets_payment_error_confirm_payment_description)
            primaryButton.run {
                setText(getString(R.string.tickets_payment_error_btn_retry))
                wrapMode = true
                setDebouncedOnClickListener {
                    navigateToConfirmation()
                }
            }
        }
    }

    /**
     * Shared by the no-retry and max-retries statuses; the only action offered is Close, which
     * quits the purchase.
     */
    private fun bindNoRetryError() {
        dialogLayout.run {
            lottieImageView.setImageResource(R.drawable.img_ticketing_payment_order_failed)
            descriptionView.text = getString(R.string.tickets_payment_error_no_retry_description)

            primaryButton.run {
                setText(getString(R.string.common_close))
                wrapMode = true
                setDebouncedOnClickListener {
                    quitPurchase(activity)
                }
            }
        }
    }

    /**
     * Unlike the no-retry case, Close here just finishes the activity without calling
     * quitPurchase.
     */
    private fun bindAskPaymentError() {
        dialogLayout.run {
            lottieImageView.setImageResource(R.drawable.img_ticketing_payment_order_failed)
            descriptionView.text = getString(R.string.tickets_payment_error_ask_payment_description)

            primaryButton.run {
                setText(getString(R.string.common_close))
                wrapMode = true
                setDebouncedOnClickListener {
                    activity?.finish()
                }
            }
        }
    }

    /**
     * With no attached activity the navigation is skipped, but the payment view model is still
     * notified below.
     */
    private fun navigateToConfirmation() {
        activity?.let {
            navigationManager.replaceFragmentWithDefaultAnimation(
                activity = it,
                containerId = R.id.ticketing_payment_content,
                fragment = TicketingPaymentConfirmationFragment().apply {
                    // Passes the demat flag on so the confirmation screen behaves the same way as
                    // this one.
                    arguments = TicketingPaymentConfirmationFragment.setIsDemat(isDemat)
                }
            )
        }
        paymentViewModel.onDisplayConfirmPayment()
    }

    /**
     * Error hides the secondary button, Init leaves it as laid out, and Success shows it wired to
     * open the URL carried by the model.
     */
    private fun showReportIssueButton(model: TicketsPaymentErrorViewModel.ReportIssueUiModel) {
        val currentLayout = dialogLayout
        when (model) {
            is TicketsPaymentErrorViewModel.ReportIssueUiModel.Error -> currentLayout.secondaryButton.visibility = View.GONE
            is TicketsPaymentErrorViewModel.ReportIssueUiModel.Init -> Unit
            is TicketsPaymentErrorViewModel.ReportIssueUiModel.Success -> {
                currentLayout.run {
                    secondaryButton.setText(getString(R.string.tickets_technical_feedback_button_text))
                    secondaryButton.visibility = View.VISIBLE
                    secondaryButton.setStyle(R.style.RoundedButton_NoOutline_PrimaryVariant)
                    secondaryButton.setDebouncedOnClickListener {
                        activity?.let {
                            startActivity(
                                TicketingIntents.openReportIssueTypeform(
                                    activity = it,
                                    typeformUrl = model.url
                                )
                            )
                        }
                    }
                }
            }
        }
        // Runs for every model, Init included, so the buttons are always stacked vertically.
        currentLayout.setVerticalButtons()
    }

    companion object {

        private const val KEY_ERROR_STATUS = "key_error_status"
        private const val EXTRA_IS_DEMAT_KEY = "EXTRA_IS_DEMAT"

        /**
         * Builds the arguments this fragment reads. A null status is stored as is and later leads
         * setupScreen to close the activity.
         */
        fun errorExtras(ticketingPaymentErrorStatus: TicketingPaymentErrorStatus?, isDemat: Boolean) =
            Bundle().apply {
                putSerializable(KEY_ERROR_STATUS, ticketingPaymentErrorStatus)
                putBoolean(EXTRA_IS_DEMAT_KEY, isDemat)
            }

    }
}
