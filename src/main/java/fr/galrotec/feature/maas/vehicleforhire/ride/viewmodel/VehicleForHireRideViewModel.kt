/*
 * Turns one order's stream of ride order results into UI state. Each result is mapped to an error
 * or success model on the default context, and itinerary endpoints are posted for the map. Each
 * mapped model is then published on the UI context as a transition paired with the last success
 * status. Only one collection runs at a time: a new load cancels the previous job. A terminal
 * status or a not-found result cancels the job after that update is published.
 * vehicleForHireRideExtras must be assigned before a success with ride data arrives or completion
 * is tracked, since both read it.
 */
package fr.galrotec.feature.maas.vehicleforhire.ride.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.galrotec.feature.maas.common.model.MaasItineraryDrawData
import fr.galrotec.feature.maas.vehicleforhire.ride.model.RideOrderUiModel
import fr.galrotec.feature.maas.vehicleforhire.ride.model.RideStatusUiModel
import fr.galrotec.feature.maas.vehicleforhire.ride.model.RideTransition
import fr.galrotec.feature.maas.vehicleforhire.ride.tracker.VehicleForHireRideTracker
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.core.viewmodel.SingleLiveEvent
import fr.galrotec.library.maas.data.vehicleforhire.domain.repository.RideUpdateRepository
import fr.galrotec.library.maas.data.vehicleforhire.ride.model.RideOrderResult
import fr.galrotec.library.maas.data.vehicleforhire.ride.model.VfhRideStatus
import fr.galrotec.library.navigation.extras.VehicleForHireRideExtras

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

