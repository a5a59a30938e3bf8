/*
 * Wraps a list of saved contracts, where each entry's nullable quantity, dates, zones and
 * daysCount are not tied to its Type here.
 */
package fr.galrotec.domain.tickets.models

data class TicketsSaveContractsDomain(
    val savedContracts: List<SavedContract>
) {
    data class SavedContract(
        val type: Type,
        val productId: Int,
        val title: Map<String, String>,
        val quantity: Int?,
        val dates: TicketsContractDatesDomain?,
        val zones: String?,
        val daysCount: Int?
    ) {
        /**
         * Readers of quantity, dates or zones still need null checks whatever Type is set.
         */
        enum class Type {
            QUANTITY,
            ZONES,
            ZONES_AND_QUANTITY,
            AWAITING_ACTIVATION
        }
    }
}
