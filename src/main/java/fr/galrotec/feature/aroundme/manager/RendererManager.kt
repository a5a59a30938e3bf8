/*
 * Picks a marker renderer for each point-of-interest item and keeps an LRU cache of marker
 * bitmaps. Every renderer is built with the stored map controller, so setMapController must run
 * before getRenderer. Both cacheMarkerBitmap and getCachedMarkerBitmap go through buildCacheKey,
 * so an item whose key is null is never stored or found. Items that get the same key share one
 * bitmap, which is why the key rules depend on whether the marker shows text.
 */
package fr.galrotec.feature.aroundme.manager

import android.app.ActivityManager
import android.app.Application

import androidx.collection.LruCache

import fr.galrotec.domain.bookmark.models.AddressBookmark
import fr.galrotec.domain.poi.models.AutocompletionPoiItem
import fr.galrotec.domain.poi.models.IsPoiItem
import fr.galrotec.feature.aroundme.model.BookmarkAddressItem
import fr.galrotec.feature.aroundme.model.BusStopItem
import fr.galrotec.feature.aroundme.model.MicromobilityPoiItem
import fr.galrotec.feature.aroundme.model.RendererParameters
import fr.galrotec.feature.aroundme.model.StopAreaExitItem
import fr.galrotec.feature.aroundme.model.StopAreaItem
import fr.galrotec.library.core.android.AppConfig
import fr.galrotec.library.map.sdk.api.MapController

import javax.inject.Inject

import timber.log.Timber

