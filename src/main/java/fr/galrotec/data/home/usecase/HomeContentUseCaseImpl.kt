/*
 * Loads home content for where the device is now, working on the provider's io context. It asks
 * the position repository for the device position and, if there is one, passes its latitude and
 * longitude as a LatLng to the home content repository.
 */
package fr.galrotec.data.home.usecase

import fr.galrotec.domain.home.repository.HomeContentRepository
import fr.galrotec.domain.home.usecases.HomeContentUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.location.DevicePositionRepository

import javax.inject.Inject

import kotlinx.coroutines.withContext

class HomeContentUseCaseImpl @Inject constructor(
    private val contextProvider: CoroutineContextProvider,
    private val homeContentRepository: HomeContentRepository,
    private val devicePositionRepository: DevicePositionRepository,
) : HomeContentUseCase {
    override suspend fun invoke() {
        withContext(contextProvider.io) {
            // When no position comes back, the home content repository is never called and invoke
            // returns without loading anything.
            devicePositionRepository.getDevicePosition()?.let {
                homeContentRepository.homeContent(
                    LatLng(
                        latitude = it.latitude,
                        longitude = it.longitude,
                    )
                )
            }
        }
    }
}
