/*
 * Turns the stream of ride order results into in-progress screen state that can be started and
 * stopped explicitly. listenToRideUpdate builds a pipeline: the repository flow runs on the io
 * context, the mapping runs on the default context, and the LiveData write runs on the ui context,
 * all launched in viewModelScope. The resulting Job is kept so that stopJob can cancel it. Loading
 * results and null conversions are dropped, failures become Error, and cancelled statuses become a
 * Cancellation model. An exception thrown during mapping is logged by catch and ends the flow, so
 * the LiveData keeps its last value.
 */
package fr.galrotec.feature.maas.vehicleforhire.ride.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.galrotec.feature.maas.vehicleforhire.ride.model.RideInProgressUiModel
import fr.galrotec.feature.maas.vehicleforhire.ride.utlils.toRideStatusUiModel
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.android.utils.CurrencyProvider
import fr.galrotec.library.maas.data.vehicleforhire.domain.repository.RideUpdateRepository
import fr.galrotec.library.maas.data.vehicleforhire.ride.model.RideOrderResult
import fr.galrotec.library.maas.data.vehicleforhire.ride.model.VfhRideStatus

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach

import timber.log.Timber

@HiltViewModel
internal class VehicleForHireRideInProgressViewModel
@Inject
constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val rideUpdateRepository: RideUpdateRepository,
    private val currencyProvider: CurrencyProvider,
    private val successRideOrderToUiModelContentConverter: SuccessRideOrderToUiModelContentConverter
) : ViewModel() {

    private val rideInProgressLiveData = MutableLiveData<RideInProgressUiModel?>()
    val rideInProgressLive: LiveData<RideInProgressUiModel?>
        get() = rideInProgressLiveData

    // This holds the handle of the running pipeline so it can be cancelled; it is null before
    // listening starts and after stopJob.
    private var job: Job? = null

    fun listenToRideUpdate() {
        Timber.d("[MAAS] Start listening to Ride Update")

        // Each flowOn applies to the operators above it, back to the previous flowOn: io covers
        // the repository flow, default covers mapNotNull and catch, and ui covers onEach.
        job =
            rideUpdateRepository
                .getOrderResultFlow()
                .flowOn(coroutineContextProvider.io)
                // Loading emits nothing; cancelled rides become a cancellation model
                .mapNotNull { rideOrderResult ->
                    when (rideOrderResult) {
                        // Returning null makes mapNotNull emit nothing, so a Loading result leaves
                        // the current screen state in place.
                        RideOrderResult.Loading -> null
                        RideOrderResult.NotFound,
                        RideOrderResult.Error,
                        RideOrderResult.NetworkError -> RideInProgressUiModel.Error
                        is RideOrderResult.SuccessVfhRideOrder -> {
                            val rideOrderData = rideOrderResult.rideData
                            if (rideOrderData == null) {
                                Timber.d("[MAAS] No ride data in rideOrderResult")
                                RideInProgressUiModel.Error
                            } else {
                                // Only CANCELLED_BY_USER sets the user flag. For example,
                                // CANCELLED_BY_MSP gives isCanceled true and isCancelledByUser
                                // false, which still produces a Cancellation.
                                val isCancelledByUser =
                                    rideOrderResult.rideStatus ==
                                        VfhRideStatus.CANCELLED_BY_USER
                                val isCanceled =
                                    rideOrderResult.rideStatus ==
                                        VfhRideStatus.CANCELLED_BY_MSP ||
                                        rideOrderResult.rideStatus ==
                                        VfhRideStatus.CANCELLED
                                when {
                                    isCancelledByUser || isCanceled -> {
                                        // The cancellation model carries the mapped status, the
                                        // currency symbol for the ride's currency code, the
                                        // cancellation fees and whether the user cancelled.
                                        RideInProgressUiModel.Cancellation(
                                            rideOrderResult.rideStatus
                                                .toRideStatusUiModel(),
                                            currencyProvider.getCurrencySymbol(
                                                rideOrderData.currencyCode
                                            ),
                                            rideOrderData.cancellationFees,
                                            isCancelledByUser
                                        )
                                    }
                                    else -> {
                                        // Any status that is not a cancellation goes through the
                                        // converter; when it returns null, mapNotNull drops the
                                        // result and nothing is shown for it.
                                        successRideOrderToUiModelContentConverter
                                            .convertOrNull(
                                                rideOrderResult
                                            )
                                    }
                                }
                            }
                        }
                    }
                }
                .catch { Timber.i(it, "Error converting ride update to UI model") }
                .flowOn(coroutineContextProvider.default)
                .onEach { rideInProgressLiveData.value = it }
                .flowOn(coroutineContextProvider.ui)
                .launchIn(viewModelScope)
    }

    // Cancelling ends collection but leaves the last LiveData value in place; when no job exists,
    // the safe call does nothing.
    fun stopJob() {
        job?.cancel()
        job = null
    }
}
