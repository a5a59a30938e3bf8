/*
 * Copies only latitude and longitude from a domain position into the UI position model, without
 * conversion.
 */
package com.garlano.present.feature.map.mapper

import com.garlano.designsystemmodels.components.map.PositionUiModel
import com.elrotor.domain.location.model.PositionDomain

class PositionUiMapper {
	fun map(
		input: PositionDomain
	) : PositionUiModel {
		return PositionUiModel(
			latitude = input.latitude,
			longitude = input.longitude
		)
	}
}
