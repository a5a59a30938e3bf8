/*
 * Hosts a vehicle-for-hire ride screen that puts a map behind a swappable ride fragment and reacts
 * to ride status updates from the view model. On each status transition it asks the fragment
 * provider for a fragment or shows an error dialog. The status stream is loaded in onStart and
 * cancelled in onStop, and both steps need the ride extras that onCreate reads first. The child
 * fragments and cancel dialogs call back through the listener methods to show cancel dialogs,
 * retry by reopening the booking flow, or close the screen.
 */
package fr.galrotec.feature.maas.vehicleforhire.ride.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.maas.R
import fr.galrotec.feature.maas.common.model.MaasItineraryDrawData
import fr.galrotec.feature.maas.common.ui.MockNotifManager
import fr.galrotec.feature.maas.common.ui.showErrorDialog
import fr.galrotec.feature.maas.common.ui.showRiderCancelDialog
import fr.galrotec.feature.maas.vehicleforhire.ride.model.RideOrderUiModel
import fr.galrotec.feature.maas.vehicleforhire.ride.model.RideStatusUiModel
import fr.galrotec.feature.maas.vehicleforhire.ride.viewmodel.VehicleForHireRideViewModel
import fr.galrotec.library.core.android.ui.BaseDialogFragment
import fr.galrotec.library.design.extension.setStatusBarFlagFullScreen
import fr.galrotec.library.design.extension.setStatusBarLight
import fr.galrotec.library.map.repository.MapProviderRepository
import fr.galrotec.library.map.viewmodel.MapViewModel
import fr.galrotec.library.navigation.MaasIntents
import fr.galrotec.library.navigation.NavigationManager
import fr.galrotec.library.navigation.extras.VehicleForHireExtras
import fr.galrotec.library.navigation.extras.VehicleForHireRideExtras
import javax.inject.Inject
import javax.inject.Named
import timber.log.Timber

