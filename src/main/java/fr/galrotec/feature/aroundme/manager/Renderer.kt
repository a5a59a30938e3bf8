package fr.galrotec.feature.aroundme.manager

import androidx.annotation.UiThread
import androidx.annotation.VisibleForTesting
import fr.galrotec.domain.poi.models.IsPoiItem
import fr.galrotec.domain.poi.models.PoiIdentifier
import fr.galrotec.feature.aroundme.ui.marker.AroundMeMarkerView
import fr.galrotec.library.map.sdk.api.MapController
import fr.galrotec.library.map.sdk.api.model.IsMarker
import fr.galrotec.library.map.sdk.api.model.MarkerOptions
import fr.galrotec.library.map.utils.Coordinates
import timber.log.Timber
import java.util.Collections
import java.util.TreeMap

/**
 * Gestionnaire de rendu des vues des marqueurs d'un [IsPoiItem] selon le zoom.
 *
 * Grâce à cette classe, il suffit de renseigner un [MarkerViewGenerator] par plage de zoom en
 * fonction du format d'affichage désiré pour un marqueur d'un POI. La méthode [render] s'occupera
 * d'ajouter le marqueur à la vue de la carte.
 *
 * Lors des déplacements de caméra, [hasZoomRangeChanged] permet d'actualiser le marqueur pour un POI
 * si jamais ce dernier doit atteindre un autre niveau de zoom.
 * @see [RendererManager]
 * @see [MarkerViewGenerator]
 *
 * @property map MapController: Interacteur pour ajouter et modifier le marqueur d'un item sur la
 * carte.
 * @property rangedMarkerViewGenerators TreeMap<Float, MarkerViewGenerator>: Un dictionnaire des
 * [MarkerViewGenerator]s structuré en fonction de leur plage de zoom, sous la forme de
 * `zoom minimal -> MarkerViewGenerator`. La plage de zoom d'un générateur se termine à la clé du
 * prochain générateur, ou bien à +inf pour les zooms jusqu'à l'infini.
 * @property previousZoomRange Float?: Le niveau de zoom minimal atteint lors du rendu précédent.
 */
