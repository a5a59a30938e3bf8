/*
 * Holds display data for a list of backup contracts. Each contract has a type, a product id, an
 * icon and a title, plus optional quantity, dates, zones and day count.
 */
package fr.galrotec.feature.tickets.customerservice.ui.backup.model

import androidx.annotation.DrawableRes
import kotlinx.datetime.Instant

data class BackupContractsUiModel(
    val contracts: List<ContractUiModel>,
) {
    data class ContractUiModel(
        val type: TypeUiModel,
        val productId: Int,
        @DrawableRes val icon: Int,
        val title: String,
        val qty: Int?,
        val dates: DatesUiModel?,
        val zones: Pair<Int, String>?,
        val daysCount: Int?,
    ) {
        enum class TypeUiModel { QTY, ZONES, ZONES_AND_QTY, AWAITING_ACTIVATION }
        data class DatesUiModel(val type: DateTypeUiModel, val date: Instant)
        enum class DateTypeUiModel { UNTIL, FROM }
    }
}
