/*
 * Builds the ride-in-progress screen content from a successful ride order: ride status and
 * addresses, vehicle, driver, payment and an optional map plot. toRideInProgressUiModel assembles
 * the four sub-models from the order's ride details. Its text helpers join only the parts that are
 * present, with a separator between them. The map is delegated to
 * SuccessRideOrderToMapPlotConverter. The order must carry ride data, and because the map
 * converter loads images synchronously, this converter also has to run on a worker thread.
 */
package fr.galrotec.feature.maas.vehicleforhire.ride.viewmodel

import android.app.Application
import android.graphics.Typeface
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import androidx.annotation.VisibleForTesting
import androidx.annotation.WorkerThread
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import fr.galrotec.feature.maas.R
import fr.galrotec.feature.maas.vehicleforhire.ride.model.DriverUiModel
import fr.galrotec.feature.maas.vehicleforhire.ride.model.PaymentUiModel
import fr.galrotec.feature.maas.vehicleforhire.ride.model.RideInProgressUiModel
import fr.galrotec.feature.maas.vehicleforhire.ride.model.RideUiModel
import fr.galrotec.feature.maas.vehicleforhire.ride.model.VehicleUiModel
import fr.galrotec.feature.maas.vehicleforhire.ride.utlils.toStatusText
import fr.galrotec.feature.maas.vehicleforhire.ride.utlils.toRideStatusUiModel
import fr.galrotec.library.core.android.utils.CurrencyProvider
import fr.galrotec.library.core.converter.BaseConverter
import fr.galrotec.library.core.extension.capitalizeLocalized
import fr.galrotec.library.core.extension.formatToTime
import fr.galrotec.library.design.extension.spToPx
import fr.galrotec.library.maas.data.vehicleforhire.ride.model.RideOrderResult
import fr.galrotec.library.maas.data.vehicleforhire.ride.model.VfhRideStatus
import fr.galrotec.library.maas.data.vehicleforhire.data.model.VfhRideDetails
import fr.galrotec.library.maas.ui.getIconResId
import fr.galrotec.library.maas.ui.factory.PricePromotionFactory
import javax.inject.Inject

