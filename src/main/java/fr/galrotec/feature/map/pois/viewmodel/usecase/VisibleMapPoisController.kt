/*
 * Keeps the POI markers and polygons shown on a MapController in step with the latest POI data.
 * Each POI is drawn once and redrawn only when its data, its builder class or its selection
 * changes. Each caller pass sends POIs through createOrUpdateVisibleMapPoi, which picks
 * MarkerBuilder or PolygonBuilder from the builder type and the geometry. Afterwards,
 * cleanVisibleMapPois removes the entries of the given types that the pass did not process. All
 * removals go through removeVisibleMapPoi, which drops the map entry, clears the view tag and
 * detaches the view from the map. The single business marker is stored apart, so cleaning and
 * clearing never touch it.
 */
package fr.galrotec.feature.map.pois.viewmodel.usecase

import androidx.annotation.VisibleForTesting
import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.domain.poi.models.MapPoiGeometry
import fr.galrotec.domain.poi.models.MapPoiIdentifier
import fr.galrotec.domain.poi.models.identifier
import fr.galrotec.domain.poi.usecases.IsMapPoiViewBuilder
import fr.galrotec.feature.map.pois.ui.builder.IsMarkerViewBuilder
import fr.galrotec.feature.map.pois.ui.builder.IsPolygonViewBuilder
import fr.galrotec.feature.map.pois.viewmodel.MarkerBuilder
import fr.galrotec.feature.map.pois.viewmodel.PolygonBuilder
import fr.galrotec.feature.map.pois.viewmodel.model.VisibleMapPoi
import fr.galrotec.library.map.sdk.api.MapController
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import javax.inject.Inject
import kotlin.reflect.KClass
import timber.log.Timber

/**
 * Has no state besides the two builders, the visible map and the business marker, so one instance
 * must be reused across refreshes for the update checks to work.
 */