abstract class Renderer protected constructor(
    private val map: MapController
) {

    /**
     * Descending key order makes currentZoomRange return the first key not above the camera zoom,
     * which is the greatest lower bound. With keys 17 and 16, zoom 18 gives 17, zoom 16.4 gives
     * 16, and zoom 15 gives null.
     */
    @VisibleForTesting
    val rangedMarkerViewGenerators: TreeMap<Float, MarkerViewGenerator> =
        TreeMap(Collections.reverseOrder())

    /**
     * Le niveau de zoom utilisé entre la dernière actualisation et l'actuelle.
     */
    @VisibleForTesting
    var previousZoomRange: Float? = null

    /**
     * Ajoute un niveau de zoom en fonction d'une fonction de génération de marqueurs.
     *
     * @param lowerBound Float: La borne inférieure de la plage de zoom du générateur.
     * @param text String?: Le texte à placer au rendu du marqueur.
     * @param markerViewProvider () -> [AroundMeMarkerView]: Une fonction de création de vue de
     * marqueur pour la plage de zoom.
     */
    fun addZoomRange(
        lowerBound: Float,
        text: String? = null,
        markerViewProvider: () -> AroundMeMarkerView
    ) {
        // Reusing a lower bound replaces the generator already stored for it.
        rangedMarkerViewGenerators[lowerBound] = object : MarkerViewGenerator {
            override fun generateView(): AroundMeMarkerView {
                return markerViewProvider()
            }

            override fun hasText(): Boolean {
                return !text.isNullOrBlank()
            }
        }
    }

    /**
     * Modifie les bornes de zoom en fonction du filtre appliqué à la carte.
     *
     * @param filter [IsPoiItem]?: Le filtre appliqué à la carte.
     */
    abstract fun configureZoomRanges(filter: ((IsPoiItem) -> Boolean)?)

    /**
     * Applique les modifications de zoom dues au filtre.
     *
     * @param filter IsPoiItem?: Le filtre appliqué à la carte.
     */
    fun applyFilter(filter: ((IsPoiItem) -> Boolean)?) {
        // Clearing first keeps ranges from the previous filter from surviving the new
        // configuration.
        clearZoomRanges()
        configureZoomRanges(filter)
    }

    /**
     * Détruit les plages de zoom de ce renderer.
     */
    fun clearZoomRanges() = rangedMarkerViewGenerators.clear()

    /**
     * [MarkerViewGenerator]?: Le générateur de marqueurs pour le zoom actuel, ou nul si
     * aucun générateur n'a été défini pour un niveau inférieur au zoom actuel.
     */
    @VisibleForTesting
    @get:UiThread
    val currentMarkerViewGenerator: MarkerViewGenerator?
        get() = currentZoomRange?.let { zoom ->
            rangedMarkerViewGenerators[zoom]
        }

    /**
     * [Float]: Le niveau de zoom actuel de la carte.
     */
    @VisibleForTesting
    @get:UiThread
    val currentZoomLevel: Float
        get() = map.getCameraZoom()

    /**
     * [Float]?: La borne inférieure de la plage de zoom contenant le niveau de zoom actuel, ou nul
     * si aucune borne inférieure n'a été atteinte.
     */
    @VisibleForTesting
    @get:UiThread
    val currentZoomRange: Float?
        get() {
            // The zoom is read once so every key is compared against the same camera zoom.
            val cameraZoom = currentZoomLevel
            for (zoom in rangedMarkerViewGenerators.keys) {
                if (cameraZoom >= zoom) {
                    return zoom
                }
            }
            return null
        }

    /**
     * @return Boolean: Vrai si le niveau de zoom actuel se situe dans une autre plage de zoom que
     * celle du rendu, ou si la première plage de zoom n'a pas été atteinte.
     */
    @UiThread
    fun hasZoomRangeChanged(): Boolean {
        // This is true when a bound is reached that differs from the last render, including the
        // first bound reached after none. Below every bound, it is true only if the last render
        // had a range.
        val zoomRangeBound = currentZoomRange
        return if (zoomRangeBound != null) {
            if (zoomRangeBound != previousZoomRange) {
                val logTag = javaClass.simpleName
                Timber.tag(logTag).d(
                    "Plage de zoom : %.2f -> %.2f",
                    previousZoomRange,
                    zoomRangeBound
                )
                return true
            }
            false
        } else previousZoomRange != null
    }

    /**
     * Crée et ajoute un marqueur pour un POI à la carte.
     *
     * @param mapController MapController: Interacteur pour manipuler les marqueurs de la vue.
     * @param item IsPoiItem: Élément à ajouter sur la carte.
     * @param selected Boolean: Vrai si l'élément doit être affiché en mode "sélectionné".
     * @param markerBitmap MarkerBitmap: Le bitmap associé au vue du marqueur à afficher.
     * @return IsMarker: Le marqueur associé au POI.
     */
    @UiThread
    private fun addMarker(
        mapController: MapController,
        item: IsPoiItem,
        selected: Boolean,
        markerBitmap: MarkerBitmap
    ): IsMarker {
        val latLng = Coordinates.toLatLng(item)
        // Selected markers are drawn above unselected ones.
        val zIndex = if (selected) SELECTED_OFFSET else 0f
        val identifier = PoiIdentifier(item)
        val markerOptions = MarkerOptions(
            latLng,
            markerBitmap.bitmap,
            markerBitmap.anchorU,
            markerBitmap.anchorV,
            zIndex,
            identifier = identifier
        )
        return mapController.addMarker(markerOptions)
    }

    /**
     * Affiche un marqueur pour un POI sur la map. Utilise un cache si l'item est déjà un marqueur.
     *
     * @param item IsPoiItem: Le POI à ajouter à la carte.
     * @param selected Boolean: Vrai si l'item est sélectionné, faux sinon.
     * @param rendererManager [RendererManager]: Le cache contenant l'image de l'item si l'item est
     * déjà en tant que marqueur.
     * @return IsMarker?: Le marqueur créé, ou null si l'ajout est impossible.
     */
    @UiThread
    fun render(item: IsPoiItem, selected: Boolean, rendererManager: RendererManager): IsMarker? {
        val markerViewGenerator = currentMarkerViewGenerator

        // Below the lowest bound nothing is drawn. Clearing previousZoomRange makes
        // hasZoomRangeChanged report true once a range is reached again.
        if (markerViewGenerator == null) {
            previousZoomRange = null
            return null
        }

        // The range is recorded before any drawing, so the next hasZoomRangeChanged compares
        // against the range this render used.
        val zoomRange = currentZoomRange
        previousZoomRange = zoomRange

        if (zoomRange == null) {
            return null
        }

        // Selected markers are rebuilt at LARGE size on every call and are never cached.
        // Unselected ones reuse a NORMAL bitmap cached per renderer, range bound and item, so
        // entering a new range yields a new bitmap.
        return if (selected) {
            val markerView = markerViewGenerator.generateView().apply {
                setIconSize(AroundMeMarkerView.Size.LARGE)
            }
            addMarker(map, item, true, markerView.toBitmap())
        } else {
            val cachedBitmap = rendererManager.getCachedMarkerBitmap(
                this,
                zoomRange,
                item
            ) ?: markerViewGenerator.generateView()
                .let { markerView ->
                    markerView.setIconSize(AroundMeMarkerView.Size.NORMAL)
                    val bitmap = markerView.toBitmap()
                    // previousZoomRange was just set to zoomRange, which is non-null past the
                    // guard above, so the non-null assertion holds.
                    rendererManager.cacheMarkerBitmap(
                        this,
                        previousZoomRange!!,
                        item,
                        bitmap
                    )
                    bitmap
                }
            addMarker(map, item, false, cachedBitmap)
        }
    }

    companion object {

        /**
         * Niveau de profondeur en z pour les éléments sélectionnés.
         */
        private const val SELECTED_OFFSET = 10f
    }

}
