// Stand-in for MapLibre Navigation core (not served by the registry): math helpers.
package org.maplibre.navigation.core.utils

object MathUtils {
    /** Wraps value into [min, max), e.g. 370 into 0..360 gives 10. */
    fun wrap(value: Double, min: Double, max: Double): Double {
        val delta = max - min
        val firstMod = (value - min) % delta
        val secondMod = (firstMod + delta) % delta
        return secondMod + min
    }
}
