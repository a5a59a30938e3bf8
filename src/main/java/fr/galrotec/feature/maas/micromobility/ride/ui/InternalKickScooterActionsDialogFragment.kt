/*
 * Presents a scrollable list of seven actions, each of which builds a fixed micromobility order
 * result and hands it to MicromobilityOrderProvider. The private fields hold preset providers,
 * vehicles, pricing and an itinerary. createTierOrderForMinutes and createOrder assemble these
 * into orders whose ride timestamps come from TimeRepository. Every action goes through
 * postResult, which publishes the ApiResult and then calls closeDialog. The injected fields are
 * read only inside action callbacks and the lazy default ride, never during construction.
 */
package fr.galrotec.feature.maas.micromobility.ride.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.widget.NestedScrollView
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.maas.R
import fr.galrotec.library.api.bff.generated.models.RemoteAssetMetadataV2
import fr.galrotec.library.api.bff.generated.models.RemoteCreditCardV2
import fr.galrotec.library.api.bff.generated.models.RemoteCurrencyV1
import fr.galrotec.library.api.bff.generated.models.RemoteDiscountV2
import fr.galrotec.library.api.bff.generated.models.RemoteDistanceV1
import fr.galrotec.library.api.bff.generated.models.RemoteGeographicCoordinatesV1
import fr.galrotec.library.api.bff.generated.models.RemoteMicromobilityOrderStatusV1
import fr.galrotec.library.api.bff.generated.models.RemoteMicromobilityOrderStatusV1.COMPLETED
import fr.galrotec.library.api.bff.generated.models.RemoteMicromobilityOrderStatusV1.IN_PROGRESS
import fr.galrotec.library.api.bff.generated.models.RemoteMicromobilityOrderV8
import fr.galrotec.library.api.bff.generated.models.RemoteMicromobilityPricingV4
import fr.galrotec.library.api.bff.generated.models.RemoteMicromobilityRideTimeV3
import fr.galrotec.library.api.bff.generated.models.RemoteMicromobilityRideV6
import fr.galrotec.library.api.bff.generated.models.RemoteMicromobilityVehicleAssetsV1
import fr.galrotec.library.api.bff.generated.models.RemoteMicromobilityVehicleTypeV2
import fr.galrotec.library.api.bff.generated.models.RemoteMicromobilityVehicleV2
import fr.galrotec.library.api.bff.generated.models.RemotePriceV1
import fr.galrotec.library.api.bff.generated.models.RemoteProviderAssetsV1
import fr.galrotec.library.api.bff.generated.models.RemoteProviderV1
import fr.galrotec.library.api.bff.generated.models.RemoteRateUnitV1
import fr.galrotec.library.api.bff.generated.models.RemoteRateV1
import fr.galrotec.library.api.bff.generated.models.RemoteRideAddressV2
import fr.galrotec.library.api.bff.generated.models.RemoteRideItineraryV1
import fr.galrotec.library.core.api.call.ApiResult
import fr.galrotec.library.core.extension.toKInstant
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.design.ui.widget.ActionsView
import fr.galrotec.library.maas.data.micromobility.orders.repository.MicromobilityOrderProvider
import fr.galrotec.library.navigation.NavigationManager
import java.io.IOException
import javax.inject.Inject
import kotlin.time.ExperimentalTime
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.minus
import okhttp3.internal.EMPTY_RESPONSE
import retrofit2.Response

@AndroidEntryPoint
@StabilityInferred(parameters = 0)
class InternalKickScooterActionsDialogFragment : Hilt_InternalKickScooterActionsDialogFragment() {

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var timeRepository: TimeRepository

    @Inject
    lateinit var micromobilityOrderProvider: MicromobilityOrderProvider

    /**
     * One metadata object fills all three asset slots of tierProviderAssets and the icon of
     * tierVehicleAssets, so every image of the tier provider and vehicle points to the same pair
     * of files.
     */
    private val tierLogoMetadata = RemoteAssetMetadataV2(
        svg = "https://assets.example/tier/pastille_logo.svg",
        png = "https://assets.example/tier/pastille_logo.png",
        name = "Tier"
    )

    private val tierProviderAssets = RemoteProviderAssetsV1(
        logo = tierLogoMetadata,
        icon = tierLogoMetadata,
        pictoSausage = tierLogoMetadata
    )

    /**
     * Backs both emptyVehicleAssets and emptyProviderAssets.
     */
    private val emptyAssetMetadata = RemoteAssetMetadataV2("", "", "")

    private val emptyVehicleAssets = RemoteMicromobilityVehicleAssetsV1(
        icon = emptyAssetMetadata
    )

