/*
 * Suspends and returns the micromobility providers, or a failure, wrapped in a Result.
 */
package fr.galrotec.domain.booking.micromobility.unlock.usecases

import fr.galrotec.domain.booking.common.models.Provider

interface GetMicromobilityProvidersUseCase {
    suspend fun getMicromobilityProviders(): Result<List<Provider>>
}
