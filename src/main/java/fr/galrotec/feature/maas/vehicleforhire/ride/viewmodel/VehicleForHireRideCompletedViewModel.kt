/*
 * Turns the repository's stream of order results into one LiveData state for the completed-ride
 * screen. A caller starts this with listenToOrderCompletedStatus, which collects the flow in
 * viewModelScope. Loading results are skipped. Every other result replaces the LiveData value with
 * either an error model or a data model built by buildCompletedUiModel. Each call launches another
 * collector that writes to the same LiveData.
 */
package fr.galrotec.feature.maas.vehicleforhire.ride.viewmodel

import fr.galrotec.domain.booking.micromobility.order.models.MicromobilityPrice
import androidx.core.text.buildSpannedString
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.galrotec.feature.maas.vehicleforhire.ride.model.RideCompletedUiModel
import fr.galrotec.library.core.extension.formatToTime
import fr.galrotec.library.maas.data.vehicleforhire.domain.repository.RideUpdateRepository
import fr.galrotec.library.maas.data.vehicleforhire.ride.model.RideOrderResult
import fr.galrotec.library.maas.ui.factory.PriceDetailUiModelFactory

import javax.inject.Inject

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel
internal class VehicleForHireRideCompletedViewModel
@Inject
constructor(
    private val rideUpdateRepository: RideUpdateRepository,
    private val priceDetailUiModelFactory: PriceDetailUiModelFactory
) : ViewModel() {

    // This is the mutable backing field, written only by the collector in this class and exposed
    // read-only through rideCompletedLive.
    private val rideCompletedLiveData = MutableLiveData<RideCompletedUiModel>()
    val rideCompletedLive: LiveData<RideCompletedUiModel>
        get() = rideCompletedLiveData

    // Builds the data model from a success result. It formats the estimated start and end times,
    // has the factory build the price detail from the ride's totals, discount, currency and card
    // info, and pairs the origin address with a summary line.
    private fun buildCompletedUiModel(
        rideOrderResult: RideOrderResult.SuccessVfhRideOrder
    ): RideCompletedUiModel.RideCompletedDataUiModel {
        // The not-null assertion relies on the caller having checked rideData first, which
        // listenToOrderCompletedStatus does before calling.
        val rideOrderData = rideOrderResult.rideData!!

        val startTime = rideOrderData.estimatedStartTimeUtc.formatToTime()
        val endTime = rideOrderData.estimatedEndTimeUtc.formatToTime()

        // priceWithUnit and rideCost are passed as null, so the price detail comes only from the
        // totals, the discount fields and the currency code.
        val priceUiModel = priceDetailUiModelFactory.getUiModel(
            MicromobilityPrice(
                priceWithUnit = null,
                totalPrice = rideOrderData.price,
                totalPriceWithoutDiscount = rideOrderData.priceWithoutDiscount,
                discountPercentage = rideOrderData.discountPercentage,
                discountAmount = rideOrderData.discountAmount,
                rideCost = null,
                currencyCode = rideOrderData.currencyCode,
            ),
            rideOrderData.creditCardLastDigits,
            rideOrderData.creditCardType,
        )

        // Origin address paired with the "<eta> min | <distance>" line
        val summary =
            rideOrderData.origin.address to
                buildSpannedString {
                    append("${rideOrderData.estimatedTimeOfArrivalInMinutes} min")
                    // With an ETA of 12 and a distance that renders as "3.4 km", the text is "12
                    // min | 3.4 km"; a null distance leaves just "12 min".
                    rideOrderData.totalRideDistance?.let { append(" | $it") }
                }

        // The arguments are positional, so they must follow the constructor's order: price, origin
        // address, summary text, start time, destination address, end time.
        return RideCompletedUiModel.RideCompletedDataUiModel(
            priceUiModel,
            summary.first,
            summary.second,
            startTime,
            rideOrderData.destination.address,
            endTime
        )
    }

    fun listenToOrderCompletedStatus() {
        Timber.d("[MAAS] Listen to order Completed")

        // viewModelScope runs on the main dispatcher, so assigning LiveData.value here happens on
        // the main thread as LiveData requires, and collection stops when the ViewModel is
        // cleared.
        viewModelScope.launch {
            rideUpdateRepository
                .getOrderResultFlow()
                .collectLatest { rideOrderResult ->
                    rideCompletedLiveData.value =
                        when (rideOrderResult) {
                            // Loading leaves the current value.
                            is RideOrderResult.Loading -> return@collectLatest
                            is RideOrderResult.NotFound,
                            is RideOrderResult.Error,
                            is RideOrderResult.NetworkError -> RideCompletedUiModel.Error
                            is RideOrderResult.SuccessVfhRideOrder -> {
                                // A success without data shows Error, like the failure results.
                                if (rideOrderResult.rideData == null) {
                                    Timber.d("[MAAS] No ride data in rideOrderResult")
                                    RideCompletedUiModel.Error
                                } else {
                                    buildCompletedUiModel(rideOrderResult)
                                }
                            }
                        }
                }
        }
    }
}