    private val emptyProviderAssets = RemoteProviderAssetsV1(
        logo = emptyAssetMetadata,
        icon = emptyAssetMetadata,
        pictoSausage = emptyAssetMetadata
    )

    private val tierProvider = RemoteProviderV1(
        name = "Tier",
        assets = tierProviderAssets,
        color = "#FF5733"
    )

    /**
     * Only createOrder uses emptyProvider, and only createTierOrderForMinutes uses tierProvider.
     */
    private val emptyProvider = RemoteProviderV1(
        name = "",
        assets = emptyProviderAssets,
        color = ""
    )

    private val tierVehicleAssets = RemoteMicromobilityVehicleAssetsV1(
        icon = tierLogoMetadata
    )

    /**
     * Used by createRideForMinutes, while the lazy default ride uses emptyVehicle instead.
     */
    private val vehicle = RemoteMicromobilityVehicleV2(
        code = "123456",
        type = RemoteMicromobilityVehicleTypeV2.KICKSCOOTER,
        assets = tierVehicleAssets,
        isLockable = false,
        batteryPercentage = 80
    )

    private val creditCard = RemoteCreditCardV2(lastDigits = "1234", type = "VISA")

    /**
     * Attached only to rides from createRideForMinutes; the default ride leaves rideItinerary
     * null.
     */
    private val itinerary = RemoteRideItineraryV1(
        destination = RemoteRideAddressV2(
            address = "Aéroport Orly",
            coordinates = RemoteGeographicCoordinatesV1(
                latitude = 48.726243,
                longitude = 2.365247,
            ),
        ),
        distance = RemoteDistanceV1(
            value = 55.0,
            unit = "km",
        ),
        origin = RemoteRideAddressV2(
            address = "21 Rue Notre Dame des Champs, 75006 Paris, France",
            coordinates = RemoteGeographicCoordinatesV1(
                latitude = 48.8456457,
                longitude = 2.3281288,
            ),
        ),
    )

    /**
     * The amounts are consistent: total 11.00 is unlockPrice 1.00 plus rideCost 10.00.
     * totalWithoutDiscount 16.00 is that total plus the 5.00 carried by the discount.
     */
    private val pricing = RemoteMicromobilityPricingV4(
        unlockPrice = RemotePriceV1("1.00", RemoteCurrencyV1.EUR),
        rate = RemoteRateV1(
            price = RemotePriceV1("0.20", RemoteCurrencyV1.EUR),
            unit = RemoteRateUnitV1.BY_MINUTE,
        ),
        discount = RemoteDiscountV2(
            "discountConditions",
            null,
            RemotePriceV1("5.00", RemoteCurrencyV1.EUR),
        ),
        rideCost = RemotePriceV1("10.00", RemoteCurrencyV1.EUR),
        total = RemotePriceV1("11.00", RemoteCurrencyV1.EUR),
        totalWithoutDiscount = RemotePriceV1("16.00", RemoteCurrencyV1.EUR),
    )

    /**
     * Same unlock price, rate, ride cost and total as pricing, but with no discount and no
     * totalWithoutDiscount; only the default ride uses it.
     */
    private val alternatePricing = RemoteMicromobilityPricingV4(
        unlockPrice = RemotePriceV1("1.00", RemoteCurrencyV1.EUR),
        rate = RemoteRateV1(
            price = RemotePriceV1("0.20", RemoteCurrencyV1.EUR),
            unit = RemoteRateUnitV1.BY_MINUTE,
        ),
        rideCost = RemotePriceV1("10.00", RemoteCurrencyV1.EUR),
        total = RemotePriceV1("11.00", RemoteCurrencyV1.EUR),
        discount = null,
        totalWithoutDiscount = null
    )

    private val emptyVehicle = RemoteMicromobilityVehicleV2(
        code = "",
        type = RemoteMicromobilityVehicleTypeV2.KICKSCOOTER,
        assets = emptyVehicleAssets,
        isLockable = false,
        batteryPercentage = 0
    )

    @OptIn(ExperimentalTime::class)
    private val lazyRide = lazy {
        // Unlock and lock times both come from now() with durationInMinutes null, so the two
        // instants differ only by the gap between the two calls.
        RemoteMicromobilityRideV6(
            rideTime = RemoteMicromobilityRideTimeV3(
                rideUnlockingUtcTime = timeRepository.now().toKInstant(),
                durationInMinutes = null,
                rideLockingUtcTime = timeRepository.now().toKInstant()
            ),
            pricing = alternatePricing,
            creditCard = creditCard,
            vehicle = emptyVehicle,
            maxRideDurationInMinutes = 60,
            parkingPhotoUploadUrl = "",
            rideItinerary = null
        )
    }

