/*
 * Lists map themes, each carrying the prefix that starts a style identifier.
 */
package com.calvevel.map.domain.model

enum class Theme(val urlPrefix: String) {
    DEFAULT("calvevel_map"),
    SIMPLE("simplified_map"),
    NATURE("nature_map"),
    NIGHT("calvevel_map_dark"),
    SATELLITE("calvevel_photo"),
    MAAS_IDF("maas_idf_map"),
}
