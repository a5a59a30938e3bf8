/*
 * Drives the rider's cancel dialog and exposes the cancellation progress and a polling stop/launch
 * signal as LiveData for the screen to observe. cancelOrder sends the request on the io context,
 * then waits for the cancel event and fetches the fees. It publishes one final state on the ui
 * context. onShowDialog seeds the state before any cancel, either with the order to cancel or with
 * fees already known, and the track methods forward events to the ride tracker.
 */
package fr.galrotec.feature.maas.vehicleforhire.ride.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.galrotec.domain.account.data.repositories.AccountInfoRepository
import fr.galrotec.feature.maas.vehicleforhire.ride.model.RideCancellationUiModel
import fr.galrotec.feature.maas.vehicleforhire.ride.model.RideStatusUiModel
import fr.galrotec.feature.maas.vehicleforhire.ride.tracker.VehicleForHireRideTracker
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.android.utils.CurrencyProvider
import fr.galrotec.library.maas.data.vehicleforhire.data.model.RideCancellationResult
import fr.galrotec.library.maas.data.vehicleforhire.domain.repository.VehicleForHireRepository
import fr.galrotec.library.maas.data.vehicleforhire.domain.usecase.GetCancellationFeesUseCase
import fr.galrotec.library.maas.data.vehicleforhire.domain.usecase.WaitForVfhCancelOrderEventUseCase
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

@HiltViewModel
internal class RiderCancelViewModel @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val accountInfoRepository: AccountInfoRepository,
    private val vehicleForHireRepository: VehicleForHireRepository,
    private val rideTracker: VehicleForHireRideTracker,
    private val currencyProvider: CurrencyProvider,
    private val waitCancelEventUseCase: WaitForVfhCancelOrderEventUseCase,
    private val getCancellationFeesUseCase: GetCancellationFeesUseCase,
) : ViewModel() {

    private val cancellationState = MutableLiveData<RideCancellationUiModel?>()
    internal val cancellationLiveData: LiveData<RideCancellationUiModel?>
        get() = cancellationState

    /**
     * Tells the screen whether to stop or resume its ride-status polling; it is written from the
     * background coroutine, hence postValue.
     */
    private val activatePollingState = MutableLiveData<ActivatePolling>()
    internal val activatePollingLiveData: LiveData<ActivatePolling>
        get() = activatePollingState

    /**
     * True only when both values are non-empty, e.g. "3.50" and "€"; if either is null or empty
     * the result is false.
     */
    private fun hasFeeDetails(fees: String?, currencySymbol: String?) =
        !fees.isNullOrEmpty() && !currencySymbol.isNullOrEmpty()

    fun cancelOrder(orderReference: String) {
        // Set on the calling thread before the coroutine starts, so Loading shows at once; this
        // setter needs the main thread.
        cancellationState.value = RideCancellationUiModel.Loading
        viewModelScope.launch(coroutineContextProvider.io) {
            // Without a user id no cancel request is sent and the result is Error.
            val uiState = if (accountInfoRepository.getUserId() == null) {
                RideCancellationUiModel.Error
            } else {
                when (val result = vehicleForHireRepository.cancelOrder(orderReference)) {
                    is RideCancellationResult.SuccessV2 -> {
                        // Polling stops while the cancel event is awaited, and each failure branch
                        // below launches it again for the same order.
                        activatePollingState.postValue(ActivatePolling.StopPolling)
                        // Fees are fetched only once the cancel event succeeds; a null fee object
                        // yields Canceled with a null amount and whatever symbol the provider
                        // returns for a null currency.
                        waitCancelEventUseCase(orderReference)
                            .fold(
                                onSuccess = {
                                    getCancellationFeesUseCase(orderReference)
                                        .fold(
                                            onSuccess = { fees ->
                                                RideCancellationUiModel.Canceled(
                                                    feeAmount = fees?.amount,
                                                    currencySymbol = currencyProvider.getCurrencySymbol(fees?.currency),
                                                )
                                            },
                                            onFailure = {
                                                activatePollingState.postValue(ActivatePolling.LaunchPolling(orderReference))
                                                RideCancellationUiModel.CancellationFinishedUnknownFees
                                            },
                                        )
                                },
                                onFailure = {
                                    activatePollingState.postValue(ActivatePolling.LaunchPolling(orderReference))
                                    RideCancellationUiModel.Error
                                },
                            )
                    }
                    RideCancellationResult.Error -> RideCancellationUiModel.Error
                }
            }
            // Only the final state is set here, on the ui context, because MutableLiveData.value
            // must be set on the main thread.
            withContext(coroutineContextProvider.ui) {
                cancellationState.value = uiState
            }
        }
    }

    fun onShowDialog(vendorName: String, orderReference: String?, currency: String?, fee: String?) {
        // With an order reference, the dialog opens in its initial confirm state and the screen is
        // tracked. Without one, the ride is taken as already cancelled, and Canceled is shown only
        // if a fee or currency is present.
        orderReference?.let {
            cancellationState.value = RideCancellationUiModel.Init(it)
            rideTracker.trackRiderCancelScreen(vendorName)
        } ?: run {
            if (!currency.isNullOrEmpty() || !fee.isNullOrEmpty())
                cancellationState.value = RideCancellationUiModel.Canceled(feeAmount = fee, currencySymbol = currency)
        }
    }

    fun trackCancelledScreen(vendorName: String, fees: String?, currencySymbol: String?) {
        rideTracker.trackRiderCancelledScreen(vendorName, hasFeeDetails(fees, currencySymbol))
    }

    fun trackRideCancelConfirmationClicked(vendorName: String, currentRideStatus: RideStatusUiModel?) {
        rideTracker.trackCancelDialogConfirmationClick(vendorName, currentRideStatus)
    }

    fun trackRideCancelledDoneClicked(
        vendorName: String,
        currentRideStatus: RideStatusUiModel?,
        fees: String?,
        currencySymbol: String?,
    ) {
        rideTracker.trackCancelDialogDoneClick(vendorName, currentRideStatus, hasFeeDetails(fees, currencySymbol))
    }

    /**
     * Signal type for activatePollingLiveData; LaunchPolling carries the order reference to poll.
     */
    internal sealed class ActivatePolling {
        object StopPolling : ActivatePolling()
        data class LaunchPolling(val orderId: String) : ActivatePolling()
    }
}