    /**
     * Only the status varies here; provider and ride are always emptyProvider and the shared
     * default ride.
     */
    private fun createOrder(
        orderStatus: RemoteMicromobilityOrderStatusV1,
    ): RemoteMicromobilityOrderV8 {
        return RemoteMicromobilityOrderV8(
            orderReference = "orderReference",
            offerReference = "offerReference",
            orderStatus = orderStatus,
            mspReference = "mspReference",
            provider = emptyProvider,
            ride = getDefaultRide()
        )
    }

    /**
     * rideTime is in minutes; for example, 49 yields an order whose ride unlocked 49 minutes
     * before now.
     */
    private fun createTierOrderForMinutes(
        orderStatus: RemoteMicromobilityOrderStatusV1,
        rideTime: Int,
    ): RemoteMicromobilityOrderV8 {
        return RemoteMicromobilityOrderV8(
            orderReference = "orderReference",
            offerReference = "offerReference",
            orderStatus = orderStatus,
            mspReference = "mspReference",
            provider = tierProvider,
            ride = createRideForMinutes(rideTime)
        )
    }

    private fun getDefaultRide(): RemoteMicromobilityRideV6 {
        return lazyRide.value
    }

    @OptIn(ExperimentalTime::class)
    private fun createRideForMinutes(rideTime: Int): RemoteMicromobilityRideV6 {
        // Unlock is now minus rideTime minutes and lock is now. With 49, unlock is 49 minutes
        // before lock, plus the gap between the two now() calls, and durationInMinutes is 49.0.
        // With 0, both instants are effectively equal.
        return RemoteMicromobilityRideV6(
            rideTime = RemoteMicromobilityRideTimeV3(
                rideUnlockingUtcTime = timeRepository.now()
                    .toKInstant()
                    .minus(rideTime, DateTimeUnit.MINUTE),
                durationInMinutes = rideTime.toDouble(),
                rideLockingUtcTime = timeRepository.now().toKInstant(),
            ),
            pricing = pricing,
            vehicle = vehicle,
            maxRideDurationInMinutes = 60,
            parkingPhotoUploadUrl = "",
            creditCard = creditCard,
            rideItinerary = itinerary
        )
    }

    /**
     * Each action in onCreateView ends here; the result is handed to the provider before
     * closeDialog is called.
     */
    private fun postResult(result: ApiResult<RemoteMicromobilityOrderV8>) {
        micromobilityOrderProvider.setApiResult(result)
        closeDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The scroll view lets the list scroll when it is taller than the dialog, and it holds
        // ActionsView as its single direct child.
        val scrollView = NestedScrollView(inflater.context)

        ActionsView(inflater.context).apply {
            val icon = R.drawable.ic_announcement
            addAction(ActionsView.ActionItem.TextActionItem(icon, "In progress, 0 min")) {
                postResult(ApiResult.Response(Response.success(createTierOrderForMinutes(IN_PROGRESS, 0))))
            }
            addAction(ActionsView.ActionItem.TextActionItem(icon, "In progress, 49 min")) {
                postResult(ApiResult.Response(Response.success(createTierOrderForMinutes(IN_PROGRESS, 49))))
            }
            addAction(ActionsView.ActionItem.TextActionItem(icon, "Completed")) {
                // Completed uses 50 minutes, one past the 49-minute in-progress case; both stay
                // under the ride's maxRideDurationInMinutes of 60.
                postResult(ApiResult.Response(Response.success(createTierOrderForMinutes(COMPLETED, 50))))
            }
            addAction(ActionsView.ActionItem.TextActionItem(icon, "Server error (400)")) {
                // Retrofit's Response.error rejects codes below 400, so 400 is the lowest code it
                // accepts here; the body is EMPTY_RESPONSE.
                postResult(ApiResult.Response(Response.error(400, EMPTY_RESPONSE)))
            }
            addAction(ActionsView.ActionItem.TextActionItem(icon, "Network error")) {
                // Unlike the 400 case, no HTTP response exists at all; the result carries only the
                // IOException.
                postResult(ApiResult.Failure(IOException()))
            }
            addAction(ActionsView.ActionItem.TextActionItem(icon, "Empty - In progress, 0 min")) {
                // The two "Empty" actions rely on createOrder and the shared lazy ride, whose
                // duration is null rather than zero.
                postResult(ApiResult.Response(Response.success(createOrder(IN_PROGRESS))))
            }
            addAction(ActionsView.ActionItem.TextActionItem(icon, "Empty - Completed")) {
                postResult(ApiResult.Response(Response.success(createOrder(COMPLETED))))
            }
            scrollView.addView(this)
        }

        return scrollView
    }
}
