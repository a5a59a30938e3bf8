/*
 * Shows a ride-cancellation dialog whose content follows states sent by a dialog-scoped view
 * model. onCreate reads the bundle arguments, hands them and the vendor name from the
 * activity-scoped ride view model to onShowDialog, and sets the image, texts and the No action.
 * onCreateView then observes three LiveData streams: cancellation states go through updateUi, an
 * activity-level flag can close the dialog, and polling events start or stop ride-status loading
 * on the activity model. The host activity must implement InteractionListener; onAttach enforces
 * this.
 */
package fr.galrotec.feature.maas.vehicleforhire.ride.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.maas.R
import fr.galrotec.feature.maas.vehicleforhire.ride.model.RideCancellationUiModel
import fr.galrotec.feature.maas.vehicleforhire.ride.model.RideStatusUiModel
import fr.galrotec.feature.maas.vehicleforhire.ride.viewmodel.RiderCancelViewModel
import fr.galrotec.feature.maas.vehicleforhire.ride.viewmodel.VehicleForHireRideViewModel
import fr.galrotec.library.design.extension.setDebouncedOnClickListener

@AndroidEntryPoint
class RiderCancelDialogFragment : Hilt_RiderCancelDialogFragment() {

    /**
     * The host activity implements this; it is called only when the cancellation state becomes
     * Error, just before the dialog dismisses.
     */
    interface InteractionListener {
        fun onRideCancelFailed()
    }

    /**
     * Assigned in onAttach, so reading it before attach throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var parentActivity: InteractionListener

    /**
     * Scoped to this dialog, so cancellation state starts fresh with each instance, while
     * rideViewModel is shared with the host activity.
     */
    private val riderCancelViewModel: RiderCancelViewModel by viewModels()
    private val rideViewModel: VehicleForHireRideViewModel by activityViewModels()

