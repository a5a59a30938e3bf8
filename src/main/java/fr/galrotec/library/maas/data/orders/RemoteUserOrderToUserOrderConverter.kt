/*
 * Maps a remote user order from the backend API into the app's UserOrder model. Status, vehicle
 * type, start time, price and provider details are each read from the remote object and converted
 * into the fields UserOrder holds.
 */
package fr.galrotec.library.maas.data.orders

import androidx.annotation.VisibleForTesting

import fr.galrotec.domain.booking.common.models.ProviderAssets
import fr.galrotec.library.api.bff.generated.models.RemoteOrderStatusV1
import fr.galrotec.library.api.bff.generated.models.RemoteUserOrderV3
import fr.galrotec.library.core.converter.BaseConverter
import fr.galrotec.library.core.extension.toCalendar
import fr.galrotec.library.maas.data.common.model.VehicleType
import fr.galrotec.library.maas.data.orders.model.UserOrder

import javax.inject.Inject

class RemoteUserOrderToUserOrderConverter @Inject constructor() :
    BaseConverter<RemoteUserOrderV3, UserOrder>() {

    /**
     * The when has no else branch, so it must list every enum value. If the generated enum gains a
     * status, this stops compiling until the status is classed here. Only the three cancel
     * statuses return true; FAILED and UNFULFILLED count as not cancelled.
     */
    @VisibleForTesting
    fun RemoteOrderStatusV1.isCancelled(): Boolean {
        return when (this) {
            RemoteOrderStatusV1.CANCELLED,
            RemoteOrderStatusV1.CANCELLED_BY_USER,
            RemoteOrderStatusV1.CANCELLED_BY_MSP -> true
            RemoteOrderStatusV1.CONFIRMATION_IN_PROGRESS,
            RemoteOrderStatusV1.CONFIRMED,
            RemoteOrderStatusV1.DRIVER_ON_THE_WAY,
            RemoteOrderStatusV1.DRIVER_WAITING,
            RemoteOrderStatusV1.IN_PROGRESS,
            RemoteOrderStatusV1.COMPLETED,
            RemoteOrderStatusV1.UNFULFILLED,
            RemoteOrderStatusV1.FAILED,
            RemoteOrderStatusV1.CREATED,
            RemoteOrderStatusV1.UPDATED -> false
        }
    }

    /**
     * The currency is stored as the remote currency enum's name, and the price amount is copied
     * without change. ProviderAssets takes its values by position: logo SVG, logo name, icon SVG,
     * colour, provider name, then the picto-sausage SVG. The picto-sausage SVG is the only one
     * that may be null.
     */
    override fun doConversion(source: RemoteUserOrderV3): UserOrder {
        return UserOrder(
            orderReference = source.orderReference,
            isCancelled = source.orderStatus.isCancelled(),
            vehicleType = VehicleType.fromLabel(source.vehicleType),
            startTime = source.startTime.toCalendar(),
            totalPrice = source.total.amount,
            currency = source.total.currency.name,
            providerAssets = ProviderAssets(
                source.provider.assets.logo.svg,
                source.provider.assets.logo.name,
                source.provider.assets.icon.svg,
                source.provider.color,
                source.provider.name,
                source.provider.assets.pictoSausage?.svg
            )
        )
    }
}
