/*
 * Shows or hides the background POI layers of the current Mapbox style according to a stored list
 * of active POI entries. Only layers whose id contains the background marker are touched, and each
 * is judged by its active or inactive suffix against that list. Toggling replaces the list and
 * reapplies it, clearing empties it and hides every marked layer, and refreshing reapplies the
 * current list, or hides all when it is empty.
 */
package com.calvevel.map.data

import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyValue
import com.calvevel.map.domain.IBackgroundPOIRepository
import com.calvevel.map.base.domain.model.poi.ActiveBackgroundPOI
import com.calvevel.map.base.domain.model.poi.TypeBackgroundPOI
import com.calvevel.utils.Logger
import java.util.concurrent.CopyOnWriteArrayList

internal class BackgroundPOIRepository : IBackgroundPOIRepository {

    private companion object {
        private const val ACTIVE_SUFFIX = "_active"
        private const val INACTIVE_SUFFIX = "_inactive"
        private const val BACKGROUND_LAYER_MARKER = "_cmm_"
    }

    /**
     * Replaced wholesale by toggleBackgroundPOI and read in order by findActiveState.
     */
    private val activePois: MutableList<ActiveBackgroundPOI> = CopyOnWriteArrayList()

    private fun visibilityValue(visible: Boolean): PropertyValue<String> =
        PropertyFactory.visibility(if (visible) Property.VISIBLE else Property.NONE)

    /**
     * The list order matters: a DEFAULT entry ends the search, giving defaultValue when it is
     * active and null otherwise, so entries after it are never checked. A layer named
     * "x_cmm_bar_active" matches an entry whose backgroundPoi is "bar" and yields that entry's
     * active flag.
     */
    private fun findActiveState(layerName: String, defaultValue: Boolean): Boolean? {
        for (activePOI in activePois) {
            if (activePOI.type == TypeBackgroundPOI.DEFAULT) {
                return if (activePOI.active) defaultValue else null
            }
            if (layerName.contains("$BACKGROUND_LAYER_MARKER${activePOI.type.backgroundPoi}")) {
                return activePOI.active
            }
        }
        return null
    }

    private fun hideAllLayers(mapboxMap: MapboxMap) {
        mapboxMap.style?.apply {
            Logger.d("Clear All Background POI")
            for (style in layers) {
                val name = style.id
                if (name.contains(BACKGROUND_LAYER_MARKER)) {
                    style.setProperties(visibilityValue(false))
                }
            }
        }
    }

    private fun updateLayer(layer: Layer, layerName: String) {
        when {
            // An active-suffixed layer is visible only when its matching entry is active or an
            // active DEFAULT is reached first. With the entry for "bar" inactive,
            // "x_cmm_bar_active" gets false, so it is hidden, while "x_cmm_bar_inactive" gets
            // false and is shown.
            layerName.contains(ACTIVE_SUFFIX) -> {
                layer.setProperties(visibilityValue(findActiveState(layerName, true) == true))
            }
            layerName.contains(INACTIVE_SUFFIX) -> {
                layer.setProperties(visibilityValue(findActiveState(layerName, false) == false))
            }
            else -> {
                // Marked layers with neither suffix are always hidden.
                layer.setProperties(visibilityValue(false))
            }
        }
    }

    private fun isBackgroundLayer(layerName: String): Boolean = layerName.contains(BACKGROUND_LAYER_MARKER)

    private fun updateLayers(mapboxMap: MapboxMap) {
        val style = mapboxMap.style ?: return
        for (layer in style.layers) {
            val name = layer.id
            if (isBackgroundLayer(name)) {
                updateLayer(layer, name)
            }
        }
    }

    override fun clearAllBackgroundPOI(mapboxMap: MapboxMap) {
        activePois.clear()
        hideAllLayers(mapboxMap)
    }

    /**
     * An empty list hides every marked layer instead of evaluating each one.
     */
    override fun refreshBackgroundPOI(mapboxMap: MapboxMap) {
        if (activePois.isEmpty()) {
            hideAllLayers(mapboxMap)
        } else {
            updateLayers(mapboxMap)
        }
    }

    /**
     * Replaces the whole selection rather than merging it, then reapplies visibility; an empty
     * list leaves every marked layer hidden.
     */
    override fun toggleBackgroundPOI(mapboxMap: MapboxMap, list: List<ActiveBackgroundPOI>) {
        activePois.clear()
        if (list.isNotEmpty()) {
            activePois.addAll(list)
        }
        updateLayers(mapboxMap)
    }

}
