/*
 * Holds a nullable picture path together with an integer editionLeft value.
 */
package fr.galrotec.feature.tickets.account.model

data class TicketsPictureModel(
    val picturePath: String?,
    val editionLeft: Int
)
