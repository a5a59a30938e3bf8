/*
 * Shows or hides background point-of-interest layers of the MapLibre style from a stored list of
 * active POI entries. Only layers whose id contains "_cmm_" are touched. toggleBackgroundPOI
 * replaces the list and reapplies it, refreshBackgroundPOI reapplies the current list, and
 * clearAllBackgroundPOI empties it and hides every marked layer. Layer ids carry "_active" or
 * "_inactive", and resolveVisibility decides which of the two variants shows.
 */
package com.calvevel.map.base.data.repository

import com.calvevel.map.base.domain.model.poi.ActiveBackgroundPOI
import com.calvevel.map.base.domain.model.poi.TypeBackgroundPOI
import com.calvevel.map.base.domain.repository.BackgroundPOIRepository
import com.calvevel.utils.Logger

import java.util.concurrent.CopyOnWriteArrayList

import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.style.layers.Layer
import org.maplibre.android.style.layers.Property
import org.maplibre.android.style.layers.PropertyFactory
import org.maplibre.android.style.layers.PropertyValue

class BackgroundPOIRepositoryImpl: BackgroundPOIRepository {

    /**
     * Iteration works on a snapshot, so a refresh running while another call replaces the list
     * does not throw ConcurrentModificationException.
     */
    private val activePois = CopyOnWriteArrayList<ActiveBackgroundPOI>()

    private fun clearBackgroundLayers(mapboxMap: MapLibreMap) {
        // Does nothing while the map has no style loaded.
        mapboxMap.style?.let { style ->
            Logger.d("Clear All Background POI")
            style.layers.forEach {
                val id = it.id
                if (id.contains("_cmm_")) {
                    it.setProperties(visibilityProperty(false))
                }
            }
        }
    }

    /**
     * Walks the entries in list order and the first hit decides. A DEFAULT entry matches any id:
     * if it is active it returns isActive, otherwise null. Another entry matches when the id
     * contains "_cmm_" plus its type's backgroundPoi and returns its active flag. Null means no
     * entry matched.
     */
    private fun resolveVisibility(id: String, isActive: Boolean): Boolean? {
        activePois.forEach {
            if (it.type == TypeBackgroundPOI.DEFAULT) {
                return@resolveVisibility if (it.active) isActive else null
            }
            if (id.contains("_cmm_" + it.type.backgroundPoi)) {
                return@resolveVisibility it.active
            }
        }
        return null
    }

    private fun visibilityProperty(isVisible: Boolean): PropertyValue<String> {
        return PropertyFactory.visibility(if (isVisible) Property.VISIBLE else Property.NONE)
    }

    private fun isCmmLayer(id: String): Boolean =
        id.contains("_cmm_")

    private fun updateLayerVisibility(it: Layer, id: String) {

        when {
            // With a matching entry active=true, resolve gives true, so "_active" layers show and
            // "_inactive" ones hide. With active=false, the "_active" layer hides and the
            // "_inactive" one shows. A null result hides both.
            id.contains(ACTIVE_SUFFIX) -> {
                it.setProperties(visibilityProperty(resolveVisibility(id, true) == true))
            }
            id.contains(INACTIVE_SUFFIX) -> {
                it.setProperties(visibilityProperty(resolveVisibility(id, false) == false))
            }
            else -> {
                // Marked layers with neither suffix are always hidden.
                it.setProperties(visibilityProperty(false))
            }
        }
    }

    private fun refreshLayers(mapboxMap: MapLibreMap) {
        mapboxMap.style?.let { style ->
            style.layers.forEach {
                val id = it.id
                if (isCmmLayer(id)) {
                    updateLayerVisibility(it, id)
                }
            }
        }
    }

    override fun clearAllBackgroundPOI(mapboxMap: MapLibreMap) {
        activePois.clear()
        clearBackgroundLayers(mapboxMap)
    }

    override fun refreshBackgroundPOI(mapboxMap: MapLibreMap) {
        // Same outcome as refreshLayers would give, because with an empty list every layer
        // resolves to null and is hidden.
        if (activePois.isEmpty()) {
            clearBackgroundLayers(mapboxMap)
            return
        }
        refreshLayers(mapboxMap)
    }

    override fun toggleBackgroundPOI(mapboxMap: MapLibreMap, list: List<ActiveBackgroundPOI>) {
        activePois.clear()
        if (list.isNotEmpty()) {
            activePois.addAll(list)
        }
        refreshLayers(mapboxMap)
    }

    private companion object {
        const val ACTIVE_SUFFIX = "_active"
        const val INACTIVE_SUFFIX = "_inactive"
        const val CMM_MARKER = "_cmm_"
    }
}
