/*
 * Tracks each added GeoJSON document as a GeoJsonHolder and draws its geometry. add parses on an
 * IO coroutine, then on the main thread builds the holder, records it and dispatches each geometry
 * by type. Polygons and lines become annotations added directly to the map. Points become markers
 * whose positions are republished as one feature collection into a shared GeoJSON source, drawn by
 * a single symbol layer. remove takes one holder's annotations off the map and republishes the
 * points of the holders left.
 */
package com.calvevel.map

import android.content.Context
import androidx.annotation.AnyThread
import androidx.annotation.UiThread
import androidx.annotation.WorkerThread
import com.calvevel.common.model.GeoBounds
import com.calvevel.map.utils.GetStyle
import com.calvevel.utils.Logger
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiLineString
import com.mapbox.geojson.MultiPoint
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

/**
 * Draws GeoJSON documents: polygons and lines as map annotations, points as icons of one symbol
 * layer. The document is parsed off the main thread. (The newer map's counterpart is map.base
 * GeoJsonLayer.)
 */
internal class GeoJsonManager(private val map: MapboxMap) {
    /**
     * Every mutation, and the reads meant for any thread, synchronize on this list itself.
     */
    private val holders: MutableList<GeoJsonHolder> = ArrayList()

    /**
     * Removes every document from the map.
     */
    @UiThread
    fun removeAll() {
        // remove drops the holder it is given from this list, so taking index 0 each round ends
        // once the list is empty; iterating with for-each while removing would throw
        // ConcurrentModificationException.
        while (holders.isNotEmpty()) {
            remove(holders[0])
        }
    }

    /**
     * Forgets the documents but leaves them on the map; the controller removes every annotation
     * right after.
     */
    @UiThread
    fun clear() {
        synchronized(holders) { holders.clear() }
    }

    /**
     * Merges the bounds of every holder under the lock; with no holders the result is a freshly
     * constructed GeoBounds.
     */
    @get:AnyThread
    val bounds: GeoBounds
        get() {
            val geoBounds = GeoBounds()
            synchronized(holders) {
                for (holder in holders) {
                    geoBounds.addBounds(holder.bounds)
                }
            }
            return geoBounds
        }

    @AnyThread
    fun getAllHolders(): ArrayList<GeoJsonHolder> = synchronized(holders) { ArrayList(holders) }

