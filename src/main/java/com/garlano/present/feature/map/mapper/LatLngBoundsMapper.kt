/*
 * Copies the four edges of a UI bounds model, one field at a time, into the domain LatLngBounds.
 * It does the reverse of LatLngBoundsUiMapper, with no checks or conversion.
 */
package com.garlano.present.feature.map.mapper

import com.garlano.designsystemmodels.components.map.LatLngBoundsUiModel
import com.elrotor.domain.map.model.LatLngBounds

internal class LatLngBoundsMapper {

    fun map(latLngBoundsUi: LatLngBoundsUiModel): LatLngBounds {
        return LatLngBounds(
            latitudeNorth = latLngBoundsUi.latitudeNorth,
            longitudeEast = latLngBoundsUi.longitudeEast,
            latitudeSouth = latLngBoundsUi.latitudeSouth,
            longitudeWest = latLngBoundsUi.longitudeWest,
        )
    }
}
