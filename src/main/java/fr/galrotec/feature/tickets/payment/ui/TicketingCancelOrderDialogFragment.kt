/*
 * Confirmation dialog that lets the user either close it or cancel the pending order. It shares
 * the activity-scoped TicketingPaymentViewModel with TicketingPaymentActivity. Tapping the cancel
 * action starts observing the view model's cancellation result and then calls cancelOrder. The
 * result locks the dialog while loading. On success or error it hides the dialog and asks the view
 * model for the matching step, which the activity then shows.
 */
package fr.galrotec.feature.tickets.payment.ui

import fr.galrotec.feature.tickets.common.ui.BaseLayoutFragment

import android.os.Bundle
import android.widget.ImageView

import androidx.fragment.app.activityViewModels

import dagger.hilt.android.AndroidEntryPoint

import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.payment.viewmodel.TicketingPaymentViewModel
import fr.galrotec.library.core.viewmodel.LoadStateData
import fr.galrotec.library.navigation.NavigationManager

import javax.inject.Inject

@AndroidEntryPoint
internal class TicketingCancelOrderDialogFragment : BaseLayoutFragment() {

    @Inject
    lateinit var navigationManager: NavigationManager

    private val viewModel: TicketingPaymentViewModel by activityViewModels()

    /**
     * A null state is ignored. The flags are checked in the order loading, success, error, and the
     * first true one wins. A state with none of them set changes nothing.
     */
    private fun onCancelOrder(loadState: LoadStateData<Boolean>?) {
        loadState?.also {
            when {
                it.loading -> {
                    // Handle loading state
                    isCancelable = false
                    dialogOkBtn.setDisabled(true)
                    dialogNoBtn.setLoading(true)
                }
                it.success -> {
                    // Handle success
                    hide()
                    viewModel.onDisplayUserCancelledOrder()
                }
                it.error -> {
                    // Handle error
                    hide()
                    viewModel.onDisplayCancellationError()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog starts out dismissable and becomes non-cancelable only once the cancellation
        // starts loading.
        isCancelable = true
        customView = ImageView(context).apply {
            setImageResource(R.drawable.img_ticketing_payment_cancel_order)
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        title = getString(R.string.tickets_payment_cancel_order_dialog_title)
        description = getString(R.string.tickets_payment_cancel_order_dialog_description)
        okText = getString(R.string.tickets_payment_cancel_order_dialog_btn_close)
        okClick = { _, _ ->
            hide()
        }
        noText = getString(R.string.tickets_payment_cancel_order_dialog_btn_action)
        // The observer is attached before cancelOrder is called and is tied to the view lifecycle,
        // so updates stop once the dialog's view is destroyed.
        noClick = { _, _ ->
            viewModel.cancelOrderResource.observe(viewLifecycleOwner, ::onCancelOrder)
            viewModel.cancelOrder()
        }
    }
}
