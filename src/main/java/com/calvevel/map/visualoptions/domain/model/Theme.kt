package com.calvevel.map.visualoptions.domain.model

import kotlinx.serialization.Serializable

/**
 * Represents available themes of the map online XaaS
 *
 */
@Serializable
enum class Theme(
    val urlPrefix: String,
) {
    /**
     * Default theme
     */
    DEFAULT("calvevel_map"),

    /**
     * Simplified theme
     */
    SIMPLE("simplified_map"),

    /**
     * Nature theme
     */
    NATURE("nature_map"),

    /**
     * Night theme
     */
    NIGHT("calvevel_map_dark"),

    /**
     * Satellite theme
     */
    SATELLITE("calvevel_photo"),

    /**
     * MAAS IDF theme
     */
    MAAS_IDF("maas_idf_map");
}
