package fr.galrotec.feature.map.pois.viewmodel

import android.app.ActivityManager
import android.util.LruCache

import androidx.annotation.VisibleForTesting

import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.feature.map.pois.MapPoisModule
import fr.galrotec.feature.map.pois.ui.builder.BusStopMarkerViewBuilder
import fr.galrotec.feature.map.pois.ui.builder.DynamicMarkerViewBuilder
import fr.galrotec.feature.map.pois.ui.builder.FavoritePlaceMarkerViewBuilder
import fr.galrotec.feature.map.pois.ui.builder.IndoorPublicTransportMarkerViewBuilder
import fr.galrotec.feature.map.pois.ui.builder.IsMarkerViewBuilder
import fr.galrotec.feature.map.pois.ui.builder.MicromobilityZoneViewBuilder
import fr.galrotec.feature.map.pois.ui.builder.PlaceMarkerViewBuilder
import fr.galrotec.feature.map.pois.ui.builder.StopAreaAccessMarkerViewBuilder
import fr.galrotec.feature.map.pois.ui.marker.MarkerBitmap
import fr.galrotec.library.core.android.AppConfig

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

/**
 * Maintains a cache of the marker bitmaps displayed on the map
 * to avoid rendering the same bitmap several times.
 *
 * Uses a LRU cache to bound the memory usage.
 */
@Singleton
class MarkerBitmapCache @Inject constructor(
    @MapPoisModule.JvmMemorySize private val maxMemorySize: Int,
    private val appConfig: AppConfig,
    private val activityManager: ActivityManager
) {

    /**
     * Stores already displayed POIs markers.
     */
    private val bitmapCache = object : LruCache<String, MarkerBitmap>(maxMemorySize / 8) {

        // Entries are weighed in KB so they match the capacity of maxMemorySize / 8, which the
        // debug log also reports in Ko. For example, a 96x96 ARGB_8888 bitmap has 36864 bytes, and
        // (36864 + 8) / 1024 gives 36 KB.
        override fun sizeOf(key: String, value: MarkerBitmap): Int {
            // + 8 bytes overhead, and divided by 1024 to have memory in KB instead of bytes.
            return (value.bitmap.byteCount + 8) / 1024
        }
    }

    /**
     * Debug logs the current memory state of the [bitmapCache].
     */
    private fun logMemoryState() {
        // Non-debug builds return before querying ActivityManager, so logging costs nothing there.
        if (!appConfig.isDebug) {
            return
        }

        val memoryInfo = ActivityManager.MemoryInfo().apply {
            activityManager.getMemoryInfo(this)
        }

        val message = """
          > JVM max memory   : $maxMemorySize Ko
          > Total memory     : ${memoryInfo.totalMem / 1024} Ko
          > Available memory : ${memoryInfo.availMem / 1024} Ko
          > Cache size       : ${bitmapCache.size()} Ko / ${bitmapCache.maxSize()} Ko
        """.trimIndent()

        Timber.d("[MAP-POIS] (Cache) Memory state:\n$message")
    }

    /**
     * Returns the cache key for a given [MapPoi] to which is attached a [markerViewBuilder].
     */
    @VisibleForTesting
    internal fun cacheKey(markerViewBuilder: IsMarkerViewBuilder, poi: MapPoi<*>): String? {
        // A null key means the bitmap is never cached. Both cacheMarkerBitmap and
        // getCachedMarkerBitmap then fall back to rendering.
        when (markerViewBuilder) {

            // Generic markers are identified by the name of their builder class.
            PlaceMarkerViewBuilder.Generic,
            is BusStopMarkerViewBuilder.GenericPin,
            FavoritePlaceMarkerViewBuilder.GenericHome,
            FavoritePlaceMarkerViewBuilder.GenericWork,
            FavoritePlaceMarkerViewBuilder.GenericOther,
            StopAreaAccessMarkerViewBuilder.GenericSquare,
            MicromobilityZoneViewBuilder.GenericParkingDot,
            MicromobilityZoneViewBuilder.GenericParkingPin ->
                return markerViewBuilder::class.java.name

            // Dynamics markers may display different POIs content using the same builder.
            // The POI additional data must be included within the cache key.
            is DynamicMarkerViewBuilder ->
                when (poi) {
                    is MapPoi.Micromobility ->
                        return markerViewBuilder::class.java.name + "_" + poi.provider.name
                    is MapPoi.DockingStation ->
                        return markerViewBuilder::class.java.name + "_" + poi.providerId
                    else -> return null
                }

            // The POI lines must be included within the cache key.
            is IndoorPublicTransportMarkerViewBuilder.StrapNoLabel ->
                when (poi) {
                    is MapPoi.PublicTransport -> {
                        // The key joins every line id in the order the lines map yields them. The
                        // same lines in another order give a different key, and a POI with no
                        // lines gives "<class name>_".
                        val lines = poi.lines.values.flatten().joinToString(separator = "-") { it.lineId }
                        return markerViewBuilder::class.java.name + "_" + lines
                    }
                    else -> return null
                }

            // The POI lines must be included within the cache key.
            is BusStopMarkerViewBuilder.PinWithLines ->
                if (poi is MapPoi.PublicTransport) {
                    val lines = poi.lines.values.flatten().joinToString(separator = "-") { it.lineId }
                    return markerViewBuilder::class.java.name + "_" + lines
                } else {
                    return null
                }

            // Other custom markers.
            else -> return null
        }

    }

    internal fun cacheMarkerBitmap(
        markerViewBuilder: IsMarkerViewBuilder,
        poi: MapPoi<*>,
        markerBitmap: MarkerBitmap
    ) {
        val key = cacheKey(markerViewBuilder, poi)
        if (key == null) {
            Timber.d("[MAP-POIS] (Cache) Invalid cache key ; cancel marker bitmap caching")
            return
        }

        // The first bitmap stored for a key is kept and is never replaced. The lookup also marks
        // an existing entry as recently used.
        if (bitmapCache[key] == null) {
            Timber.d("[MAP-POIS] (Cache) Caching marker bitmap for key `$key`")
            // This logs before the put, so the reported cache size does not yet count the new
            // bitmap.
            logMemoryState()
            bitmapCache.put(key, markerBitmap)
        }
    }

    @VisibleForTesting
    internal val lruCache: LruCache<String, MarkerBitmap>
        get() = bitmapCache

    internal fun getCachedMarkerBitmap(
        markerViewBuilder: IsMarkerViewBuilder,
        poi: MapPoi<*>
    ): MarkerBitmap? {

        // A builder or POI type without a key always misses the cache.
        val key = cacheKey(markerViewBuilder, poi) ?: return null

        val markerBitmap: MarkerBitmap? = bitmapCache[key]
        Timber.d("[MAP-POIS] (Cache) Cached marker bitmap for `$key`: %s", markerBitmap)
        return markerBitmap
    }

}
