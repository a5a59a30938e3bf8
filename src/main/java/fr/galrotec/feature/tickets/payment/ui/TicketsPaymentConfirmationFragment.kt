/*
 * Runs a full-screen payment confirmation screen that starts in a loading state, asks the view
 * model to begin confirmation, then reacts to its state and one-off events. A state carrying a
 * success top-up model replaces the spinner with a suggestion to go to charging, plus an optional
 * cancel button. Events lead to contract writing, the error screen, or a pop back to the basket or
 * purchase screen. When contract writing posts its result, the outcome and the demat flag from the
 * shared payment helper go to the view model as PurchaseComplete, then the screen pops out to
 * purchase.
 */
package fr.galrotec.feature.tickets.payment.ui

import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.payment.TicketsPaymentHelper
import fr.galrotec.feature.tickets.payment.viewmodel.TicketsPaymentConfirmationViewModel
import fr.galrotec.feature.tickets.payment.viewmodel.TicketsPaymentConfirmationViewModel.UiAction.InitConfirmation
import fr.galrotec.feature.tickets.payment.viewmodel.TicketsPaymentConfirmationViewModel.UiAction.PurchaseComplete
import fr.galrotec.feature.tickets.payment.viewmodel.TicketsPaymentConfirmationViewModel.UiEvent
import fr.galrotec.feature.tickets.payment.viewmodel.TicketsPaymentConfirmationViewModel.UiState
import fr.galrotec.feature.tickets.writecontract.ui.TicketsWriteContractFragment
import fr.galrotec.library.core.android.extension.launchWhenStarted
import fr.galrotec.library.core.android.extension.navigate
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.design.extension.setStatusBarAndAppearanceLightStyle
import fr.galrotec.library.design.model.StatusBarStyle
import fr.galrotec.library.design.ui.widget.FullscreenDialogLayout
import fr.galrotec.library.design.ui.widget.actionbar.TicketsActionBarWidget
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
class TicketsPaymentConfirmationFragment : TicketsPaymentConfirmationFragmentBase(
    R.layout.template_fullscreen_dialog_scrollable_with_tickets_appbar
) {

    /**
     * Its tmpPaymentData.isDemat is read both when forwarding the contract result and when opening
     * contract writing, so that data must already be set by the earlier payment steps.
     */
    @Inject
    lateinit var ticketsPaymentHelper: TicketsPaymentHelper

    private val viewModel by viewModels<TicketsPaymentConfirmationViewModel>()
    private lateinit var dialogLayout: FullscreenDialogLayout

    /**
     * The result listener is registered here, not in onViewCreated, so it is set once per fragment
     * instance and not again each time the view is recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Outcome of the contract writing step
        setFragmentResultListener(TicketsWriteContractFragment::class.java.name) { _, result ->
            viewModel.sendIntent(
                PurchaseComplete(
                    ticketsPaymentHelper.tmpPaymentData.isDemat,
                    result.getBoolean("EXTRA_IS_SUCCESSFUL")
                )
            )
            // The intent is sent before navigating, so the view model gets the outcome even though
            // this screen is then popped.
            navigate(TicketsPaymentConfirmationFragmentDirections.popOutToPurchaseFragment())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val statusBarContainer = view.findViewById<View>(R.id.template_status_bar)
        setStatusBarAndAppearanceLightStyle(statusBarContainer, StatusBarStyle.RSS)

        view.findViewById<TicketsActionBarWidget>(R.id.template_action_bar).apply {
            title = getString(R.string.tickets_payment_action_bar_title)
        }

        // Initial loading layout: the spinner is shown and the image is made invisible, so it
        // keeps its space. Both buttons stay hidden until onUiState gets a success model.
        dialogLayout = view.findViewById<FullscreenDialogLayout>(R.id.template_content_layout).apply {
            progressBar.isVisible = true
            lottieImageView.isInvisible = true
            titleView.setText(R.string.tickets_payment_confirmation_in_progress)
            primaryButton.isVisible = false
            secondaryButton.setStyle(R.style.RoundedButton_NoOutline_PrimaryVariant)
            secondaryButton.isVisible = false
            setVerticalButtons()
        }

        // State and events are collected in separate lambdas. With collectLatest, handling of an
        // older value is cancelled when a newer one arrives.
        launchWhenStarted(
            { viewModel.uiState.collectLatest { state -> onUiState(state) } },
            { viewModel.uiEvent.collectLatest { event -> handleUiEvent(event) } },
        )

        // Sent after the collectors are set up, and again on every view creation, including a
        // return from the back stack.
        viewModel.sendIntent(InitConfirmation)
    }

    private fun onUiState(state: UiState) {
        // A null model leaves the loading layout untouched, so only a success state ever removes
        // the spinner.
        if (state.successTopUpUiModel != null) {
            dialogLayout.progressBar.isVisible = false

            showSuccessTopUpButtons(
                operationIdArg = state.successTopUpUiModel.operationIdArg,
                showCancellationBtn = state.successTopUpUiModel.showCancellationBtn,
            )
        }
    }

    private fun handleUiEvent(event: UiEvent) {
        when (event) {
            is UiEvent.NavigateToWriteContract -> navigateToWriteContract(event.operationId)
            is UiEvent.NavigateToError -> navigate(
                TicketsPaymentConfirmationFragmentDirections.toTicketsPaymentErrorFragment(event.errorStatus)
            )
            is UiEvent.QuitPayment -> navigate(TicketsPaymentConfirmationFragmentDirections.popOutToBasketFragment())
            UiEvent.QuitPurchase -> navigate(TicketsPaymentConfirmationFragmentDirections.popOutToPurchaseFragment())
        }
    }

    private fun showSuccessTopUpButtons(operationIdArg: String, showCancellationBtn: Boolean) {
        dialogLayout.apply {
            lottieImageView.setImageResource(R.drawable.img_tickets_suggestion_top_up)
            lottieImageView.isVisible = true

            titleView.isVisible = true
            titleView.setText(R.string.tickets_payment_success_suggest_to_top_up_title)
            descriptionView.setText(R.string.tickets_payment_success_suggest_to_top_up_description)

            // Taps on this button are not debounced, unlike the cancel button, so a fast double
            // tap can trigger navigation twice.
            primaryButton.apply {
                isVisible = true
                setText(getString(R.string.tickets_payment_btn_go_to_charging))
                setOnClickListener { onGoToChargingClick(operationIdArg, it) }
            }

            secondaryButton.run {
                // The button text and listener are set even when hidden, so only
                // showCancellationBtn decides whether cancelling is offered.
                isVisible = showCancellationBtn
                setText(getString(R.string.tickets_payment_cancel_the_transaction))
                setDebouncedOnClickListener { onCancelClick(it) }
            }
        }
    }

    /**
     * The tracking call runs before navigation, so the event is recorded even if navigation fails.
     */
    private fun onGoToChargingClick(operationIdArg: String, view: View) {
        viewModel.trackEventGoToFinalizeWritingPassLoadButton()
        navigateToWriteContract(operationIdArg)
    }

    private fun onCancelClick(view: View) {
        navigate(TicketsPaymentConfirmationFragmentDirections.toTicketsPaymentCancelOrderDialog())
    }

    /**
     * The second argument is always false here, and the third comes from the helper's demat flag.
     */
    private fun navigateToWriteContract(operationId: String) {
        navigate(
            TicketsPaymentConfirmationFragmentDirections.toWriteContractFragment(
                operationId,
                false,
                ticketsPaymentHelper.tmpPaymentData.isDemat
            )
        )
    }
}
