package fr.galrotec.feature.aroundme.ui.model

import androidx.compose.runtime.Stable
import fr.galrotec.domain.bookmark.models.HistoryPoint
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.feature.aroundme.model.AroundMeCommercialInfo
import fr.galrotec.library.core.geo.LatLng

/**
 * Représente un point d'intérêt statique.
 *
 * @param id L'id du POI.
 * @param name Le nom du POI.
 * @param coordinates Les coordonnées du POIs
 * @param icon Le lien de l'icône.
 * @param information Les informations commerciales.
 * @param pictures Les photos principales du POI.
 */
@Stable
data class PoiStaticUiModel(
    val id: String,
    val name: String,
    val coordinates: LatLng,
    val icon: String,
    val information: List<AroundMeCommercialInfo>? = null,
    val pictures: List<String>? = null
) {
    /**
     * Convertit le POI en point de recherche d'itinéraire.
     */
    fun toRouteSearchPoint(): RouteSearchPoint.Saved {
        // Only the name and coordinates are passed on. The id, icon, information and pictures are
        // left out, and the type is always HistoryPoint.Type.POI whatever the POI.
        return RouteSearchPoint.Saved(
            name = name,
            historyPointType = HistoryPoint.Type.POI,
            coordinateLatitude = coordinates.latitude,
            coordinateLongitude = coordinates.longitude
        )
    }
}
