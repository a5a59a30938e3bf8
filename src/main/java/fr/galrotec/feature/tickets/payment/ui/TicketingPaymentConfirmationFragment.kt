/*
 * Runs the payment confirmation screen: when the view is created it shows a loading layout, asks
 * the activity-scoped view model to confirm the payment for the demat flag taken from the
 * arguments, then reacts to each confirmation state it emits. Loading states change nothing, and
 * errors only hide the spinner and are handed back to the view model. A success either replaces
 * this screen with the write-contract screen for demat orders, or shows a top-up suggestion whose
 * buttons lead to that screen or to a cancel-order dialog. The arguments must come from
 * setIsDemat, or reading the flag throws.
 */
package fr.galrotec.feature.tickets.payment.ui

import android.os.Bundle
import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.TicketingIntents
import fr.galrotec.feature.tickets.payment.tracker.TicketingPaymentTracker
import fr.galrotec.feature.tickets.payment.viewmodel.TicketingPaymentViewModel
import fr.galrotec.feature.tickets.writecontract.ui.TicketsWriteContractLegacyFragment
import fr.galrotec.library.core.android.extension.launchWhenStarted
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.ui.widget.FullscreenDialogLayout
import fr.galrotec.library.design.ui.widget.actionbar.TicketingActionBarWidget
import fr.galrotec.library.navigation.NavigationManager
import kotlinx.coroutines.flow.collectLatest
import javax.inject.Inject

/**
 * Fragment displaying the result of payment confirmation for Ticketing.
 *
 * It displays a simple screen with:
 * - an Action Bar
 * - vertically centered content in a dialog:
 *   - a lottie image
 *   - a loading Text and spinner
 *   - a suggestion to top-up for a non-demat ticket order
 *
 * After confirmation, the fragment replaces itself with [TicketsWriteContractLegacyFragment] for demat orders.
 */
@AndroidEntryPoint
class TicketingPaymentConfirmationFragment :
    Fragment(R.layout.template_fullscreen_dialog_scrollable_with_ticketing_appbar) {

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var ticketingIntents: TicketingIntents

    @Inject
    lateinit var paymentTracker: TicketingPaymentTracker

    /**
     * Scoped to the hosting activity, so the same instance and its state are shared with any other
     * fragment of that activity using activityViewModels.
     */
    private val viewModel: TicketingPaymentViewModel by activityViewModels()

    /**
     * Read on first use, in onViewCreated. Only a missing arguments bundle throws; a bundle
     * without the key yields false, because getBoolean defaults to false.
     */
    private val isDemat: Boolean by lazy {
        arguments?.getBoolean(IS_DEMAT_EXTRA_KEY)
            ?: throw Exception("IS_DEMAT_EXTRA not set for TicketingPaymentConfirmationFragment")
    }

    /**
     * Set in onViewCreated; handleUiState and the helpers below use it, so they must not run
     * before the view exists.
     */
    private lateinit var dialogLayout: FullscreenDialogLayout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TicketingActionBarWidget>(R.id.template_action_bar).run {
            setTitle(getString(R.string.tickets_payment_action_bar_title))
        }

        // Loading layout: the image is INVISIBLE rather than GONE, so it keeps its space, and both
        // buttons stay hidden until a non-demat success.
        dialogLayout = view.findViewById<FullscreenDialogLayout>(R.id.template_content_layout).apply {
            progressBar.visibility = View.VISIBLE
            lottieImageView.visibility = View.INVISIBLE
            titleView.setText(R.string.tickets_payment_confirmation_in_progress)
            primaryButton.visibility = View.GONE
            secondaryButton.setStyle(R.style.RoundedButton_NoOutline_PrimaryVariant)
            secondaryButton.visibility = View.GONE
            setVerticalButtons()
        }

        with(viewModel) {
            // Confirmation is requested on every onViewCreated, before collection starts, so the
            // first states collected belong to this request.
            confirmPayment(isDemat)
            launchWhenStarted {
                confirmPaymentUiState.collectLatest {
                    handleUiState(it)
                }
            }
        }
    }

    @VisibleForTesting
    internal fun handleUiState(uiState: TicketingPaymentViewModel.UiState) {
        // Loading states leave the spinner showing.
        if (uiState.isLoading) {
            return
        }

        // An error wins over a success if a state carries both.
        if (uiState.error != null) {
            hideProgressBar()
            // Network errors are reported as timeouts and all others as generic errors; this
            // screen shows no error content itself.
            if (uiState.error.isNetworkError()) {
                viewModel.onConfirmPaymentTimeout()
            } else {
                viewModel.onConfirmPaymentError()
            }
        } else if (uiState.success != null) {
            hideProgressBar()
            with(uiState.success) {
                // The branch uses the argument flag, not any field of the success state.
                if (isDemat) {
                    openWriteContract(operationIdArg)
                } else {
                    // The success state's cancellation flag decides whether the cancel button
                    // appears.
                    showSuggestTopUp(operationIdArg, uiState.success.showCancellationBtn)
                }
            }
        }
    }

    private fun hideProgressBar() {
        dialogLayout.progressBar.visibility = View.GONE
    }

    private fun showSuggestTopUp(operationId: String, isLogged: Boolean) {
        with(dialogLayout) {
            lottieImageView.apply {
                visibility = View.VISIBLE
                setImageResource(R.drawable.img_ticketing_suggestion_top_up)
            }
            titleView.apply {
                visibility = View.VISIBLE
                setText(R.string.tickets_payment_success_suggest_to_top_up_title)
            }
            descriptionView.setText(R.string.tickets_payment_success_suggest_to_top_up_description)

            primaryButton.apply {
                visibility = View.VISIBLE
                setText(getString(R.string.tickets_payment_btn_go_to_charging))
                // Leads to the same write-contract screen a demat order reaches automatically,
                // with a plain click listener, unlike the debounced cancel button.
                setOnClickListener {
                    openWriteContract(operationId)
                }
            }

            secondaryButton.apply {
                // cancel button is only displayed for logged users
                visibility = if (isLogged) View.VISIBLE else View.GONE
                setText(getString(R.string.tickets_payment_cancel_the_transaction))
                setDebouncedOnClickListener {
                    showCancelOrderDialog()
                }
            }
        }
    }

    private fun openWriteContract(operationId: String) {
        // If the fragment is no longer attached, activity is null and no navigation happens.
        activity?.let {
            navigationManager.replaceFragmentWithDefaultAnimation(
                it,
                R.id.ticketing_payment_content,
                TicketsWriteContractLegacyFragment.newInstance(
                    isDemat = isDemat,
                    operationId = operationId
                ),
                false
            )
        }
    }

    private fun showCancelOrderDialog() {
        activity?.let {
            // Same null-activity guard: a detached fragment shows no dialog.
            navigationManager.showDialog(it, TicketingCancelOrderDialogFragment())
        }
    }

    companion object {
        private const val IS_DEMAT_EXTRA_KEY = "EXTRA_IS_DEMAT"

        /**
         * Builds the arguments bundle this fragment expects; pass the result to setArguments
         * before the fragment is shown.
         */
        fun setIsDemat(isDemat: Boolean): Bundle {
            val args = Bundle()
            args.putBoolean(IS_DEMAT_EXTRA_KEY, isDemat)
            return args
        }
    }
}
