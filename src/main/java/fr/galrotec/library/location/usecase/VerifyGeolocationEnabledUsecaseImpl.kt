/*
 * Reports whether the location provider is enabled. It reads the manager's flag inside withContext
 * on the provider's io context, so the calling coroutine suspends instead of reading it on its own
 * thread.
 */
package fr.galrotec.library.location.usecase

import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.location.FineGeoLocationManager

import javax.inject.Inject

import kotlinx.coroutines.withContext

internal class VerifyGeolocationEnabledUsecaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val geoLocationManager: FineGeoLocationManager,
) : VerifyGeolocationEnabledUsecase {
    override suspend operator fun invoke(): Boolean {
        return withContext(coroutineContextProvider.io) {
            geoLocationManager.isLocationProviderEnabled
        }
    }
}
