/*
 * Copies latitude and longitude from a domain position into the map's position model, one field to
 * one field.
 */
package com.garlano.present.common.mapper

import com.garlano.designsystemmodels.components.map.PositionUiModel
import com.elrotor.domain.location.model.PositionDomain

internal class PositionUiModelMapper {
    fun map(position: PositionDomain): PositionUiModel {
        return PositionUiModel(
            latitude = position.latitude,
            longitude = position.longitude
        )
    }
}
