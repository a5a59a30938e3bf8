/*
 * Parses GeoJSON text on a background coroutine and draws its geometries on a MapLibre map, with
 * polygons and lines as annotations and points as features of one shared GeoJSON source drawn by a
 * symbol layer. Each added document becomes a GeoJsonHolder in a list that records what was drawn,
 * so it can later be removed or measured. addGeoJson parses on IO, then on Main builds and
 * registers the holder, adds each geometry and notifies the listener. After each geometry is added
 * or a holder removed, the point source is rebuilt from every holder's markers.
 */
package com.calvevel.map.base.presentation.layer

import android.content.Context
import androidx.annotation.AnyThread
import androidx.annotation.UiThread
import androidx.annotation.WorkerThread
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.calvevel.common.model.GeoBounds
import com.calvevel.map.base.domain.model.map.CalvevelMarker
import com.calvevel.map.base.domain.model.map.CalvevelPolygon
import com.calvevel.map.base.domain.model.map.CalvevelPolyline
import com.calvevel.map.base.presentation.MapController
import com.calvevel.map.base.utils.GetStyle
import com.calvevel.map.base.utils.LatLngUtils
import com.calvevel.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.Style
import org.maplibre.android.style.expressions.Expression
import org.maplibre.android.style.layers.PropertyFactory
import org.maplibre.android.style.layers.SymbolLayer
import org.maplibre.android.style.sources.GeoJsonSource
import org.maplibre.geojson.Feature
import org.maplibre.geojson.FeatureCollection
import org.maplibre.geojson.Geometry
import org.maplibre.geojson.LineString
import org.maplibre.geojson.MultiLineString
import org.maplibre.geojson.MultiPoint
import org.maplibre.geojson.MultiPolygon
import org.maplibre.geojson.Point
import org.maplibre.geojson.Polygon

class GeoJsonLayer(mMapboxMap: MapLibreMap) {
    private val map: MapLibreMap
    /**
     * Mutated from Main, but locked wherever it is touched so that the AnyThread readers see a
     * consistent list.
     */
    private val holders: MutableList<GeoJsonHolder> = ArrayList()

    init {
        map = mMapboxMap
    }

    @UiThread
    fun clear() {
        // removeGeoJSON drops holders[0] from the list, so the loop ends; each pass also rebuilds
        // the point source.
        while (holders.isNotEmpty()) {
            removeGeoJSON(holders[0])
        }
    }

    @UiThread
    fun clearWithoutRemovingFromMap() {
        // Only forgets the holders; annotations and point features stay on the map until the next
        // refreshSource rewrites the source.
        synchronized(holders) { holders.clear() }
    }

    @get:AnyThread
    val bounds: GeoBounds
        get() {
            // Union of every holder's bounds; with no holders the fresh, empty GeoBounds is
            // returned.
            val geoBounds = GeoBounds()
            synchronized(holders) {
                for (holder in holders) {
                    geoBounds.addBounds(holder.bounds)
                }
            }
            return geoBounds
        }

    @AnyThread
    fun getGeoJsonHolders(): ArrayList<GeoJsonHolder> {
        // Returns a copy, so callers iterate without the lock and do not see later changes.
        return synchronized(holders) { ArrayList(holders) }
    }

