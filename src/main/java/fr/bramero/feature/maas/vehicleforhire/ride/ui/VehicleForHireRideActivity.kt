/*
 * Hosts a ride screen that shows a map fragment beside a content container whose fragment follows
 * the ride order status. The launch extras are stored in the ride view model in onCreate. Status
 * polling runs from onStart until onStop. Each status transition from the view model is turned
 * into a fragment by the provider, or into an error dialog. Hosted fragments and dialogs call back
 * through the listener methods to show or record cancellation dialogs, close the screen, or
 * restart the vehicle-for-hire flow.
 */
package fr.bramero.feature.maas.vehicleforhire.ride.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.bramero.feature.maas.R
import fr.bramero.feature.maas.common.model.MaasItineraryDrawData
import fr.bramero.feature.maas.common.ui.MockNotifManager
import fr.bramero.feature.maas.common.ui.showErrorDialog
import fr.bramero.feature.maas.common.ui.showRiderCancelDialog
import fr.bramero.feature.maas.vehicleforhire.ride.model.RideOrderUiModel
import fr.bramero.feature.maas.vehicleforhire.ride.model.RideStatusUiModel
import fr.bramero.feature.maas.vehicleforhire.ride.viewmodel.VehicleForHireRideViewModel
import fr.bramero.library.core.android.ui.BaseDialogFragment
import fr.bramero.library.design.extension.setStatusBarFlagFullScreen
import fr.bramero.library.design.extension.setStatusBarLight
import fr.bramero.library.map.repository.MapProviderRepository
import fr.bramero.library.map.viewmodel.MapViewModel
import fr.bramero.library.navigation.MaasIntents
import fr.bramero.library.navigation.NavigationManager
import fr.bramero.library.navigation.extras.VehicleForHireExtras
import fr.bramero.library.navigation.extras.VehicleForHireRideExtras
import javax.inject.Inject
import javax.inject.Named
import timber.log.Timber

