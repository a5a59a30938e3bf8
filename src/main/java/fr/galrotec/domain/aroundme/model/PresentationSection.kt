/*
 * A BusinessPoiSection with required description text and an optional redirection link string.
 */
package fr.galrotec.domain.aroundme.model

data class PresentationSection(
    val description: String,
    val redirectionLink: String? = null
) : BusinessPoiSection
