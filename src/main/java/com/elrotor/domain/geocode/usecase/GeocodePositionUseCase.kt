/*
 * Turns a location into addresses through the geocode repository, scoped to the application
 * environment currently selected in the config repository. Callers get a Result instead of an
 * exception, so lookup failures come back as values to inspect.
 */
package com.elrotor.domain.geocode.usecase

import com.elrotor.domain.appconfig.AppConfigRepository
import com.elrotor.domain.geocode.GeocodeRepository
import com.elrotor.domain.navigation.model.LocationDomain
import com.elrotor.domain.search.model.AddressesDomain
import kotlin.coroutines.cancellation.CancellationException

internal class GeocodePositionUseCase(
    private val geocodeRepository: GeocodeRepository,
    private val appConfigRepository: AppConfigRepository
) {
    /**
     * runCatching turns any exception from either call into a failed Result, except
     * CancellationException, which is rethrown.
     */
    suspend operator fun invoke(location: LocationDomain): Result<AddressesDomain> = runCatching {
        // The environment is read again on each invocation rather than cached in this class.
        geocodeRepository.geocodePosition(
            appConfigRepository.selectedApplicationEnvironment(),
            location
        )
    }.onFailure { if (it is CancellationException) throw it }
}
