/*
 * Holds a picture's path together with the number of edits still allowed.
 */
package fr.galrotec.feature.tickets.account.model

data class TicketingPictureModel(
    val picturePath: String?,
    val editionLeft: Int
)
