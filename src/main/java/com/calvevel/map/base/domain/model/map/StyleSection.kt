/*
 * Maps a display style name to a line style constant.
 */
package com.calvevel.map.base.domain.model.map

enum class StyleSection(var styleName: String) {
    SOLID("solid"),
    DASHED("dashed"),
    DOTTED("dotted"),
    DOTTED_NO_INTERPOLATED("dotted_no_interpolated"),
    DOTTED_MAPBOX("dotted_mapbox");

    companion object {
        /**
         * Matching ignores case and unknown names fall back to SOLID: "Dashed" gives DASHED,
         * "wavy" gives SOLID.
         */
        fun find(displayStyle: String) =
            StyleSection.values().firstOrNull { it.styleName.equals(displayStyle, ignoreCase = true) } ?: SOLID
    }
}
