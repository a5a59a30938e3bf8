/*
 * Turns a single-order lookup result into the detail screen model. The single branch in
 * doConversion unwraps the micromobility order, and toSuccessUiModel maps each field. Vehicle
 * text, provider capitalization and localized strings come from the injected Context. The
 * duration, distance and price texts are built by the two injected factories. Missing timing or
 * itinerary parts become null fields, except rideDate, which becomes an empty string.
 */
package fr.galrotec.feature.maas.history.viewmodel

import android.content.Context
import fr.galrotec.domain.booking.micromobility.order.models.MicromobilityOrder
import fr.galrotec.domain.booking.micromobility.order.models.MicromobilityVehicle
import fr.galrotec.feature.maas.history.R
import fr.galrotec.feature.maas.history.ui.model.MaasHistoryDetailUiModel
import fr.galrotec.library.core.converter.BaseConverter
import fr.galrotec.library.core.extension.capitalizeLocalized
import fr.galrotec.library.core.extension.formatToDisplayWithShortMonth
import fr.galrotec.library.core.extension.formatToTime
import fr.galrotec.library.maas.data.common.model.VehicleType
import fr.galrotec.library.maas.data.orders.model.MaasGetOrderByReferenceResult
import fr.galrotec.library.maas.ui.factory.DurationAndDistanceFactory
import fr.galrotec.library.maas.ui.factory.PriceDetailUiModelFactory
import javax.inject.Inject

internal class MaasGetOrderByReferenceResultSuccessToUiModelConverter @Inject constructor(
    private val app: Context,
    private val durationAndDistanceFactory: DurationAndDistanceFactory,
    private val priceDetailUiModelFactory: PriceDetailUiModelFactory,
) : BaseConverter<MaasGetOrderByReferenceResult, MaasHistoryDetailUiModel>() {

    /**
     * The raw vehicleType label is parsed through VehicleType.fromLabel. Kick scooters and
     * bicycles get localized labels. Any other parsed type yields an empty string, so rideType is
     * blank rather than null.
     */
    private fun getVehicleDescription(vehicle: MicromobilityVehicle): CharSequence {
        return when (VehicleType.fromLabel(vehicle.vehicleType)) {
            VehicleType.KICKSCOOTER -> app.getString(R.string.maas_history_detail_status_kickscooter)
            VehicleType.BICYCLE -> app.getString(R.string.maas_history_detail_status_bike)
            else -> ""
        }
    }

    private fun toSuccessUiModel(order: MicromobilityOrder): MaasHistoryDetailUiModel.Success {
        // The capitalized name is computed once and reused for both providerName and the rideInfo
        // sentence, so the two always match.
        val providerName = order.providerAssets.name.capitalizeLocalized()
        return MaasHistoryDetailUiModel.Success(
            providerLogoUrl = order.providerAssets.logoUrl,
            providerLogoName = order.providerAssets.logoName,
            providerName = providerName,
            isCancelled = order.orderStatus in setOf("CANCELLED", "CANCELLED_BY_USER", "CANCELLED_BY_MSP"),
            rideType = getVehicleDescription(order.vehicle),
            rideInfo = app.getString(
                R.string.maas_history_detail_info_vehicle,
                providerName,
                order.vehicle.vehicleCode
            ),
            rideDate = order.time.unlockingDate?.time?.formatToDisplayWithShortMonth() ?: "",
            vehicleIconUrl = order.vehicle.vehicleIconUrl,
            orderReference = order.orderReference,
            originAddress = order.itinerary?.origin?.address,
            startDate = order.time.unlockingDate?.formatToTime(),
            durationAndDistance = durationAndDistanceFactory.getDurationAndDistanceText(
                duration = order.time.rideDurationInMinute,
                distance = order.itinerary?.distance?.value,
                unit = order.itinerary?.distance?.unit,
            ),
            destinationAddress = order.itinerary?.destination?.address,
            endDate = order.time.lockingDate?.formatToTime(),
            priceDetailUiModel = priceDetailUiModelFactory.getUiModel(
                order.price,
                order.creditCardDigits,
                order.creditCardType,
            )
        )
    }

    /**
     * The when is an expression, so the compiler requires it to be exhaustive. Adding a new result
     * subtype means adding a branch here.
     */
    override fun doConversion(source: MaasGetOrderByReferenceResult): MaasHistoryDetailUiModel = when (source) {
        is MaasGetOrderByReferenceResult.SuccessMicromobility -> toSuccessUiModel(source.order)
    }
}