class VisibleMapPoisController @Inject constructor(
    private val markerBuilder: MarkerBuilder,
    private val polygonBuilder: PolygonBuilder
) {

    /**
     * Business POI marker, managed apart from the visible map POIs.
     */
    private var businessPoi: Pair<MapPoiIdentifier, VisibleMapPoi.VisibleMarker>? = null

    /**
     * Holds one entry per drawn POI, keyed by the POI identifier, which includes its poiType.
     */
    private val visiblePoisByIdentifier: ConcurrentMap<MapPoiIdentifier, VisibleMapPoi> =
        ConcurrentHashMap()

    /**
     * Returns the live map, not a snapshot, so tests see every later change.
     */
    @VisibleForTesting
    internal val visibleMapPois: ConcurrentMap<MapPoiIdentifier, VisibleMapPoi>
        get() = visiblePoisByIdentifier

    /**
     * The caller passes the identifiers it handled this pass. Any entry of those types that is not
     * in that collection is seen as stale.
     */
    internal fun cleanVisibleMapPois(
        mapController: MapController,
        poiTypes: Set<KClass<out MapPoi<*>>>,
        processedIdentifiers: Collection<MapPoiIdentifier>
    ) {
        Timber.d("[MAP-POIS] Cleaning visible map pois for types `$poiTypes`")
        // filter builds a separate map first, so removing entries from the live map in also does
        // not change the collection being iterated.
        visiblePoisByIdentifier
            .filter {
                when (val visiblePoi = it.value) {
                    // Markers outside the camera bounds are always removed
                    is VisibleMapPoi.VisibleMarker -> {
                        // A marker whose position is off camera is removed even if its type is not
                        // in poiTypes. A marker of a listed type that is missing from
                        // processedIdentifiers is removed even while on screen.
                        !mapController.cameraLatLngBounds.contains(visiblePoi.marker.position) ||
                            (it.key.poiType in poiTypes && it.key !in processedIdentifiers)
                    }
                    // Polygons are kept regardless of the camera
                    is VisibleMapPoi.VisiblePolygon -> {
                        it.key.poiType in poiTypes && it.key !in processedIdentifiers
                    }
                }
            }
            .also {
                it.values.forEach { toRemove ->
                    removeVisibleMapPoi(mapController, toRemove)
                }
            }
    }

    /**
     * Removes every visible POI but leaves the business marker in place.
     */
    internal fun clearVisibleMapPois(mapController: MapController) {
        visiblePoisByIdentifier.values.forEach {
            removeVisibleMapPoi(mapController, it)
        }
    }

    private fun removeVisibleMapPoi(mapController: MapController, toRemove: VisibleMapPoi) {
        // The key is rebuilt from the stored POI, so it matches the key used when the entry was
        // added.
        visiblePoisByIdentifier.remove(toRemove.poi.identifier)
        when (toRemove) {
            is VisibleMapPoi.VisibleMarker -> {
                // The tag is cleared before the view is detached, so the removed view no longer
                // holds the value set on it.
                toRemove.marker.tag = null
                mapController.removeMarker(toRemove.marker)
            }
            is VisibleMapPoi.VisiblePolygon -> {
                toRemove.polygon.tag = null
                mapController.removePolygon(toRemove.polygon)
            }
        }
    }

    /**
     * A null builder removes the POI if it is shown. An unknown POI is created. A known POI is
     * rebuilt only when hasChanged is true, and otherwise nothing happens.
     */
    internal fun createOrUpdateVisibleMapPoi(
        mapController: MapController,
        poi: MapPoi<*>,
        mapPoiViewBuilder: IsMapPoiViewBuilder?,
        isSelected: Boolean
    ) {
        val existingVisibleMapPoi = visiblePoisByIdentifier[poi.identifier]
        if (mapPoiViewBuilder == null) {
            if (existingVisibleMapPoi == null) return
            removeVisibleMapPoi(mapController, existingVisibleMapPoi)
            return
        }

        if (existingVisibleMapPoi == null) {
            val newVisibleMapPoi = createVisibleMapPoi(
                mapController,
                poi,
                isSelected,
                mapPoiViewBuilder
            )
            visiblePoisByIdentifier[newVisibleMapPoi.poi.identifier] = newVisibleMapPoi
            return
        }

        // Views are replaced, never changed in place, so the new state comes only from the
        // builders.
        if (hasChanged(
                existingVisibleMapPoi,
                poi,
                mapPoiViewBuilder,
                isSelected)
        ) {
            // Remove the marker before adding an updated one to update the state
            removeVisibleMapPoi(mapController, existingVisibleMapPoi)
            val newVisibleCluster =
                createVisibleMapPoi(mapController, poi, isSelected, mapPoiViewBuilder)
            visiblePoisByIdentifier[newVisibleCluster.poi.identifier] = newVisibleCluster
        }
    }

    private fun hasChanged(
        existingVisibleMapPoi: VisibleMapPoi,
        poi: MapPoi<*>,
        mapPoiViewBuilder: IsMapPoiViewBuilder,
        isSelected: Boolean
    ): Boolean {
        // Builders are compared by runtime class, not by equality. So a new instance of the same
        // builder class does not count as a change.
        return existingVisibleMapPoi.poi != poi ||
            existingVisibleMapPoi.mapPoiViewBuilder::class.java !=
            mapPoiViewBuilder::class.java ||
            existingVisibleMapPoi.isSelected != isSelected
    }

    /**
     * Deselect the selected poi if it's visible at this time
     */
    internal fun deselectMapPoiIfVisible(
        mapController: MapController,
        poiIdentifier: MapPoiIdentifier
    ) = getVisibleMapPoi(poiIdentifier)?.let {
        // Reuses the stored POI and builder, so only the selection can differ. An entry that is
        // already unselected is left as it is.
        createOrUpdateVisibleMapPoi(mapController, it.poi, it.mapPoiViewBuilder, false)
    }

    private fun createVisibleMapPoi(
        mapController: MapController,
        poi: MapPoi<*>,
        isSelected: Boolean,
        mapPoiViewBuilder: IsMapPoiViewBuilder
    ): VisibleMapPoi {
        return when {
            // The unchecked casts depend on this geometry check. A builder and geometry that do
            // not match, such as a polygon builder with a Point, reach error and throw
            // IllegalStateException.
            mapPoiViewBuilder is IsMarkerViewBuilder && poi.geometry is MapPoiGeometry.Point ->
                markerBuilder.addMarker(
                    mapController,
                    poi as MapPoi<MapPoiGeometry.Point>,
                    isSelected,
                    mapPoiViewBuilder
                )
            mapPoiViewBuilder is IsPolygonViewBuilder && poi.geometry is MapPoiGeometry.Polygon -> {
                polygonBuilder.addPolygon(
                    mapController,
                    poi as MapPoi<MapPoiGeometry.Polygon>,
                    isSelected,
                    mapPoiViewBuilder
                )
            }
            else -> error(
                "Unsupported view builder implementation `$mapPoiViewBuilder` " +
                    "with POI geometry `${poi.geometry}`"
            )
        }
    }

    /**
     * Matches on poiId alone and ignores poiType. If two types share a poiId, the first key in
     * iteration order wins. This scans all keys.
     */
    internal fun getVisibleMapPoi(identifier: MapPoiIdentifier): VisibleMapPoi? =
        visiblePoisByIdentifier.keys.firstOrNull {
            it.poiId == identifier.poiId
        }?.let {
            visiblePoisByIdentifier[it]
        }

    /**
     * Create a business poi, replacing any existing business POI
     */
    internal fun createBusinessMapPoi(
        mapController: MapController,
        poi: MapPoi<MapPoiGeometry.Point>,
        mapPoiViewBuilder: IsMarkerViewBuilder
    ) {
        // Removing first guarantees that at most one business marker is on the map.
        removeBusinessVisibleMapPoi(mapController)
        // The business marker is always drawn in the selected state.
        val businessMarker = markerBuilder.addMarker(
            mapController,
            poi,
            true,
            mapPoiViewBuilder
        )
        businessPoi = poi.identifier to businessMarker
    }

    /**
     * Remove the business poi if it exists
     */
    internal fun removeBusinessVisibleMapPoi(mapController: MapController) {
        // Does nothing to the map when there is no business marker, but still resets the field.
        businessPoi?.let {
            it.second.marker.tag = null
            mapController.removeMarker(it.second.marker)
        }
        businessPoi = null
    }
}
