/*
 * Waits for the ask-payment view model to finish and then moves to the transaction screen on
 * success or the error screen on failure, while back presses are swallowed. onCreate registers the
 * back callback for the fragment's lifecycle and onDestroy removes it. onViewCreated styles the
 * status bar and starts collecting the view model's uiState. Each emitted state goes to
 * handleUiState, which picks the destination through TicketsPaymentPreparationFragmentDirections.
 */
package fr.galrotec.feature.tickets.payment.ui

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.payment.TicketsPaymentHelper
import fr.galrotec.feature.tickets.payment.model.TicketsPaymentErrorStatus
import fr.galrotec.feature.tickets.payment.viewmodel.TicketsAskPaymentViewModel
import fr.galrotec.library.core.android.extension.launchWhenResumed
import fr.galrotec.library.core.android.extension.navigate
import fr.galrotec.library.design.extension.setStatusBarAndAppearanceLightStyle
import fr.galrotec.library.design.model.StatusBarStyle
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber

/**
 * Payment preparation step
 * - Observe [TicketsAskPaymentViewModel]
 * - Navigate to the next view if success
 * - Navigate to the error view if failure
 */
@AndroidEntryPoint
class TicketsPaymentPreparationFragment :
    TicketsPaymentPreparationFragmentBase(R.layout.tickets_payment_preparation_fragment) {
    @Inject
    lateinit var ticketsPaymentHelper: TicketsPaymentHelper

    private val viewModel by viewModels<TicketsAskPaymentViewModel>()

    /**
     * Created enabled, so once registered it consumes every back press and does nothing, keeping
     * the user on this screen during preparation.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Do nothing
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound to this fragment as lifecycle owner, so the dispatcher only uses it while the
        // fragment is started; with no attached activity nothing is registered.
        activity?.onBackPressedDispatcher?.addCallback(owner = this, onBackPressedCallback = backPressedCallback)
    }

    override fun onDestroy() {
        backPressedCallback.remove()
        super.onDestroy()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The !! makes a layout without this view id crash here rather than later.
        val statusBar = view.findViewById<View>(R.id.tickets_payment_status_bar)!!
        setStatusBarAndAppearanceLightStyle(statusBar, statusBarStyle = StatusBarStyle.RSS)

        launchWhenResumed {
            // collectLatest cancels a running handler when a newer state arrives, but
            // handleUiState does not suspend, so each state is handled in full.
            viewModel.uiState.collectLatest(action = ::handleUiState)
        }
    }

    /**
     * Error is checked first, so a state with both an error and a success goes to the error
     * screen; a state with neither leaves the screen as is.
     */
    private fun handleUiState(uiState: TicketsAskPaymentViewModel.UiState) {
        // Error -> display the error screen
        if (uiState.isError) {
            Timber.d("[Tickets] Ask payment error")
            val action = TicketsPaymentPreparationFragmentDirections
                .toTicketsPaymentErrorFragment(TicketsPaymentErrorStatus.ASK_PAYMENT_ERROR)
            navigate(action)
            return
        }

        // Success -> display the Tickets transaction screen
        if (uiState.success != null) {
            // The encoded post data fills the destination's serializedPostData argument.
            val action = TicketsPaymentPreparationFragmentDirections
                .toTicketsPaymentTransactionFragment(uiState.success.redirectUrl, uiState.success.encodedPostData)
            navigate(action)
        }
    }
}
