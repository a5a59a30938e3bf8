package com.garlano.designsystem.components.map

import org.maplibre.android.maps.Style
import org.maplibre.android.style.layers.Layer
import org.maplibre.android.style.sources.GeoJsonSource
import org.maplibre.geojson.FeatureCollection

/**
 * One GeoJSON source and the layers that draw it; both leave the style when the node leaves the
 * composition. A cleared composition leaves them: its style goes with the destroyed map or the
 * newer style.
 */
internal class LayerNode(
    private val style: Style,
    sourceId: String,
    private val layers: List<Layer>,
    private val belowLayerId: String?,
    private val aboveLayerId: String?,
) : MapNode {

    private val source = GeoJsonSource(sourceId)

    override fun onAttached() {
        style.addSource(source)
        layers.forEach { layer ->
            when {
                belowLayerId != null && style.getLayer(belowLayerId) != null -> style.addLayerBelow(layer, belowLayerId)
                aboveLayerId != null && style.getLayer(aboveLayerId) != null -> style.addLayerAbove(layer, aboveLayerId)
                else -> style.addLayer(layer)
            }
        }
    }

    override fun onRemoved() = detach()

    fun setData(featureCollection: FeatureCollection) {
        source.setGeoJson(featureCollection)
    }

    private fun detach() {
        layers.forEach { style.removeLayer(it) }
        style.removeSource(source)
    }
}
