/*
 * Builds a LocationUiModel either from bare coordinates or from a domain location. Missing values
 * are filled with DEFAULT_PROVIDER and a horizontal accuracy of Float.MAX_VALUE.
 */
package com.garlano.present.feature.map.mapper

import com.garlano.designsystemmodels.components.map.CourseOverGroundUiModel
import com.garlano.designsystemmodels.components.map.LocationUiModel
import com.garlano.designsystemmodels.components.map.PositionUiModel
import com.elrotor.domain.navigation.model.LocationDomain

class UserLocationUiMapper {

	/**
	 * Speed, course and time stay null, and accuracy is the largest Float value.
	 */
	fun map(
		latitude: Double,
		longitude: Double
	): LocationUiModel {
		return LocationUiModel(
			provider = DEFAULT_PROVIDER,
			position = PositionUiModel(
				latitude = latitude,
				longitude = longitude
			),
			speedMetersPerSeconds = null,
			horizontalAccuracy = Float.MAX_VALUE,
			courseOverGround = null,
			timeMilliseconds = null
		)
	}
	/**
	 * A null provider or null accuracy falls back to the same defaults as the coordinate-only
	 * overload.
	 */
	fun map(
		input: LocationDomain
	): LocationUiModel {
		return LocationUiModel(
			provider = input.provider ?: DEFAULT_PROVIDER,
			position = PositionUiModel(
				latitude = input.position.latitude,
				longitude = input.position.longitude
			),
			speedMetersPerSeconds = input.speedMetersPerSeconds,
			horizontalAccuracy = input.accuracyMeters?.toFloat() ?: Float.MAX_VALUE,
			courseOverGround = input.bearing?.let {
				// A course exists only when bearing is present. Its accuracy is accuracyMeters
				// passed as is, whereas horizontalAccuracy converts it to Float.
				CourseOverGroundUiModel(
					degrees = it.toFloat(),
					accuracy = input.accuracyMeters
				)
			},
			timeMilliseconds = input.timeMilliseconds
		)
	}

	companion object {
		private const val DEFAULT_PROVIDER = "RSS_NAVIGATION"
	}
}