@WorkerThread
class SuccessRideOrderToUiModelContentConverter @Inject constructor(
    private val application: Application,
    private val pricePromotionFactory: PricePromotionFactory,
    private val currencyProvider: CurrencyProvider,
    private val mapPlotConverter: SuccessRideOrderToMapPlotConverter,
) : BaseConverter<RideOrderResult.SuccessVfhRideOrder, RideInProgressUiModel.Content>() {

    override fun doConversion(source: RideOrderResult.SuccessVfhRideOrder): RideInProgressUiModel.Content =
        toRideInProgressUiModel(source)

    @VisibleForTesting
    fun getDriverName(details: VfhRideDetails): String =
        buildString {
            // Blank parts are dropped, and the space is written only if a first name is already in
            // the buffer; a blank first name with a last name gives just the capitalized last
            // name, with no leading space.
            details.driverFirstName
                ?.takeIf(String::isNotBlank)
                ?.let { append(it.capitalizeLocalized()) }

            details.driverLastName
                ?.takeIf(String::isNotBlank)
                ?.let {
                    if (isNotEmpty()) append(" ")
                    append(it.capitalizeLocalized())
                }

        }

    @VisibleForTesting
    fun getDurationDistance(details: VfhRideDetails): SpannedString =
        buildSpannedString {
            // An ETA of 12 and a distance of "5 km" give "12 min | 5 km"; the distance alone gives
            // "5 km" with no separator.
            details.estimatedTimeOfArrivalInMinutes?.let {
                append(it.toString())
                append(" min")
            }

            details.totalRideDistance?.let {
                if (isNotEmpty()) {
                    append(" | ")
                }
                append(it)
            }
        }

    @VisibleForTesting
    fun getVehicleInfo(details: VfhRideDetails): String =
        buildString {
            // Parts join as "brand model - colour", and an empty part is skipped together with its
            // separator, so no brand gives "model - colour" and a colour alone has no dash. Blank
            // but non-empty strings are kept.
            details.vehicleBrand
                ?.takeIf { it.isNotEmpty() }
                ?.let { append(details.vehicleBrand) }

            details.vehicleModel
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    if (isNotEmpty()) append(" ")
                    append(details.vehicleModel)
                }

            details.vehicleColor
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    if (isNotEmpty()) append(" - ")
                    append(details.vehicleColor)
                }

        }

    @VisibleForTesting
    fun getWaitingTime(order: RideOrderResult.SuccessVfhRideOrder): SpannedString? {
        // Only two statuses show a countdown: DRIVER_ON_THE_WAY uses the minutes before pickup and
        // IN_PROGRESS uses the ETA to the destination. Any other status, or a null value, returns
        // null through the elvis return.
        val value = when (order.rideStatus) {
            VfhRideStatus.DRIVER_ON_THE_WAY -> order.rideData?.minutesBeforeDriverReachesClient?.toString()
            VfhRideStatus.IN_PROGRESS -> order.rideData?.estimatedTimeOfArrivalInMinutes?.toString()
            else -> null
        } ?: return null

        return buildSpannedString {
            // The number is drawn bold at 20sp and ends with a newline, so "min" sits on a second
            // line in normal style, for example "7" above "min".
            inSpans(
                AbsoluteSizeSpan(20.spToPx),
                StyleSpan(Typeface.BOLD),
            ) {
                append(value)
                append('\n')
            }
            append("min")
        }
    }

    @VisibleForTesting
    fun hasDriverData(details: VfhRideDetails): Boolean {
        // The driver section counts as present when any name part or the phone number is
        // non-empty, so a phone number alone still returns true.
        val emptyName = details.driverFirstName.isNullOrEmpty() && details.driverLastName.isNullOrEmpty()
        val emptyPhone = details.driverPhoneNumber.isNullOrEmpty()
        return !(emptyName && emptyPhone)
    }

    @VisibleForTesting
    fun hasVehicleData(details: VfhRideDetails): Boolean {
        // Vehicle data is treated as absent only when the plate, brand, model and colour are all
        // null or empty.
        val emptyVehicle = details.vehicleNumberPlate.isNullOrEmpty() &&
                details.vehicleBrand.isNullOrEmpty() &&
                details.vehicleModel.isNullOrEmpty() &&
                details.vehicleColor.isNullOrEmpty()
        return !emptyVehicle
    }

    @VisibleForTesting
    fun toRideInProgressUiModel(order: RideOrderResult.SuccessVfhRideOrder): RideInProgressUiModel.Content {
        // A null rideData throws here, because this converter has no null result, unlike the map
        // plot converter.
        val rideData = order.rideData!!

        // The same formatted arrival time feeds both the status text and the destination time
        // line.
        val estimatedTimeOfArrivalStr = rideData.estimatedEndTimeUtc.formatToTime()
        val currency = currencyProvider.getCurrencySymbol(rideData.currencyCode)

        val rideUiModel = RideUiModel(
            status = order.rideStatus.toRideStatusUiModel(),
            statusText = order.rideStatus.toStatusText(
                context = application,
                eta = estimatedTimeOfArrivalStr
            ),
            infoMessage = application.getString(R.string.maas_vfh_ride_in_progress_dialog_driver_cancel_message_waited_hard_coded),
            displayWaitingMessage = order.rideStatus == VfhRideStatus.DRIVER_WAITING,
            waitingTime = getWaitingTime(order),
            waitingTimeIcon = R.drawable.ic_real_time_wave_animated,
            pickUpAddress = rideData.origin.address,
            destinationTime = application.getString(R.string.maas_vfh_ride_in_progress_arrive_at, estimatedTimeOfArrivalStr),
            destinationAddress = rideData.destination.address,
            durationDistance = getDurationDistance(rideData)
        )

        val vehicleUiModel = VehicleUiModel(
            plateColor = R.color.vehicle_for_hire_number_plate_color,
            plateNumber = rideData.vehicleNumberPlate.orEmpty(),
            modelInfo = getVehicleInfo(rideData),
            hasVehicleData = hasVehicleData(rideData),
        )

        val driverUiModel = DriverUiModel(
            avatarUrl = rideData.driverPhotoUrl,
            name = getDriverName(rideData),
            phoneNumber = rideData.driverPhoneNumber.orEmpty(),
            hasDriverData = hasDriverData(rideData),
        )

        val paymentUiModel = PaymentUiModel(
            cardNumber = rideData.creditCardLastDigits.takeIf { !it.isNullOrEmpty() }
                ?.let { "•••• ${rideData.creditCardLastDigits}" }
                .orEmpty(),
            cardIcon = rideData.creditCardType.getIconResId(),
            price = pricePromotionFactory.getPriceFormatted(
                currencySymbol = currency,
                price = rideData.price.orEmpty(),
            ),
            isPromoAvailable = !rideData.discountAmount.isNullOrBlank() || !rideData.discountPercentage.isNullOrBlank(),
            promotion = pricePromotionFactory.getPromotionLabel(
                currencySymbol = currency,
                discountPercentage = rideData.discountPercentage,
                discountAmount = rideData.discountAmount,
                totalPriceWithoutDiscount = rideData.priceWithoutDiscount,
                discountConditions = null,
            ),
        )

        // The map plot can be absent because the map converter's doConversion returns null when
        // the vehicle position or the ride point is missing.
        val mapPlot = mapPlotConverter.convertOrNull(order)

        return RideInProgressUiModel.Content(
            ride = rideUiModel,
            vehicle = vehicleUiModel,
            driver = driverUiModel,
            payment = paymentUiModel,
            mapPlot = mapPlot,
        )
    }
}
