/*
 * Marker tag defaults: not clickable, visible from zoom 0 to Float.MAX_VALUE.
 */
package fr.galrotec.library.map.model

abstract class MarkerTag {
    open val clickable: Boolean = false
    open val maxZoomLevelVisibility: Float = Float.MAX_VALUE
    open val minZoomLevelVisibility: Float = 0f
}