class RendererManager @Inject constructor(
    private val application: Application,
    private val appConfig: AppConfig,
    private val activityManager: ActivityManager,
    private val bitmapCache: LruCache<String, MarkerBitmap>
) {

    /**
     * Set only by setMapController; reading it earlier throws
     * UninitializedPropertyAccessException, so getRenderer fails until then.
     */
    private lateinit var map: MapController

    fun setMapController(map: MapController) {
        this.map = map
    }

    /**
     * Builds a new renderer on each call, chosen by the item's type, and passes on only the filter
     * from rendererParameters. Any other item type throws IllegalArgumentException naming the
     * item's class.
     */
    fun getRenderer(item: IsPoiItem, rendererParameters: RendererParameters): Renderer {
        val filter = rendererParameters.filter

        return when (item) {
            is StopAreaItem -> StopAreaRenderer(map, filter, application, item)
            is BusStopItem -> BusStopRenderer(map, filter, application, item)
            is BookmarkAddressItem -> BookmarkRenderer(
                map = map,
                filter = filter,
                context = application,
                bookmarkType = item.addressBookmarkType
            )

            is AutocompletionPoiItem -> SearchRenderer(map, filter, application)
            is MicromobilityPoiItem -> MicromobilityRenderer(map, filter, application, item)
            is StopAreaExitItem -> StopAreaExitRenderer(
                map = map,
                filter = filter,
                context = application,
                stopAreaExitItem = item
            )

            else -> throw IllegalArgumentException("Aucun moteur de rendu implémenté pour le type '${item::class}': $item")
        }
    }

    fun cacheMarkerBitmap(
        renderer: Renderer,
        zoomRange: Float,
        item: IsPoiItem,
        markerBitmap: MarkerBitmap
    ) {
        val key = buildCacheKey(renderer, zoomRange, item)
        if (key == null) {
            Timber.d("[Cache] KO => Bitmap non cacheable")
            return
        }
        // Stores only when the key is absent, so the first bitmap for a key is kept and later ones
        // are dropped.
        if (bitmapCache[key] == null) {
            Timber.d("[Cache] Ajout du Bitmap '$key' dans le cache")
            logMemoryState()
            bitmapCache.put(key, markerBitmap)
        }
    }

    fun getCachedMarkerBitmap(
        renderer: Renderer,
        zoomRange: Float,
        item: IsPoiItem
    ): MarkerBitmap? {
        // A null key means the marker is not cacheable, so the lookup returns null, as for a cache
        // miss.
        val key = buildCacheKey(renderer, zoomRange, item) ?: return null
        val bitmap = bitmapCache[key]
        Timber.d("[Cache] Bitmap '$key' dans le cache ? : %s", bitmap)
        return bitmap
    }

    private fun buildCacheKey(
        renderer: Renderer,
        zoomRange: Float,
        item: IsPoiItem
    ): String? {
        // Without a current marker view generator there is nothing to build a key from.
        val markerViewGenerator = renderer.currentMarkerViewGenerator ?: return null
        val hasText = markerViewGenerator.hasText()

        val itemKey: String? = when (item) {
            is StopAreaItem -> {
                when {
                    item.isBookmark -> null
                    hasText -> null
                    // Single-line or hasOnlyRerTransilien stop areas share a key made from their
                    // sorted line codes, e.g. "B" and "A" give "A-B". Other stop areas with fewer
                    // than 4 lines, bookmarked ones and ones with text are not cached.
                    item.hasOnlyRerTransilien() || (item.totalLinesCount == 1) ->
                        item.allLines
                            .map { it.code }
                            .sorted()
                            .joinToString("-")

                    // Génération d'une clé de cache dédiée pour les points d'arrêt ayant 4 lignes ou plus
                    item.totalLinesCount >= 4 ->
                        "#${item.id}"

                    else -> null
                }
            }

            is BusStopItem -> {
                // With text, the key is every line code in the order of lines.values, joined by
                // "-", e.g. [["12","34"],["56"]] gives "12-34-56". Without text, the empty key
                // makes all text-less bus stops at a zoom range share one bitmap.
                if (hasText) {
                    item.lines.values.flatMap { it.map { it.code } }.joinToString("-")
                } else {
                    ""
                }
            }

            is BookmarkAddressItem -> {
                // Only text-less bookmarks of type OTHER are cached, and all of them share the
                // empty key.
                when {
                    hasText -> null

                    // si pas de texte mais avec une icône prédéfinie, le marqueur n'est pas mis en cache
                    item.addressBookmarkType != AddressBookmark.Type.OTHER -> null

                    // si pas de texte mais sans icône prédéfinie, il ne peut y avoir qu'un seul marqueur de ce type dans le cache
                    else -> ""
                }
            }

            is StopAreaExitItem -> {
                if (hasText) {
                    when {
                        // For an unnamed exit, or at DEFAULT_ZOOM_LEVEL_NUMBER, the key is the
                        // exit number, so exits with the same number share a bitmap. Otherwise the
                        // id keeps each labelled exit's bitmap apart.
                        item.name == null || zoomRange == StopAreaExitRenderer.DEFAULT_ZOOM_LEVEL_NUMBER -> {
                            // Génération d'une clé de cache dédiée pour les numéros d'accès
                            item.number
                        }

                        // Génération d'une clé de cache dédiée pour les labels d'accès
                        else -> {
                            item.id
                        }
                    }
                } else {
                    // si pas de texte, tous les marqueurs partagent la même clé de cache
                    ""
                }
            }

            is MicromobilityPoiItem -> {
                // Text-less micromobility markers share one bitmap per providerName; markers with
                // text are not cached.
                if (hasText) {
                    null
                } else {
                    item.providerName
                }
            }

            else -> {
                if (hasText) {
                    null
                } else {
                    // Any other item type is cached only when it has no text, with one bitmap per
                    // item class name.
                    item::class.java.simpleName
                }
            }
        }

        // Joins renderer class, zoom range and item key, e.g. BusStopRenderer at 16.0 with item
        // key "12-56" gives "BusStopRenderer_16.0_12-56". An empty item key still gives a valid
        // key that ends in "_".
        return itemKey?.let { "${renderer::class.java.simpleName}_$zoomRange" + "_$itemKey" }
    }

    /**
     * Logs total and available memory in kilobytes, plus the cache's size and maxSize. It does
     * nothing unless appConfig.isDebug is true.
     */
    private fun logMemoryState() {
        if (appConfig.isDebug) {
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)

            val memoryInfoTxt = """
            > Mémoire totale     : ${memoryInfo.totalMem / 1024} Ko
            > Mémoire disponible : ${memoryInfo.availMem / 1024} Ko
            > Taille du cache    : ${bitmapCache.size()} Ko / ${bitmapCache.maxSize()} Ko
        """.trimIndent()

            Timber.d("[Cache] Etat mémoire :\n$memoryInfoTxt")
        }
    }
}
