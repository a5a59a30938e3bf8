/*
 * Describes a reservation section: a logo with an optional link, plus titled actions, each with
 * its own link.
 */
package fr.galrotec.domain.aroundme.model

data class ReservationSection(
    val logoUrl: String,
    val logoRedirectionLink: String?,
    val actions: List<Action>
) : BusinessPoiSection {
    data class Action(
        val title: String, val redirectionLink: String
    )
}
