/*
 * Marker tag whose minimum visibility zoom level defaults to 17.
 */
package fr.galrotec.library.map.model

data class AccessLabelMarkerTag(
    override val minZoomLevelVisibility: Float = 17f,
) : MarkerTag()
