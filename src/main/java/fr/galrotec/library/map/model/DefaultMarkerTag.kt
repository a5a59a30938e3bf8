/*
 * Marker tag that defaults to not clickable, with minimum zoom level zero.
 */
package fr.galrotec.library.map.model

data class DefaultMarkerTag(
    override val clickable: Boolean = false,
    override val minZoomLevelVisibility: Float = 0.0f
) : MarkerTag()