@AndroidEntryPoint
class VehicleForHireRideActivity :
    BaseActivity(R.layout.vehicle_for_hire_ride_activity),
    VehicleForHireDriverSearchFragment.InteractionListener,
    VehicleForHireRideInProgressFragment.InteractionListener,
    RiderCancelDialogFragment.InteractionListener {
    private val mapViewModel by viewModels<MapViewModel>()
    /**
     * Both view models are scoped to this activity, so the hosted fragments can share their state.
     */
    private val rideViewModel by viewModels<VehicleForHireRideViewModel>()

    private var riderCancelDialog: RiderCancelDialogFragment? = null
    /**
     * Holds the last error dialog opened by renderRideOrder, so repeated Error statuses do not
     * stack several dialogs.
     */
    var dialog: BaseDialogFragment? = null

    @Inject
    lateinit var rideFragmentProvider: VehicleForHireRideFragmentProvider

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var mapProviderRepository: MapProviderRepository

    @Inject
    @Named("VehicleForHire")
    lateinit var mockNotifManager: MockNotifManager

    companion object {
        const val ARG_ORDER_REFERENCE = "arg_order_reference"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra makes error() throw, so the activity fails at launch. These extras must
        // be set here before onStart reads the order reference from them.
        rideViewModel.vehicleForHireRideExtras = intent.extras
            ?.getParcelable<VehicleForHireRideExtras>("extra_vehicle_for_hire")
            ?: error("VehicleForHireExtras is required")

        // Runs on every create, including recreation, so any restored map fragment is replaced by
        // a new one bound to mapViewModel.
        supportFragmentManager
            .beginTransaction()
            .also { transaction ->
                transaction.replace(
                    R.id.vfh_map_fragment,
                    mapProviderRepository
                        .createMapFragment(mapViewModel)
                )
            }
            .commit()

        mapViewModel.showGeolocationButton()

        //region StatusBar Config
        window.setStatusBarFlagFullScreen()
        // Combined with the full-screen flag just above, the status bar is made transparent;
        // renderRideOrder later switches its icons to light mode once a content fragment is shown.
        window.setStatusBarColor(Color.TRANSPARENT)
        //endregion

        rideViewModel.rideStatusLive.observe(this) { transition ->
            Timber.d("[MAAS] New status received : ${transition.newStatus}")
            // The old status is passed along so the provider can compare both statuses and pick
            // the fragment to show.
            renderRideOrder(
                oldStatus = transition.oldStatus,
                newStatus = transition.newStatus,
                orderReference = transition.orderReference
            )
        }

        // The mock notification manager follows this activity's lifecycle through onCreate,
        // onNewIntent and onDestroy.
        mockNotifManager.onCreate(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        mockNotifManager.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        mockNotifManager.onNewIntent(this)
    }

    /**
     * Renders the ride order status.
     *
     * @param oldStatus The previous status of the ride order.
     * @param newStatus The new status of the ride order.
     */
    private fun renderRideOrder(
        oldStatus: RideOrderUiModel.Success?,
        newStatus: RideOrderUiModel?,
        orderReference: String?
    ) {
        // For Success, the provider may return null, in which case the content fragment and status
        // bar stay as they are. Error shows a dialog, and any other value, such as null, does
        // nothing.
        when (newStatus) {
            is RideOrderUiModel.Success -> rideFragmentProvider.get(
                oldStatus = oldStatus?.rideStatus,
                newStatus = newStatus.rideStatus,
                orderReference = orderReference
            )?.let { fragment ->
                navigationManager.replaceFragment(
                    activity = this@VehicleForHireRideActivity,
                    containerId = R.id.vfh_content_container,
                    fragment = fragment,
                    addToBackStack = false
                )
                // Set only after a fragment replacement, so a Success that yields no fragment
                // leaves the status bar untouched.
                window.setStatusBarLight(true)
            }

            is RideOrderUiModel.Error -> {
                // Only shown when no error dialog is currently visible
                if (dialog?.isVisible != true) {
                    // Keeping the reference lets the next Error status check isVisible and skip
                    // opening a duplicate dialog.
                    dialog = showErrorDialog(
                        navigationManager = navigationManager
                    ) { existingDialog, _ ->
                        existingDialog.dismiss()
                    }
                }
            }

            else -> Unit
        }
    }

    override fun onStart() {
        super.onStart()
        // Loading starts in onStart and is cancelled in onStop, so the status flow runs only while
        // the screen is visible and restarts when it returns. With a null order reference nothing
        // is loaded.
        rideViewModel.vehicleForHireRideExtras.orderReference?.let { orderReference ->
            rideViewModel.loadRideStatus(orderReference)
        }
    }

    override fun onStop() {
        // The flow is cancelled before the superclass stops, so no status arrives during the stop.
        rideViewModel.cancelRideStatusFlow()
        super.onStop()
    }

    // region DRIVER CANCELED RIDE
    override fun showDriverCancelDialog(currencySymbol: String, cancellationFee: String?) {
        navigationManager.showDialog(
            activity = this,
            fragment = DriverCancelDialogFragment.newInstance(currencySymbol, cancellationFee)
        )
    }

    // endregion

    // region RIDER CANCELED RIDE
    override fun onAbortClicked() {
        finish()
    }

    override fun onRideCancelFailed() {
        // This dialog is not stored in the dialog field, so it is not counted by the duplicate
        // check in renderRideOrder.
        showErrorDialog(
            navigationManager = navigationManager
        ) { dialog, _ ->
            dialog.dismiss()
        }
    }

    override fun showRiderCancellationDialog(rideStatus: RideStatusUiModel?, orderReference: String) {
        // The callback receives the created dialog, so riderCancelDialog points at the rider
        // cancel dialog now on screen.
        showRiderCancelDialog(
            navigationManager = navigationManager,
            rideStatus = rideStatus,
            orderReference = orderReference
        ) { dialog ->
            riderCancelDialog = dialog
        }
    }

    override fun showRiderCancelledDialog(
        rideStatus: RideStatusUiModel?,
        currencySymbol: String,
        cancellationFee: String?
    ) {
        // riderCancelDialog is assigned before the dialog is shown, so it refers to this new
        // instance from the start.
        RiderCancelDialogFragment.newInstance(
            rideStatus = rideStatus,
            currencySymbol = currencySymbol,
            cancellationFee = cancellationFee
        ).also { dialog ->
            riderCancelDialog = dialog
            navigationManager.showDialog(
                activity = this,
                fragment = dialog
            )
        }
    }

    override fun onRetryClicked(orderReference: String) {
        // This expects the itinerary draw data to be loaded as MaasItineraryDrawData, and the cast
        // throws otherwise. The route endpoints come from this data, while the vendor and order
        // reference come from the original extras.
        val orderDrawData = rideViewModel.itineraryDrawDataLiveData.value as MaasItineraryDrawData
        val extras = rideViewModel.vehicleForHireRideExtras
        startActivity(
            MaasIntents.openVehicleForHire(
                context = this@VehicleForHireRideActivity,
                extras = VehicleForHireExtras(
                    vendorName = extras.vendorName,
                    vendorColor = extras.vendorColor,
                    startLatLong = orderDrawData.startLatLng,
                    startTitle = orderDrawData.startLabel,
                    endLatLong = orderDrawData.endLatLng,
                    endTitle = orderDrawData.endLabel,
                    orderReference = extras.orderReference,
                )
            )
        )
        // Finishing after startActivity leaves the new vehicle-for-hire screen in place of this
        // ride screen.
        finish()
    }
    // endregion
}
