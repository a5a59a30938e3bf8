/*
 * Shows a dialog asking the user to confirm cancelling the current ticket order. The dialog's
 * image, texts and button handlers are all set in onCreate. "No" only navigates back. "Yes" puts
 * the OK button into a loading state and asks TicketsPaymentCancelViewModel to start the
 * cancellation. onViewCreated then collects the view model's events. Each event hides the dialog
 * and navigates to one of four destinations.
 */
package fr.galrotec.feature.tickets.payment.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.payment.viewmodel.TicketsPaymentCancelViewModel
import fr.galrotec.feature.tickets.payment.viewmodel.TicketsPaymentCancelViewModel.UiAction
import fr.galrotec.feature.tickets.payment.viewmodel.TicketsPaymentCancelViewModel.UiEvent
import fr.galrotec.library.core.android.extension.launchWhenCreated
import fr.galrotec.library.core.android.extension.navigate
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
class TicketsCancelOrderDialogFragment : TicketsCancelOrderDialogBase() {

    private val viewModel: TicketsPaymentCancelViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCancelable(true)

        setCustomView(
            ImageView(context).apply {
                setImageResource(R.drawable.img_tickets_payment_cancel_order)
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
        )

        setTitle(getString(R.string.tickets_payment_cancel_order_dialog_title))
        setDescription(getString(R.string.tickets_payment_cancel_order_dialog_description))

        setNoText(getString(R.string.common_no))
        setNoClick { _, _ -> findNavController().navigateUp() }

        setOkText(getString(R.string.common_yes))
        setOkClick { _, _ ->
            dialogOkBtn.setLoading(true)
            viewModel.sendIntent(UiAction.InitCancel)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        launchWhenCreated {
            // collectLatest cancels the handling of an earlier event if a newer one arrives. The
            // dialog is hidden before each navigation.
            viewModel.uiEvent.collectLatest {
                hide()

                // Each of the four event types maps to one destination. Only NavigateToError
                // carries data: its errorStatus is passed as a navigation argument.
                when (it) {
                    UiEvent.NavigateToCancellationError -> navigate(TicketsCancelOrderDialogFragmentDirections.toTicketsPaymentCancellationErrorFragment())
                    is UiEvent.NavigateToError -> navigate(TicketsCancelOrderDialogFragmentDirections.toTicketsPaymentErrorFragment(it.errorStatus))
                    UiEvent.NavigateToPreparation -> navigate(TicketsCancelOrderDialogFragmentDirections.toTicketsPaymentPreparationFragment())
                    UiEvent.NavigateToUserCancelledOrder -> navigate(TicketsCancelOrderDialogFragmentDirections.toTicketsPaymentUserCancelledOrderFragment())
                }
            }
        }
    }
}
