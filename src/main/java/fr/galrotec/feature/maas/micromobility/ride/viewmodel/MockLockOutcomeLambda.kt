/*
 * Drives the lock screen with canned outcomes instead of a real lock call, choosing one of five
 * states from the view model's mockIndex. Four of the outcomes only push a failure state to
 * lockUiModelLiveData. The fifth pushes LockSuccess and also publishes a completed-ride model,
 * built from a hard-coded order passed through the view model's toUiModel. Calling it with
 * successive mockIndex values walks the screen through every outcome in turn.
 */
package fr.galrotec.feature.maas.micromobility.ride.viewmodel

import java.util.Calendar

import fr.galrotec.domain.booking.common.models.CreditCardType
import fr.galrotec.domain.booking.common.models.ProviderAssets
import fr.galrotec.domain.booking.micromobility.order.models.ItineraryDistance
import fr.galrotec.domain.booking.micromobility.order.models.ItineraryPoint
import fr.galrotec.domain.booking.micromobility.order.models.MicromobilityItinerary
import fr.galrotec.domain.booking.micromobility.order.models.MicromobilityOrder
import fr.galrotec.domain.booking.micromobility.order.models.MicromobilityPrice
import fr.galrotec.domain.booking.micromobility.order.models.MicromobilityPricePeriodUnit
import fr.galrotec.domain.booking.micromobility.order.models.MicromobilityPriceWithUnit
import fr.galrotec.domain.booking.micromobility.order.models.MicromobilityTime
import fr.galrotec.domain.booking.micromobility.order.models.MicromobilityVehicle
import fr.galrotec.feature.maas.micromobility.ride.model.MicromobilityLockRideUiModel
import fr.galrotec.library.core.extension.plusMinutes
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.core.repository.TimeRepository

import kotlinx.coroutines.CoroutineScope

// Picks a mocked lock outcome from the view model's mock index.
internal class MockLockOutcomeLambda(private val model: MicromobilityLockRideViewModel) :
    suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored, and all work is direct writes to the view model's LiveData
     * values.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // The remainder picks the outcome. For example, mockIndex 7 gives 7 % 5 = 2, so Error is
        // shown, and 9 gives 4, the success path. A negative mockIndex yields a negative remainder
        // in Kotlin, which matches no branch, so neither LiveData changes.
        when (model.mockIndex % 5) {
            // Indices 0 to 3 only update the lock state and leave rideCompletedUiModelLiveData as
            // it was.
            0 -> model.lockUiModelLiveData.value = MicromobilityLockRideUiModel.NoSpaceLeftInParking
            1 -> model.lockUiModelLiveData.value = MicromobilityLockRideUiModel.OutOfParkingZone
            2 -> model.lockUiModelLiveData.value = MicromobilityLockRideUiModel.Error
            3 -> model.lockUiModelLiveData.value = MicromobilityLockRideUiModel.NoNetwork
            4 -> {
                // LockSuccess is set before the ride summary is published, and only this branch
                // writes rideCompletedUiModelLiveData.
                model.lockUiModelLiveData.value = MicromobilityLockRideUiModel.LockSuccess
                // The mocked order is rebuilt on each success call. The card type is drawn at
                // random from the CreditCardType values, and the ride spans 30 of an allowed 90
                // minutes with locking at the current time. The price shows a total of 10.00 EUR
                // against 15.00 before a 10 percent, 5.00 discount.
                model.rideCompletedUiModelLiveData.value = model.toUiModel(
                    MicromobilityOrder(
                        "1234",
                        offerReference = "OFFER_REFERENCE",
                        orderStatus = "IN_PROGRESS",
                        creditCardDigits = "1234",
                        creditCardType = CreditCardType.values().random(),
                        itinerary = MicromobilityItinerary(
                            ItineraryPoint(
                                coordinates = LatLng(48.8456457, 2.3281288),
                                address = "1 Rue de l'Exemple, 75000 Paris, France"
                            ),
                            ItineraryPoint(
                                coordinates = LatLng(48.726243, 2.365247),
                                address = "Aéroport Orly"
                            ),
                            distance = ItineraryDistance(
                                value = 50.00,
                                unit = "km"
                            )
                        ),
                        endRidePhotoUploadUrl = "https://photos.example/output/parkingPicture_3?X-Amz-Security-Token=SECURITY_TOKEN_PLACEHOLDER&X-Amz-Algorithm=AWS4-HMAC-SHA256&X-Amz-Date=20221012T084348Z&X-Amz-SignedHeaders=host&X-Amz-Expires=600000&X-Amz-Credential=CREDENTIAL_PLACEHOLDER&X-Amz-Signature=SIGNATURE_PLACEHOLDER",
                        price = MicromobilityPrice(
                            priceWithUnit = MicromobilityPriceWithUnit("1.00", "1.00", MicromobilityPricePeriodUnit.ByMinute),
                            totalPrice = "10.00",
                            totalPriceWithoutDiscount = "15.00",
                            currencyCode = "EUR",
                            discountPercentage = "10",
                            discountAmount = "5.00",
                            rideCost = "14.00"
                        ),
                        time = MicromobilityTime(
                            unlockingDate = TimeRepository.now().also { it.plusMinutes(-30) },
                            lockingDate = TimeRepository.now(),
                            rideDurationInMinute = 30L,
                            maxRideDurationInMinutes = 90L,
                        ),
                        vehicle = MicromobilityVehicle("", "242472", "KICKSCOOTER", 5),
                        providerAssets = ProviderAssets(
                            "https://assets.example/provider/tier/logo.svg",
                            "logo-tier",
                            "https://assets.example/provider/tier/pastille_logo.svg",
                            "#030F39",
                            "Tier",
                            "https://assets.example/provider/tier/picto_sausage.svg"
                        )
                    )
                )
            }
        }
    }
}
