/*
 * Looks up the stores for one reward and orders them nearest first from the device's position. It
 * runs on the IO context and fails when the repository is not initialized or no device position is
 * available. A failure from the store fetch itself is passed on as is, while a fetch lasting over
 * three seconds fails with a TimeoutException.
 */
package fr.galrotec.library.smartalert.usecases

import fr.galrotec.domain.smartalert.models.Store
import fr.galrotec.domain.smartalert.usecases.SmartAlertFetchStoresRewardUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.core.geo.computeDistanceTo
import fr.galrotec.library.location.DevicePositionRepository
import fr.galrotec.library.smartalert.repositories.SmartAlertRepository
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.TimeoutException
import javax.inject.Inject

class SmartAlertFetchStoresRewardUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val smartAlertRepository: SmartAlertRepository,
    private val devicePositionRepository: DevicePositionRepository,
) :
    SmartAlertFetchStoresRewardUseCase {

    override suspend fun invoke(rewardId: String): Result<List<Store>> =
        withContext(coroutineContextProvider.io) {
            if (!smartAlertRepository.isInitialized()) {
                return@withContext Result.failure(IllegalStateException("SDK is not initialized"))
            }
            val currentPosition = devicePositionRepository.getDevicePosition()
                ?: return@withContext Result.failure(Throwable("La position n'a pas pu être récupérée"))
            // Stores sorted by distance to the device; null result means timeout
            withTimeoutOrNull(3000) {
                smartAlertRepository.fetchStoresOfReward(rewardId, currentPosition)
                    .map { stores ->
                        val location = LatLng(currentPosition.latitude, currentPosition.longitude)
                        // The distance is computed for each store against the device position, and
                        // sortedBy keeps the fetched order for stores at equal distance.
                        stores.sortedBy {
                            location.computeDistanceTo(
                                LatLng(
                                    it.latitude,
                                    it.longitude
                                )
                            )
                        }
                    }
            } ?: Result.failure(TimeoutException())
        }
}
