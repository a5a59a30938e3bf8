/*
 * Business POI sub-section listing bullet strings under an optional title that defaults to null.
 */
package fr.galrotec.domain.aroundme.model

data class BulletSection(
    val title: String? = null,
    val bullets: List<String>
) : BusinessPoiSubSection
