/*
 * Copies the four edges of a domain LatLngBounds, one field at a time, into the UI bounds model.
 * It does the reverse of LatLngBoundsMapper.
 */
package com.garlano.present.feature.map.mapper

import com.garlano.designsystemmodels.components.map.LatLngBoundsUiModel
import com.elrotor.domain.map.model.LatLngBounds

class LatLngBoundsUiMapper {

    fun map(latLngBounds: LatLngBounds): LatLngBoundsUiModel {
        return LatLngBoundsUiModel(
            latitudeNorth = latLngBounds.latitudeNorth,
            longitudeEast = latLngBounds.longitudeEast,
            latitudeSouth = latLngBounds.latitudeSouth,
            longitudeWest = latLngBounds.longitudeWest,
        )
    }
}