@AndroidEntryPoint
internal class VehicleForHireRideActivity : Hilt_VehicleForHireRideActivity(R.layout.vehicle_for_hire_ride_activity),
    VehicleForHireDriverSearchFragment.InteractionListener,
    VehicleForHireRideInProgressFragment.InteractionListener,
    RiderCancelDialogFragment.InteractionListener {

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    @Named("VehicleForHire")
    lateinit var mockNotifManager: MockNotifManager

    private val mapViewModel: MapViewModel by viewModels()

    @Inject
    lateinit var mapProviderRepository: MapProviderRepository

    private val rideViewModel: VehicleForHireRideViewModel by viewModels()

    @Inject
    lateinit var rideFragmentProvider: VehicleForHireRideFragmentProvider

    /**
     * Both rider-cancel paths below store the dialog they open here.
     */
    private var riderCancelDialog: RiderCancelDialogFragment? = null

    /**
     * Holds the last error dialog opened from a status update, so that a second Error status does
     * not stack another dialog while this one is visible.
     */
    var dialog: BaseDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run first, because onStart and onRetryClicked read these extras. Launching
        // without the "extra_vehicle_for_hire" parcelable crashes at startup.
        rideViewModel.vehicleForHireRideExtras =
            intent.extras?.getParcelable<VehicleForHireRideExtras>("extra_vehicle_for_hire")
                ?: throw IllegalStateException("VehicleForHireExtras is required")
        // The map fragment comes from the map provider and is bound to mapViewModel. It fills the
        // map container behind the ride content.
        supportFragmentManager.beginTransaction()
            .replace(R.id.vfh_map_fragment, mapProviderRepository.createMapFragment(mapViewModel))
            .commit()
        mapViewModel.showGeolocationButton()
        // Draw behind the status bar
        window.setStatusBarFlagFullScreen()
        window.statusBarColor = Color.TRANSPARENT
        // Each emission carries the previous successful status, the new status and the order
        // reference. The observer stops when the activity's lifecycle ends.
        rideViewModel.rideStatusLive.observe(this) { transition ->
            Timber.d("[MAAS] New status received : ${transition.newStatus}")
            showRideFragment(transition.oldStatus, transition.newStatus, transition.orderReference)
        }
        // The mock notification manager gets the same onCreate, onNewIntent and onDestroy calls as
        // this activity.
        mockNotifManager.onCreate(this)
    }

    override fun onStart() {
        super.onStart()
        // Without an order reference, no status is loaded and no ride fragment or error dialog is
        // ever shown.
        rideViewModel.vehicleForHireRideExtras.orderReference?.let {
            rideViewModel.loadRideStatus(it)
        }
    }

    private fun showRideFragment(
        oldStatus: RideOrderUiModel.Success?,
        newStatus: RideOrderUiModel,
        orderReference: String?
    ) {
        if (newStatus is RideOrderUiModel.Success) {
            // With a null order reference, the method returns early and shows nothing. If the
            // provider returns null, for example when the status did not change the fragment, the
            // current fragment stays in place.
            rideFragmentProvider.get(oldStatus?.rideStatus, newStatus.rideStatus, orderReference ?: return)
                ?.let {
                    navigationManager.replaceFragment(
                        activity = this,
                        containerId = R.id.vfh_content_container,
                        fragment = it,
                        addToBackStack = false
                    )
                    // The content fragment is drawn over the transparent status bar, so the status
                    // bar is set to light once a ride fragment is shown.
                    window.setStatusBarLight(true)
                }
        } else if (newStatus is RideOrderUiModel.Error && dialog?.isVisible != true) {
            dialog = showErrorDialog(
                navigationManager,
                closeClickListener = DismissRideErrorAction
            )
        }
    }

    override fun onStop() {
        // This cancels the status stream before the superclass call, which pairs with the load in
        // onStart. Updates then stop while the activity is not visible.
        rideViewModel.cancelRideStatusFlow()
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        mockNotifManager.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        mockNotifManager.onNewIntent(this)
    }

    override fun onAbortClicked() {
        finish()
    }

    override fun showDriverCancelDialog(currencySymbol: String, cancellationFee: String?) {
        navigationManager.showDialog(
            activity = this,
            dialog = DriverCancelDialogFragment.newInstance(currencySymbol, cancellationFee)
        )
    }

    override fun showRiderCancelledDialog(
        rideStatus: RideStatusUiModel?,
        currencySymbol: String,
        cancellationFee: String?
    ) {
        RiderCancelDialogFragment.newInstance(rideStatus, currencySymbol, cancellationFee).let {
            riderCancelDialog = it
            navigationManager.showDialog(this, it)
        }
    }

    override fun showRiderCancellationDialog(
        rideStatus: RideStatusUiModel?,
        orderReference: String
    ) {
        // The shared helper hands back the dialog it creates, and the callback stores it in
        // riderCancelDialog.
        showRiderCancelDialog(
            navigationManager,
            rideStatus,
            orderReference
        ) { riderCancelDialog = it }
    }

    override fun onRetryClicked(@Suppress("UNUSED_PARAMETER") orderReference: String) {
        // The cast fails if the itinerary live data holds no MaasItineraryDrawData yet. Retry
        // therefore needs an itinerary to have been drawn.
        val itineraryData = rideViewModel.itineraryDrawDataLiveData.value as MaasItineraryDrawData
        val extras = rideViewModel.vehicleForHireRideExtras
        // Opens a new booking with the same vendor, endpoints and order reference. Only the
        // locations and labels come from the drawn itinerary.
        startActivity(
            MaasIntents.openVehicleForHire(
                context = this,
                vehicleForHireExtra = VehicleForHireExtras(
                    vendorName = extras.vendorName,
                    vendorColor = extras.vendorColor,
                    startLatLng = itineraryData.startLatLng,
                    startLabel = itineraryData.startLabel,
                    endLatLng = itineraryData.endLatLng,
                    endLabel = itineraryData.endLabel,
                    orderReference = extras.orderReference
                )
            )
        )
        // Finishing removes this ride screen, so the new booking screen replaces it instead of
        // sitting on top of it.
        finish()
    }

    override fun onRideCancelFailed() {
        // This dialog is not stored in dialog, so the visibility check in showRideFragment does
        // not take it into account.
        showErrorDialog(navigationManager, closeClickListener = DismissRideCancelErrorAction)
    }

    companion object {
        const val ARG_ORDER_REFERENCE = "arg_order_reference"
    }
}
