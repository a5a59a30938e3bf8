/*
 * Looks up the device position and, when one is known, asks the around-me content repository to
 * load content for that point, all on the IO context.
 */
package fr.galrotec.data.aroundme.usecases

import fr.galrotec.domain.aroundme.repository.AroundMeContentRepository
import fr.galrotec.domain.aroundme.usecase.AroundMeContentUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.location.DevicePositionRepository

import javax.inject.Inject

import kotlinx.coroutines.withContext

class AroundMeContentUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val aroundMeContentRepository: AroundMeContentRepository,
    private val devicePositionRepository: DevicePositionRepository,
) : AroundMeContentUseCase {

    override suspend operator fun invoke() {
        // Both the position lookup and the content load run on the provider's io context rather
        // than the caller's.
        withContext(coroutineContextProvider.io) {
            val devicePosition = devicePositionRepository.getDevicePosition()
            // A null position skips the load entirely, and invoke then finishes with no error and
            // no signal.
            devicePosition?.let {
                aroundMeContentRepository.aroundMeContent(LatLng(it.latitude, it.longitude))
            }
        }
    }

}
