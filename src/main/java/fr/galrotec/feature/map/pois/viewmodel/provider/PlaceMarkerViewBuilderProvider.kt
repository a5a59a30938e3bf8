/*
 * Selects a place marker: a generic one when the place is not a user favourite, otherwise the
 * home, work or other marker from toMarkerViewBuilder.
 */
package fr.galrotec.feature.map.pois.viewmodel.provider

import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.feature.map.pois.ui.builder.IsMarkerViewBuilder
import fr.galrotec.feature.map.pois.ui.builder.PlaceMarkerViewBuilder
import javax.inject.Inject

class PlaceMarkerViewBuilderProvider @Inject constructor() {

    internal fun getMarkerViewBuilder(poi: MapPoi.Place): IsMarkerViewBuilder =
        when (val userFavoritePlace = poi.userFavoritePlace) {
            null -> PlaceMarkerViewBuilder.Generic
            else -> userFavoritePlace.toMarkerViewBuilder()
        }
}
