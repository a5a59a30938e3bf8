/*
 * Immutable contract entry holding an id, a display name and a selection flag that starts
 * unselected.
 */
package fr.galrotec.feature.tickets.customerservice.model

data class RefundableContractUiModel(
    val id: String,
    val name: String,
    val selected: Boolean = false
)