@HiltViewModel
internal class VehicleForHireRideViewModel @Inject constructor(
    @VisibleForTesting internal val coroutineContextProvider: CoroutineContextProvider,
    private val rideUpdateRepository: RideUpdateRepository,
    private val rideTracker: VehicleForHireRideTracker
) : ViewModel() {

    /**
     * Handle of the active status collection; null when nothing is being collected, and reset to
     * null on every cancellation.
     */
    @VisibleForTesting
    internal var rideStatusJob: Job? = null

    /**
     * Reading this before assignment throws; it supplies vendorColor for itinerary drawing and
     * vendorName for completion tracking.
     */
    lateinit var vehicleForHireRideExtras: VehicleForHireRideExtras

    /**
     * Set on every published update, so it is true only for the update that moves from a
     * SEARCHING_DRIVER previous status straight to DRIVER_ON_THE_WAY.
     */
    @VisibleForTesting
    internal val autoDismissCancelationLive = SingleLiveEvent<Boolean>()
    /**
     * Written with postValue from the mapping stage, which runs on the default context rather than
     * the main thread.
     */
    @VisibleForTesting
    internal val itineraryDrawDataLive = SingleLiveEvent<MaasItineraryDrawData>()
    /**
     * Holds the latest transition and is read back to derive the previous status of the next
     * update.
     */
    @VisibleForTesting
    internal val rideTransitionLive = MutableLiveData<RideTransition>()

    val autoDismissCancelationDialogLiveData: LiveData<Boolean>
        get() = autoDismissCancelationLive
    val itineraryDrawDataLiveData: LiveData<MaasItineraryDrawData>
        get() = itineraryDrawDataLive
    val rideStatusLive: LiveData<RideTransition>
        get() = rideTransitionLive

    /**
     * Null whenever no update has been published yet or the latest one is not a Success.
     */
    val currentSuccessRideStatusUiModel
        get() = (rideStatusLive.value?.newStatus as? RideOrderUiModel.Success)?.rideStatus

    fun cancelRideStatusFlow() {
        // Only stops further collection; the live data keep their last published values.
        rideStatusJob?.cancel()
        rideStatusJob = null
    }

    /**
     * This function is used to load the ride status and draw itinerary data on the map.
     * It fetches the ride order status using the provided orderReference and updates the live data accordingly.
     *
     * @param orderReference The reference of the order to track.
     */
    fun loadRideStatus(orderReference: String) {
        // Stops any earlier order's collection so two orders never write to the same live data.
        cancelRideStatusFlow()
        // Shared by the mapping and publishing stages; once true, the job is cancelled right after
        // the current update is published.
        var rideEnded = false

        // Loading results are dropped by mapNotNull, so the UI only ever receives Error or Success
        // models.
        rideStatusJob =
            rideUpdateRepository.getVfhOrderStatusFlowByOrderId(orderReference)
                .flowOn(coroutineContextProvider.io)
                .mapNotNull { rideOrderResult: RideOrderResult ->
                    when (rideOrderResult) {
                        // Do not send a Loading UI State
                        is RideOrderResult.Loading -> null
                        is RideOrderResult.NotFound -> {
                            // NotFound ends tracking for this order once the error has been
                            // published, instead of collecting further emissions.
                            rideEnded = true
                            RideOrderUiModel.Error
                        }

                        is RideOrderResult.Error, is RideOrderResult.NetworkError -> RideOrderUiModel.Error

                        is RideOrderResult.SuccessVfhRideOrder -> {
                            // FAILED must be turned into Error here, because toUiModel throws on
                            // that status.
                            if (rideOrderResult.rideStatus == VfhRideStatus.FAILED) {
                                RideOrderUiModel.Error
                            } else {
                                // Send an update for Itinerary Data
                                rideOrderResult.rideData?.let {
                                    // postValue is needed because this block runs upstream of
                                    // flowOn(default), off the main thread.
                                    itineraryDrawDataLive.postValue(
                                        MaasItineraryDrawData(
                                            startLabel = it.origin.address,
                                            endLabel = it.destination.address,
                                            startLatLng = LatLng(
                                                it.origin.coordinates.latitude,
                                                it.origin.coordinates.longitude
                                            ),
                                            endLatLng = LatLng(
                                                it.destination.coordinates.latitude,
                                                it.destination.coordinates.longitude
                                            ),
                                            polylineColor = vehicleForHireRideExtras.vendorColor
                                        )
                                    )
                                }

                                // Return mapped status
                                rideOrderResult.toUiModel()
                            }
                        }
                    }
                }
                .flowOn(coroutineContextProvider.default)
                .onEach { rideOrder ->
                    if (rideOrder.isEnded()) {
                        // For example, a RIDE_COMPLETED or NO_DRIVERS_FOUND success ends tracking
                        // once it has been published.
                        rideEnded = true
                    }

                    // Keep the last known success status as the previous one
                    val oldStatus = if (rideStatusLive.value?.newStatus is RideOrderUiModel.Success) {
                        rideStatusLive.value?.newStatus as RideOrderUiModel.Success
                    } else {
                        rideStatusLive.value?.oldStatus
                    }

                    // Live data values are set directly here, so the writes run on the UI context.
                    withContext(coroutineContextProvider.ui) {
                        val isCancelationTransition =
                            rideOrder is RideOrderUiModel.Success &&
                                    oldStatus?.rideStatus == RideStatusUiModel.SEARCHING_DRIVER &&
                                    rideOrder.rideStatus == RideStatusUiModel.DRIVER_ON_THE_WAY

                        autoDismissCancelationLive.value = isCancelationTransition
                        rideTransitionLive.value = RideTransition(
                            oldStatus = oldStatus,
                            newStatus = rideOrder,
                            orderReference = orderReference
                        )
                        // Cancelling after the transition is set lets the terminal or not-found
                        // update still reach observers.
                        if (rideEnded) {
                            cancelRideStatusFlow()
                        }
                    }
                }
                .launchIn(viewModelScope)
    }

    /**
     * Throws if vehicleForHireRideExtras has not been assigned yet.
     */
    fun trackRideCompletion() = rideTracker.trackBatchEventRideCompletion(vehicleForHireRideExtras.vendorName)

}
