/*
 * Holds an optional title and a list of texts, each paired with an icon identifier string.
 */
package fr.galrotec.domain.aroundme.model

data class IconTextSubSection(
    val title: String? = null,
    val iconTexts: List<IconText>
):BusinessPoiSubSection {
    data class IconText(
        val title: String,
        val iconIdentifier: String
    )
}
