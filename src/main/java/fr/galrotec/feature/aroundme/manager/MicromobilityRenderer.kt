package fr.galrotec.feature.aroundme.manager

import android.content.Context
import fr.galrotec.domain.poi.models.IsPoiItem
import fr.galrotec.feature.aroundme.model.MicromobilityPoiItem
import fr.galrotec.feature.aroundme.ui.marker.circle.DiscMarkerView
import fr.galrotec.feature.aroundme.ui.marker.pin.RoundPinMarkerView
import fr.galrotec.feature.aroundme.viewmodel.TransportModeFilter
import fr.galrotec.library.map.sdk.api.MapController

/**
 * Renderer d'un objet [MicromobilityPoiItem] sous un format prédéfini.
 *
 * Ce renderer propose d'abord un marqueur sous forme de disque de la couleur du
 * provider, puis sous forme d'une épingle contenant l'icone du provider.
 *
 */
class MicromobilityRenderer(
    map: MapController,
    filter: ((IsPoiItem) -> Boolean)?,
    private val context: Context,
    private val poiItem: MicromobilityPoiItem
) : Renderer(map) {

    /**
     * Zoom thresholds. A generator applies from its level up to the next higher one. By default,
     * discs show from 16 and pins from 17, so nothing is drawn below 16.
     */
    companion object {
        /**
         * Zoom minimal pour afficher les marqueurs.
         */
        const val MIN_ZOOM_LEVEL = 0f

        /**
         * Niveau de zoom à partir duquel commencer à afficher les solutions de mobilité
         * sous forme de disque par défaut.
         */
        const val DEFAULT_ZOOM_LEVEL_DOT = 16f

        /**
         * Niveau de zoom à partir duquel commencer à afficher les solutions de mobilité
         * sous forme d'épingle par défaut.
         */
        const val DEFAULT_ZOOM_LEVEL_PIN = 17f

        /**
         * Niveau de zoom minimal pour afficher les solutions de mobilité sous forme de
         * disque au cas où elles sont filtrées seules.
         */
        const val FILTERED_ZOOM_LEVEL_DOT = MIN_ZOOM_LEVEL

        /**
         * Niveau de zoom minimal pour afficher les solutions de mobilité sous forme
         * d'épingle au cas où elles sont filtrées seules.
         */
        const val FILTERED_ZOOM_LEVEL_PIN = DEFAULT_ZOOM_LEVEL_PIN
    }

    init {
        configureZoomRanges(filter)
    }

    /**
     * @see Renderer.addZoomRange
     */
    private fun addZoomRanges(dotZoomLevel: Float, pinZoomLevel: Float) {
        addZoomRange(dotZoomLevel) {
            DiscMarkerView(context).apply {
                setColor(poiItem.provider.color)
            }
        }
        val micromobilityView = RoundPinMarkerView(context)
        // The pin range is added only once the icon callback runs. Until then, zooms of 17 and
        // above keep showing the disc.
        micromobilityView.setIcon(poiItem.provider.iconUrl) {
            addZoomRange(pinZoomLevel) { micromobilityView }
        }
    }

    /**
     * @see Renderer.configureZoomRanges
     */
    override fun configureZoomRanges(filter: ((IsPoiItem) -> Boolean)?) {
        clearZoomRanges()
        // Ajout de niveaux de zoom en fonction du filtre
        if (filter != null && (filter as? TransportModeFilter)?.isSelfService == true) {
            // Only a bare TransportModeFilter marked self-service gets these levels, and a
            // MarkerFilterSet never is one. Discs then show from zoom 0, so they appear at every
            // zoom below 17.
            addZoomRanges(FILTERED_ZOOM_LEVEL_DOT, FILTERED_ZOOM_LEVEL_PIN)
        } else {
            addZoomRanges(DEFAULT_ZOOM_LEVEL_DOT, DEFAULT_ZOOM_LEVEL_PIN)
        }
    }

}
