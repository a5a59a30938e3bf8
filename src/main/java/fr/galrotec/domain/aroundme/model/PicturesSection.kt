/*
 * A BusinessPoiSection that holds picture URLs as plain strings.
 */
package fr.galrotec.domain.aroundme.model

data class PicturesSection(
    val picturesUrls: List<String>
) : BusinessPoiSection