    companion object {
        private const val ARG_RIDER_CANCEL_CURRENCY = "arg_rider_cancel_currency"
        private const val ARG_RIDER_CANCEL_FEE = "arg_rider_cancel_fee"
        private const val ARG_RIDE_STATUS = "arg_ride_status"

        // Used when an order reference is known; currency and fee are absent, so onCreate reads
        // them as null. The "arg_order_reference" key is a literal here and in onCreate, so both
        // places must change together.
        fun newInstance(
            rideStatus: RideStatusUiModel?,
            orderReference: String,
        ) = RiderCancelDialogFragment().apply {
            // Arguments are always set. A null rideStatus is stored as null, and the order
            // reference is kept.
            arguments = bundleOf(ARG_RIDE_STATUS to rideStatus, "arg_order_reference" to orderReference)
        }

        // Sets no order reference, so onCreate passes a null orderReference to the view model; fee
        // may be null.
        fun newInstance(
            rideStatus: RideStatusUiModel?,
            currency: String,
            fee: String?,
        ) = RiderCancelDialogFragment().apply {
            // rideStatus is read back with getSerializable in both show methods, where the as?
            // cast gives null if the stored value is null or of another type.
            arguments = bundleOf(
                ARG_RIDE_STATUS to rideStatus,
                ARG_RIDER_CANCEL_CURRENCY to currency,
                ARG_RIDER_CANCEL_FEE to fee,
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A failed cast is rethrown with a message naming the interface, so a host without it
        // fails at attach instead of later, when cancellation fails.
        try {
            parentActivity = context as InteractionListener
        } catch (e: ClassCastException) {
            throw ClassCastException(
                "Parent activity did not implement '${InteractionListener::class.java}'",
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each value is null when arguments are missing or the chosen factory did not set that
        // key.
        val orderReference = arguments?.getString("arg_order_reference")
        val currency = arguments?.getString(ARG_RIDER_CANCEL_CURRENCY)
        val fee = arguments?.getString(ARG_RIDER_CANCEL_FEE)

        // Starts the view model's flow, which emits the states observed in onCreateView.
        riderCancelViewModel.onShowDialog(
            vendorName = rideViewModel.vehicleForHireRideExtras.vendorName,
            orderReference = orderReference,
            currency = currency,
            fee = fee,
        )
        customView = (
            ImageView(context).apply {
                setImageResource(R.drawable.img_vtc_cancel_order)
                // FIT_CENTER keeps the whole image inside the view's bounds.
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
        )
        title = getString(R.string.maas_vfh_ride_in_progress_dialog_rider_cancel_title)
        description = getString(R.string.maas_vfh_ride_in_progress_dialog_rider_cancel_message)
        okText = getString(R.string.maas_vfh_ride_in_progress_dialog_rider_cancel_btn_yes)
        // Left empty; the OK button's real actions are attached directly in showCancelConfirmation
        // and showCanceled.
        okClick = { _, _ ->
        }
        cancelText = getString(R.string.maas_vfh_ride_in_progress_dialog_rider_cancel_btn_no)
        // Closes the dialog without requesting any cancellation.
        cancelClick = { _, _ ->
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Null values are skipped through return@observe, so updateUi only gets a model.
        riderCancelViewModel.cancellationLiveData.observe(viewLifecycleOwner) { model ->
            updateUi(model ?: return@observe)
        }

        // Only true closes the dialog; false leaves it as it is.
        rideViewModel.autoDismissCancelationDialogLiveData.observe(viewLifecycleOwner) { shouldDismissDialog ->
            if (shouldDismissDialog) {
                dismiss()
            }
        }

        // The dialog's view model decides when to poll, but loading and stopping run on the
        // activity-scoped model, using the order id carried by the event.
        riderCancelViewModel.activatePollingLiveData.observe(viewLifecycleOwner) { event ->
            when (event) {
                is RiderCancelViewModel.ActivatePolling.LaunchPolling -> {
                    rideViewModel.loadRideStatus(event.orderId)
                }
                is RiderCancelViewModel.ActivatePolling.StopPolling -> {
                    rideViewModel.cancelRideStatusFlow()
                }
            }
        }

        // Observers use viewLifecycleOwner, so they are removed when the view is destroyed.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun updateUi(model: RideCancellationUiModel) {
        when (model) {
            is RideCancellationUiModel.Init -> showCancelConfirmation(model.orderReference)
            is RideCancellationUiModel.Loading -> showCancelling()
            is RideCancellationUiModel.Error -> {
                // The host is told first, then the dialog closes.
                parentActivity.onRideCancelFailed()
                dismiss()
            }
            is RideCancellationUiModel.Canceled -> {
                showCanceled(model)
                // LiveData replays its latest value to a new observer, so if the view is recreated
                // while the state is Canceled, this tracking call runs again.
                riderCancelViewModel.trackCancelledScreen(
                    vendorName = rideViewModel.vehicleForHireRideExtras.vendorName,
                    fees = model.feeAmount,
                    currencySymbol = model.currencySymbol,
                )
            }
            RideCancellationUiModel.CancellationFinishedUnknownFees -> {
                dismiss()
            }
        }
    }

    private fun showCancelConfirmation(orderReference: String) {
        // Re-enables both buttons and back-dismiss, in case the previous state was Loading.
        isCancelable = true
        dialogOkBtn.isEnabled = true
        dialogOkBtn.setText(getString(R.string.maas_vfh_ride_in_progress_dialog_rider_cancel_btn_yes))
        dialogCancelBtn.isEnabled = true
        dialogOkBtn.setText(getString(R.string.maas_vfh_ride_in_progress_dialog_rider_cancel_btn_yes))
        dialogOkBtn.setDebouncedOnClickListener {
            // The status is read when the user clicks, not when the confirmation is shown.
            val currentRideStatus = arguments?.getSerializable(ARG_RIDE_STATUS) as? RideStatusUiModel
            riderCancelViewModel.trackRideCancelConfirmationClicked(
                vendorName = rideViewModel.vehicleForHireRideExtras.vendorName,
                currentRideStatus = currentRideStatus,
            )
            riderCancelViewModel.cancelOrder(orderReference)
        }
    }

    private fun showCancelling() {
        // Locks the dialog while cancellation runs: back and outside taps are ignored and No is
        // disabled.
        isCancelable = false
        dialogOkBtn.setLoading(true)
        dialogCancelBtn.isEnabled = false
    }

    private fun showCanceled(cancelRide: RideCancellationUiModel.Canceled) {
        isCancelable = true
        dialogTitle.text =
            getString(R.string.maas_vfh_ride_in_progress_dialog_ride_canceled_title)
        // Example: feeAmount "5" with currencySymbol "€" picks the fee message with both as format
        // arguments; if either is null or empty, the no-fee message is used.
        val noFees = cancelRide.feeAmount.isNullOrEmpty() || cancelRide.currencySymbol.isNullOrEmpty()
        dialogDescription.text = when (noFees) {
            true -> {
                getString(
                    R.string.maas_vfh_ride_in_progress_dialog_ride_canceled_message_no_fee,
                )
            }
            false -> {
                getString(
                    R.string.maas_vfh_ride_in_progress_dialog_ride_canceled_message_fee,
                    cancelRide.feeAmount,
                    cancelRide.currencySymbol,
                )
            }
        }
        // Read once here and captured by the Done click below.
        val currentRideStatus = arguments?.getSerializable(ARG_RIDE_STATUS) as? RideStatusUiModel
        dialogDescription.visibility = View.VISIBLE
        dialogOkBtn.setLoading(false)
        dialogOkBtn.setText(getString(R.string.maas_vfh_ride_in_progress_dialog_btn_done))

        dialogOkBtn.setDebouncedOnClickListener {
            riderCancelViewModel.trackRideCancelledDoneClicked(
                vendorName = rideViewModel.vehicleForHireRideExtras.vendorName,
                currentRideStatus = currentRideStatus,
                fees = cancelRide.feeAmount,
                currencySymbol = cancelRide.currencySymbol,
            )
            // Done closes the whole host activity, not just the dialog.
            activity?.finish()
        }
        // Hides No, so only Done remains.
        dialogCancelBtn.visibility = View.GONE
    }
}
