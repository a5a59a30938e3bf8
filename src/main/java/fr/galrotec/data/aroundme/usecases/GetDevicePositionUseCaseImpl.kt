/*
 * Wraps the repository's device position, converted to a LatLng, in a successful Result.
 */
package fr.galrotec.data.aroundme.usecases

import fr.galrotec.domain.aroundme.usecase.GetDevicePositionUseCase
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.location.DevicePositionRepository
import javax.inject.Inject

internal class GetDevicePositionUseCaseImpl @Inject constructor(
	private val repository: DevicePositionRepository
) : GetDevicePositionUseCase {

	/**
	 * A missing position gives success(null), not a failure, so callers must check for null.
	 */
	override suspend fun invoke(): Result<LatLng?> {
		return Result.success(
			value = repository.getDevicePosition()
				?.let { LatLng(it.latitude, it.longitude) }
		)
	}
}