    @AnyThread
    fun addGeoJson(
        context: Context,
        geoJsonHolderBuilder: GeoJsonHolder.Builder,
        listener: MapController.GeoJsonAddedListener?
    ) {
        // A new scope per call, not tied to any lifecycle, so nothing here cancels the work.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The string may contains multiple Geometries ...
                val geometries = parseGeometries(geoJsonHolderBuilder)
                withContext(Dispatchers.Main) {
                    // The holder is built only after parsing succeeds, so malformed text registers
                    // nothing.
                    val holder = geoJsonHolderBuilder.build()
                    synchronized(holders) { holders.add(holder) }
                    for (geometry in geometries) {
                        // If a geometry fails here, the holder stays registered with whatever was
                        // already drawn, and the error listener is called.
                        addGeometry(context, geometry, holder)
                    }
                    listener?.geoJsonAddedSuccess(holder)
                }
            } catch (e: Exception) {
                // Any exception thrown while parsing or adding reaches the listener on Main.
                // This includes a JSONException that parseGeometries logs and rethrows.
                withContext(Dispatchers.Main) { listener?.geoJsonAddedError(e) }
            }
        }

    }

    @UiThread
    private fun addGeometry(
        context: Context, geometry: Geometry?,
        holder: GeoJsonHolder
    ) {
        // A feature with no geometry is skipped; types not listed below also fall through without
        // drawing.
        if (geometry == null) {
            return
        }
        when (geometry.type()) {
            "Polygon" -> addPolygon(geometry as Polygon, holder)
            "MultiPolygon" -> for (polygon in (geometry as MultiPolygon).polygons()) {
                addPolygon(polygon, holder)
            }
            "MultiPoint" -> for (point in (geometry as MultiPoint).coordinates()) {
                addPoint(context, point, holder)
            }
            "MultiLineString" -> for (lineString in (geometry as MultiLineString).lineStrings()) {
                addLineString(lineString, holder)
            }
            "Point" -> addPoint(context, geometry as Point, holder)
            "LineString" -> addLineString(geometry as LineString, holder)
        }
        // Runs once per geometry, so a collection of 5 geometries rewrites the source 5 times.
        refreshSource()
    }

    private fun refreshSource() {
        val list = ArrayList<Feature>()
        // Reads holders without the lock; its callers run on Main.
        holders.fold(Unit, { _, holder ->
            holder.markers?.fold(Unit, { _, calvevelMarker ->
                val latLng = LatLngUtils.toLatLng(calvevelMarker.marker.position)
                val jsonObject = JsonObject()
                // The symbol layer's iconImage "{title}" resolves this name to the bitmap that
                // addPointMarker registered under it.
                jsonObject.add("title", JsonPrimitive(calvevelMarker.unselectedIconName))
                list.add(
                    Feature.fromGeometry(
                        Point.fromLngLat(latLng.longitude, latLng.latitude),
                        jsonObject,
                        calvevelMarker.id.toString()
                    )
                )
            })
        })
        GetStyle.invoke(map) {
            updateSource(list, this)
        }
    }

    @UiThread
    private fun addPoint(context: Context, point: Point, holder: GeoJsonHolder) {
        GetStyle.invoke(map) {
            addPointMarker(
                this@GeoJsonLayer,
                point,
                holder,
                context,
                this
            )
        }
    }

    @UiThread
    private fun addLineString(lineString: LineString, holder: GeoJsonHolder) {
        val polyline: CalvevelPolyline = holder.createPolyline(lineString.coordinates())
        map.addPolylines(polyline.polylineOptions)
        holder.addPolyline(polyline)
    }

    @UiThread
    private fun addPolygon(polygon: Polygon, holder: GeoJsonHolder) {
        // Only ring 0, the outer boundary in GeoJSON, is passed, so any inner rings are not drawn.
        val polygonn: CalvevelPolygon = holder.createPolygon(polygon.coordinates()[0])
        map.addPolygon(polygonn.polygonOptions)
        holder.addPolygon(polygonn)
    }

    @WorkerThread
    private fun parseGeometries(builder: GeoJsonHolder.Builder): List<Geometry> {
        val list = ArrayList<Geometry>()
        var feature: Geometry? = null
        try {
            // builder.label holds the GeoJSON text. With a top-level "features" array, such as a
            // FeatureCollection of 3 features, each element is parsed, giving up to 3 geometries;
            // otherwise the whole text is read as one Feature. Text that is not a JSON object
            // throws JSONException.
            val json: JSONArray? = JSONObject(builder.label).optJSONArray("features")
            if (json != null) {
                for (i in 0 until json.length()) {
                    // optString(i) yields the element's JSON text for Feature.fromJson.
                    feature = parseGeometry(json.optString(i))
                    if (feature != null)
                        list.add(feature)
                }
            } else {
                feature = parseGeometry(builder.label)
                if (feature != null)
                    list.add(feature)
            }
        } catch (e: JSONException) {
            Logger.w(e)
            // Logged, then rethrown so addGeoJson reports it through geoJsonAddedError.
            throw e
        }
        return list
    }

    @WorkerThread
    private fun parseGeometry(jsonString: String): Geometry? {
        // Yields null for a feature without geometry, which the caller drops.
        return Feature.fromJson(jsonString).geometry()
    }

    @UiThread
    fun removeGeoJSON(geoJsonHolder: GeoJsonHolder) {
        val holder = geoJsonHolder.polygons
        geoJsonHolder.polygons?.fold(Unit, { _, calvevelPolygon ->
            map.removeAnnotation(calvevelPolygon.polygon)
        })
        // A polyline may carry several options entries, and each one's annotation is removed.
        geoJsonHolder.polylines?.fold(Unit, { _, polyline ->
            polyline.polylineOptions.fold(Unit, { _, polylineOptions ->
                map.removeAnnotation(polylineOptions.polyline)
            })
        })
        // Point markers need no annotation removal: refreshSource rebuilds the source without this
        // holder's markers.
        synchronized(holders) { holders.remove(geoJsonHolder) }
        refreshSource()
    }

    companion object {

        /**
         * Fixed ids, so every GeoJsonLayer drawing on the same style shares one source and one
         * symbol layer.
         */
        private const val layerId = "Calvevel.GeoJson.Layer"
        private const val sourceId = "Calvevel.GeoJson.Source"

        private fun addPointMarker(
            layer: GeoJsonLayer, point: Point,
            holder: GeoJsonHolder, context: Context, style: Style
        ) {
            // Creates the source before any marker exists, because updateSource changes nothing
            // while the source is missing.
            layer.ensureLayer(style)
            val calvevelMarker: CalvevelMarker =
                holder.createMarkerBuilder(LatLngUtils.toLatLng(point))
                    .build(context, layer.map)
            holder.addMarker(calvevelMarker)
            // Registers the marker bitmap under its icon name, which is the same value written as
            // "title" in refreshSource.
            style.addImage(
                calvevelMarker.unselectedIconName,
                calvevelMarker.marker.bitmap
            )
        }

        private fun updateSource(list: List<Feature>, style: Style) {
            // The nullable cast lets a missing source make this call do nothing.
            val source: GeoJsonSource? = style.getSource(sourceId) as GeoJsonSource?
            source?.setGeoJson(FeatureCollection.fromFeatures(list))
        }

    }

    private fun ensureLayer(style: Style) {
        // Only the layer is checked; the source is added alongside it, so both exist or neither
        // does.
        if (style.getLayer(layerId) == null) {
            style.addSource(GeoJsonSource(sourceId))
            // Overlap and ignore-placement keep colliding icons all visible, and a bottom anchor
            // puts each icon's base on its point.
            val layer = SymbolLayer(layerId, sourceId)
                .withProperties(
                    PropertyFactory.iconImage("{title}"),
                    PropertyFactory.iconAllowOverlap(true),
                    PropertyFactory.iconIgnorePlacement(true),
                    PropertyFactory.iconAnchor(Expression.literal("bottom"))
                )
            style.addLayer(layer)
        }
    }

}
