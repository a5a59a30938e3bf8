// Stand-in for MapLibre Navigation core (not served by the registry): a part of a banner text.
package org.maplibre.navigation.core.models

data class BannerComponents(
    val text: String,
    val type: Type,
    val subType: Type? = null,
    val abbreviation: String? = null,
    val abbreviationPriority: Int? = null,
    val imageBaseUrl: String? = null,
    val imageUrl: String? = null,
    val directions: List<String>? = null,
    val active: Boolean? = null,
) {
    enum class Type { TEXT, ICON, DELIMITER, EXIT_NUMBER, EXIT, LANE, GUIDANCE_VIEW, SIGNBOARD, JCT }
}
