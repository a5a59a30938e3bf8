/*
 * Shows the driver search of one order in a bottom sheet and keeps it in step with the status held
 * by the activity-scoped ride view model. The host activity must implement InteractionListener,
 * which onAttach checks, and abort, retry and cancel clicks are handed to it. The itinerary is
 * drawn on the shared map view model's controller once that controller is ready.
 */
package fr.galrotec.feature.maas.vehicleforhire.ride.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.maas.R
import fr.galrotec.feature.maas.common.ui.MaasItineraryPaint
import fr.galrotec.feature.maas.databinding.VehicleForHireDriverSearchFragmentBinding
import fr.galrotec.feature.maas.vehicleforhire.ride.model.RideOrderUiModel
import fr.galrotec.feature.maas.vehicleforhire.ride.model.RideStatusUiModel
import fr.galrotec.feature.maas.vehicleforhire.ride.tracker.VehicleForHireRideTracker
import fr.galrotec.feature.maas.vehicleforhire.ride.viewmodel.VehicleForHireRideViewModel
import fr.galrotec.library.design.extension.setDebouncedOnClickListener
import fr.galrotec.library.map.viewmodel.MapViewModel
import fr.galrotec.library.navigation.NavigationManager
import javax.inject.Inject

/**
 * First screen of a booked ride with a driver: searching for a driver, driver found, or no driver
 * free (retry or abort). The itinerary is drawn on the host's map; cancelling goes through the host.
 */
@AndroidEntryPoint
class VehicleForHireDriverSearchFragment : Hilt_VehicleForHireDriverSearchFragment(R.layout.vehicle_for_hire_driver_search_fragment) {

    /**
     * Callbacks the host activity must provide; any other host fails at attach.
     */
    interface InteractionListener {
        fun onAbortClicked()
        fun onRetryClicked(orderReference: String)
        fun showRiderCancellationDialog(rideStatus: RideStatusUiModel?, orderReference: String)
    }

    companion object {
        private const val ARG_ORDER_REFERENCE = "arg_order_reference"

        /**
         * The order reference travels in the arguments, so it survives the fragment being
         * recreated.
         */
        fun newInstance(orderReference: String) = VehicleForHireDriverSearchFragment().apply {
            arguments = bundleOf(ARG_ORDER_REFERENCE to orderReference)
        }
    }

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var itineraryPaint: MaasItineraryPaint

    @Inject
    lateinit var rideTracker: VehicleForHireRideTracker

    private lateinit var parentActivity: InteractionListener

    private val mapViewModel by activityViewModels<MapViewModel>()
    private val rideViewModel by activityViewModels<VehicleForHireRideViewModel>()

    /**
     * Read on first use, which is a retry or cancel click rather than creation, so missing
     * arguments only throw at that click.
     */
    private val orderReference: String by lazy {
        arguments?.getString(ARG_ORDER_REFERENCE)
            ?: throw IllegalStateException("Missing $ARG_ORDER_REFERENCE reference")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any host that is not an InteractionListener throws a ClassCastException here, before any
        // view exists.
        parentActivity = context as? InteractionListener
            ?: throw ClassCastException("Parent activity did not implement '${InteractionListener::class.java}'")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = VehicleForHireDriverSearchFragmentBinding.bind(view)
        val bottomSheet = binding.vfhDriverSearchBottomSheet
        // The navigation icon finishes the host activity directly instead of going through the
        // listener.
        binding.vfhDriverSearchNavIcon.setDebouncedOnClickListener { activity?.finish() }
        // Searching is shown before the first status arrives, so the sheet never starts empty.
        bottomSheet.setSearchingDriver()
        bottomSheet.setOnAbortButtonClickListener { parentActivity.onAbortClicked() }
        bottomSheet.setOnRetryButtonClickListener { parentActivity.onRetryClicked(orderReference) }
        bottomSheet.setOnCancelButtonClickListener {
            // May be null when no successful status was received yet; it is tracked and passed to
            // the dialog as is.
            val rideStatus = rideViewModel.currentSuccessRideStatusUiModel
            rideTracker.trackCancelOrderClick(rideViewModel.vehicleForHireRideExtras.vendorName, rideStatus)
            parentActivity.showRiderCancellationDialog(rideStatus, orderReference)
        }
        // Only a Success status with one of these three values changes the sheet; errors and other
        // ride states leave the last state shown.
        rideViewModel.rideStatusLive.observe(viewLifecycleOwner) { transition ->
            when ((transition.newStatus as? RideOrderUiModel.Success)?.rideStatus) {
                RideStatusUiModel.SEARCHING_DRIVER -> bottomSheet.setSearchingDriver()
                RideStatusUiModel.DRIVER_FOUND -> bottomSheet.setDriverFound()
                RideStatusUiModel.NO_DRIVERS_FOUND -> bottomSheet.setNoDriversFound()
                else -> Unit
            }
        }
        // A null controller means the map is not ready, so nothing is drawn until a non-null one
        // arrives.
        mapViewModel.mapReady.observe(viewLifecycleOwner) { controller ->
            controller ?: return@observe
            rideViewModel.itineraryDrawDataLiveData.observe(viewLifecycleOwner) { drawData ->
                itineraryPaint.drawItinerary(controller, drawData)
            }
        }
    }
}
