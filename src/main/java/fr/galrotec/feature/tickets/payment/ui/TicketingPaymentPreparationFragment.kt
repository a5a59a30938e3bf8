/*
 * Asks the payment view model to prepare the payment as soon as the layout view exists, passing
 * whether the purchase is dematerialized. The view model is scoped to the activity, so other
 * fragments in the same activity share it. The flag travels in the fragment arguments built by
 * setIsDemat and is read lazily on its first use in onViewCreated.
 */
package fr.galrotec.feature.tickets.payment.ui

import fr.galrotec.feature.tickets.common.ui.BaseLayoutFragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.payment.viewmodel.TicketingPaymentViewModel

@AndroidEntryPoint
class TicketingPaymentPreparationFragment : BaseLayoutFragment(R.layout.ticketing_payment_preparation_fragment) {

    private val viewModel: TicketingPaymentViewModel by activityViewModels()

    // Is this an dematerialized purchase ?
    private val isDemat by lazy {
        // getBoolean returns false for a missing key, so the exception is thrown only when no
        // arguments bundle was set at all.
        this.arguments?.getBoolean(IS_DEMAT_KEY)
            ?: throw Exception("IS_DEMAT_EXTRA not set for TicketingPaymentPreparationFragment")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.preparePayment(isDemat)
    }

    companion object {
        private const val IS_DEMAT_KEY = "EXTRA_IS_DEMAT"
        fun setIsDemat(isDemat: Boolean) = Bundle().apply {
            putBoolean(IS_DEMAT_KEY, isDemat)
        }
    }
}
