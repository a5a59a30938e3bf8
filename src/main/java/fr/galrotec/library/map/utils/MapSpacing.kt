package fr.galrotec.library.map.utils

import fr.galrotec.library.design.extension.dpToPx

/**
 * Spacing values in pixels for map layouts.
 */
object MapSpacing {
    /**
     * Converted once, when the object is initialised, and never recomputed afterwards.
     */
    val SPACING_XXS = 6.dpToPx
    val SPACING_XS = 8.dpToPx
    val SPACING_S = 16.dpToPx
    val SPACING_XL = 38.dpToPx
}
