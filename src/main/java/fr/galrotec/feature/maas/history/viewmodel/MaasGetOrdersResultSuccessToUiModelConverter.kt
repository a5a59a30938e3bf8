/*
 * Turns a successful order-history response into list-row models. doConversion maps each
 * UserOrder, keeping its order, through toItemUiModel. That method gathers icons, the formatted
 * price, the date text, an optional cancellation label and an accessibility sentence from the
 * private helpers. The price is formatted through PricePromotionFactory with a symbol from
 * CurrencyProvider, both in the row text and in the content description. Localized strings come
 * from the injected Context.
 */
package fr.galrotec.feature.maas.history.viewmodel

import android.content.Context
import fr.galrotec.feature.maas.history.R
import fr.galrotec.feature.maas.history.ui.model.MaasHistoryUiModel
import fr.galrotec.library.core.android.utils.CurrencyProvider
import fr.galrotec.library.core.converter.BaseConverter
import fr.galrotec.library.core.extension.formatToDisplay
import fr.galrotec.library.core.extension.formatToDisplayWithShortMonth
import fr.galrotec.library.core.extension.formatToTime
import fr.galrotec.library.maas.data.common.model.VehicleType
import fr.galrotec.library.maas.data.orders.model.MaasGetOrdersResult
import fr.galrotec.library.maas.data.orders.model.UserOrder
import fr.galrotec.library.maas.ui.factory.PricePromotionFactory
import javax.inject.Inject

internal class  MaasGetOrdersResultSuccessToUiModelConverter @Inject constructor(
    private val context: Context,
    private val pricePromotionFactory: PricePromotionFactory,
    private val currencyProvider: CurrencyProvider,
) : BaseConverter<MaasGetOrdersResult.Success, MaasHistoryUiModel.Success>() {

    /**
     * Only kick scooters and bicycles have dedicated icons. Every other vehicle type, including an
     * unrecognized one, gets the generic multi-transport icon.
     */
    private fun getVehicleIconRes(order: UserOrder): Int {
        return when (order.vehicleType) {
            VehicleType.KICKSCOOTER -> R.drawable.design_ic_kick_scooter
            VehicleType.BICYCLE -> R.drawable.design_ic_bicycle
            else -> R.drawable.design_ic_multi_transport
        }
    }

    /**
     * The check is a case-insensitive substring match, so a name such as "TIER Mobility" matches.
     * The row only shows this drawable when the remote picto URL is empty.
     */
    private fun getProviderIconRes(order: UserOrder): Int {
        return if (order.providerAssets.name.contains("Tier", true)) {
            R.drawable.design_ic_kick_scooter_tier
        } else {
            R.drawable.design_ic_multi_transport
        }
    }

    /**
     * Returns null for active rides. The row holder hides its status view on null, and the content
     * description then skips the cancellation suffix.
     */
    private fun getCancellationText(order: UserOrder): String? {
        return if (order.isCancelled) {
            context.getString(R.string.maas_history_ride_canceled)
        } else {
            null
        }
    }

    /**
     * The string resource takes two arguments: the start date with a short month, then the start
     * time.
     */
    private fun buildRideDate(order: UserOrder): CharSequence {
        return context.getString(
            R.string.maas_history_ride_date,
            order.startTime.time.formatToDisplayWithShortMonth(),
            order.startTime.formatToTime()
        )
    }

    private fun buildContentDescription(
        order: UserOrder
    ): String {
        val vehicleDescription = context.getString(R.string.maas_history_kickscooter_content_description)
        // This is formatted the same way as priceFormatted in toItemUiModel, so the spoken price
        // matches the visible one.
        val price = pricePromotionFactory.getPriceFormatted(
            currencySymbol = currencyProvider.getCurrencySymbol(order.currency),
            price = order.totalPrice
        )
        return StringBuilder().apply {
            append(
                context.getString(
                    R.string.maas_history_content_description,
                    vehicleDescription,
                    order.providerAssets.name,
                    price,
                    order.startTime.time.formatToDisplay(),
                    order.startTime.formatToTime()
                )
            )
            // The cancellation text is appended after a comma and only when present, e.g.
            // "<summary>, <cancelled text>".
            getCancellationText(order)?.let { append(", $it") }
        }.toString()
    }

    private fun toItemUiModel(order: UserOrder) = MaasHistoryUiModel.Success.MaasHistoryItemUiModel(
        orderReference = order.orderReference,
        providerName = order.providerAssets.name,
        transportTypeIcon = getVehicleIconRes(order),
        fallbackProviderLogo = getProviderIconRes(order),
        priceFormatted = pricePromotionFactory.getPriceFormatted(
            currencySymbol = currencyProvider.getCurrencySymbol(order.currency),
            price = order.totalPrice
        ),
        price = order.totalPrice.toDoubleOrNull(),
        rideStartDateFormatted = buildRideDate(order),
        rideStartDate = order.startTime,
        rideStatus = getCancellationText(order),
        contentDescription = buildContentDescription(order),
        pictoSausageUrl = order.providerAssets.pictoSausageUrl ?: "",
    )

    /**
     * An empty orders list gives a Success model with an empty item list.
     */
    override fun doConversion(source: MaasGetOrdersResult.Success) = MaasHistoryUiModel.Success(
        source.orders.map { toItemUiModel(it) }
    )
}
