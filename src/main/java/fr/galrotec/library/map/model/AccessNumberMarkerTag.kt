/*
 * Marker tag that overrides both zoom bounds, defaulting to 15 through 17.
 */
package fr.galrotec.library.map.model

data class AccessNumberMarkerTag(
    override val minZoomLevelVisibility: Float = 15f,
    override val maxZoomLevelVisibility: Float = 17.0f,
) : MarkerTag()
