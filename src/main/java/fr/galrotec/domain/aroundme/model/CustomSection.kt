/*
 * A section built from a list of subsections plus an optional footnote.
 */
package fr.galrotec.domain.aroundme.model

data class CustomSection(
    val subsections: List<BusinessPoiSubSection>,
    val footnote: String? = null
) : BusinessPoiSection