    @AnyThread
    fun add(context: Context, builder: GeoJsonHolder.Builder, listener: MapController.GeoJsonAddedListener?) {
        // Parsing runs on the IO dispatcher; building the holder and every map or style call wait
        // for the main dispatcher, as the UiThread annotations below require.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val geometries = parseGeometries(builder)
                withContext(Dispatchers.Main) {
                    // The holder is built and recorded only after parsing succeeded, so a
                    // malformed document leaves holders unchanged.
                    val holder = builder.build()
                    synchronized(holders) { holders.add(holder) }
                    for (geometry in geometries) {
                        addGeometry(context, geometry, holder)
                    }
                    listener?.geoJsonAddedSuccess(holder)
                }
            } catch (e: Exception) {
                // Failures from parsing or from drawing on the main thread both end here and reach
                // only the error callback; with a null listener they are dropped.
                withContext(Dispatchers.Main) { listener?.geoJsonAddedError(e) }
            }
        }
    }

    @UiThread
    private fun addGeometry(context: Context, geometry: Geometry?, holder: GeoJsonHolder) {
        if (geometry == null) {
            return
        }
        // Types not listed, such as GeometryCollection, draw nothing but still trigger the source
        // refresh below.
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
        // Runs after every geometry, not only points, so the shared source always matches the
        // markers of all holders.
        refreshSource()
    }

    private fun refreshSource() {
        // Rebuilds the whole collection from all holders each time instead of appending, so a
        // holder's markers vanish from the map on the first call after it leaves the list. Each
        // feature's title is the marker's unselected icon name, which the layer's iconImage token
        // resolves to the image registered in addPoint, and its id is the marker id.
        val features = ArrayList<Feature>()
        for (holder in holders) {
            for (calvevelMarker in holder.markers.orEmpty()) {
                val position = calvevelMarker.marker.position
                val properties = JsonObject()
                properties.add(TITLE_PROPERTY, JsonPrimitive(calvevelMarker.unselectedIconName))
                features.add(
                    Feature.fromGeometry(
                        Point.fromLngLat(position.longitude, position.latitude),
                        properties,
                        calvevelMarker.id.toString()
                    )
                )
            }
        }
        // Until the first point has created the source in this style, the cast yields null and the
        // update is skipped.
        GetStyle.invoke(map) { style ->
            (style.getSource(SOURCE_ID) as GeoJsonSource?)?.setGeoJson(FeatureCollection.fromFeatures(features))
        }
    }

    @UiThread
    private fun addPoint(context: Context, point: Point, holder: GeoJsonHolder) {
        GetStyle.invoke(map) { style ->
            ensureLayer(style)
            // The image is registered under the same name refreshSource writes into the title
            // property, which is how the symbol layer finds this marker's bitmap.
            val calvevelMarker = holder.createMarkerBuilder(LatLngUtils.toLatLng(point)).build(context, map)
            holder.addMarker(calvevelMarker)
            style.addImage(calvevelMarker.unselectedIconName, calvevelMarker.marker.bitmap)
        }
    }

    @UiThread
    private fun addLineString(lineString: LineString, holder: GeoJsonHolder) {
        val polyline = holder.createPolyline(lineString.coordinates())
        map.addPolylines(polyline.options)
        holder.addPolyline(polyline)
    }

    @UiThread
    private fun addPolygon(polygon: Polygon, holder: GeoJsonHolder) {
        // Only the first ring, the outer boundary in GeoJSON, is drawn; any further rings
        // describing holes are not passed on.
        val calvevelPolygon = holder.createPolygon(polygon.coordinates()[0])
        map.addPolygon(calvevelPolygon.options)
        holder.addPolygon(calvevelPolygon)
    }

    /**
     * A FeatureCollection gives one geometry per feature; anything else is read as one feature.
     */
    @WorkerThread
    private fun parseGeometries(builder: GeoJsonHolder.Builder): List<Geometry> {
        val list = ArrayList<Geometry>()
        try {
            // label holds the raw GeoJSON text. A top-level features array marks a
            // FeatureCollection; for a single Feature optJSONArray returns null and the else
            // branch parses the whole text.
            val features = JSONObject(builder.label).optJSONArray("features")
            if (features != null) {
                for (i in 0 until features.length()) {
                    // Each entry is turned back into JSON text and parsed as a Feature; entries
                    // without geometry are skipped, so three features where one has a null
                    // geometry give two geometries.
                    Feature.fromJson(features.optString(i)).geometry()?.let { list.add(it) }
                }
            } else {
                Feature.fromJson(builder.label).geometry()?.let { list.add(it) }
            }
        } catch (e: JSONException) {
            // Only org.json errors are logged here, and they are rethrown so add reports them to
            // the listener; errors from the GeoJSON parser reach the same handler unlogged.
            Logger.w(e)
            throw e
        }
        return list
    }

    @UiThread
    fun remove(holder: GeoJsonHolder) {
        // Points have no annotation of their own; they leave the map when refreshSource below
        // republishes without this holder.
        for (polygon in holder.polygons.orEmpty()) {
            polygon.polygon?.let { map.removeAnnotation(it) }
        }
        for (polyline in holder.polylines.orEmpty()) {
            // A polyline can carry several options, each holding its own annotation, which is null
            // when it was never added.
            for (options in polyline.options) {
                options.polyline?.let { map.removeAnnotation(it) }
            }
        }
        synchronized(holders) { holders.remove(holder) }
        refreshSource()
    }

    /**
     * The layer's presence is the only test, and the source is added in the same step, so both are
     * created once per style. The title token picks each feature's image, and allowing overlap and
     * ignoring placement lets every point draw even when icons collide.
     */
    private fun ensureLayer(style: Style) {
        if (style.getLayer(LAYER_ID) == null) {
            style.addSource(GeoJsonSource(SOURCE_ID))
            style.addLayer(
                SymbolLayer(LAYER_ID, SOURCE_ID).withProperties(
                    PropertyFactory.iconImage("{$TITLE_PROPERTY}"),
                    PropertyFactory.iconAllowOverlap(true),
                    PropertyFactory.iconIgnorePlacement(true),
                    PropertyFactory.iconAnchor(Expression.literal("bottom"))
                )
            )
        }
    }

    private companion object {
        const val LAYER_ID = "Calvevel.GeoJson.Layer"
        const val SOURCE_ID = "Calvevel.GeoJson.Source"
        const val TITLE_PROPERTY = "title"
    }
}
