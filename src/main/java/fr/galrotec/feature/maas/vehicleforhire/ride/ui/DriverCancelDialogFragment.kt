/*
 * Shows the dialog that tells the rider their driver cancelled, built entirely in onCreate from
 * the arguments set by newInstance. The ride view model is shared with the host activity and
 * supplies the vendor name passed to the cancel view model. The FAQ and cancel view models are
 * scoped to this fragment. The confirm button closes the whole ride screen, and the help button
 * opens the FAQ page in a custom tab.
 */
package fr.galrotec.feature.maas.vehicleforhire.ride.ui

import android.os.Bundle
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.maas.R
import fr.galrotec.feature.maas.common.viewmodel.MaasFaqViewModel
import fr.galrotec.feature.maas.vehicleforhire.ride.viewmodel.DriverCancelViewModel
import fr.galrotec.feature.maas.vehicleforhire.ride.viewmodel.VehicleForHireRideViewModel
import fr.galrotec.library.core.android.ui.Abstract3ButtonsDialogFragment
import fr.galrotec.library.core.utils.loadCustomTab

@AndroidEntryPoint
class DriverCancelDialogFragment: Hilt_DriverCancelDialogFragment() {

    companion object {
        private const val ARG_FEE_KEY = "arg_driver_cancel_fee"
        private const val ARG_CURRENCY_KEY = "arg_driver_cancel_currency"

        /**
         * A null or empty fee is accepted and simply leaves the dialog without a description.
         */
        fun newInstance(currency: String, fee: String?): DriverCancelDialogFragment {
            return DriverCancelDialogFragment().apply {
                arguments = bundleOf(
                    ARG_CURRENCY_KEY to currency,
                    ARG_FEE_KEY to fee
                )
            }
        }
    }

    /**
     * Activity-scoped so it reads the same ride extras as the host activity; the two below live
     * only as long as this fragment.
     */
    private val rideViewModel: VehicleForHireRideViewModel by activityViewModels()
    private val faqViewModel: MaasFaqViewModel by viewModels()
    private val cancelViewModel: DriverCancelViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on every onCreate, so it is called again whenever the fragment is recreated.
        cancelViewModel.onShowDialog(rideViewModel.vehicleForHireRideExtras.vendorName)

        val fee = arguments?.getString(ARG_FEE_KEY)
        isCancelable = true
        customView = ImageView(context).apply {
            setImageResource(R.drawable.img_vtc_cancel_order)
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        title = getString(R.string.maas_vfh_ride_in_progress_dialog_driver_cancel_title)
        // Fee and currency fill the message's format arguments in that order; a missing currency
        // becomes an empty string.
        if (!fee.isNullOrEmpty()) {
            val currency = arguments?.getString(ARG_CURRENCY_KEY) ?: ""
            description = getString(
                R.string.maas_vfh_ride_in_progress_dialog_driver_cancel_message_waited,
                fee, currency
            )
        }

        okText = getString(R.string.maas_vfh_ride_in_progress_dialog_btn_done)
        // Finishes the host activity rather than only dismissing the dialog.
        okClick = { _, _ -> activity?.finish() }

        cancelText = getString(R.string.maas_btn_help_label)
        // The FAQ URL is read when the button is clicked, not when the dialog is built.
        cancelClick = { _, _ -> loadCustomTab(faqViewModel.faqUrl) }
    }
}
