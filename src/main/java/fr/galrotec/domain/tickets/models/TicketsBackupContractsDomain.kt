/*
 * Domain model for backup ticket contracts: each has a type, a product ID and a title map, plus
 * optional quantity, dates, zones and day count.
 */
package fr.galrotec.domain.tickets.models

import kotlinx.datetime.Instant

data class TicketsBackupContractsDomain(val backup: List<BackUpContract>) {
    data class BackUpContract(
        val type: Type,
        val productId: Int,
        val title: Map<String, String>,
        val quantity: Int?,
        val dates: Dates?,
        val zones: String?,
        val daysCount: Int?,
    ) {
        /**
         * Both bounds are required whenever dates are present.
         */
        data class Dates(val start: Instant, val end: Instant)

        enum class Type { QUANTITY, ZONES, ZONES_AND_QUANTITY, AWAITING_ACTIVATION }
    }
}
