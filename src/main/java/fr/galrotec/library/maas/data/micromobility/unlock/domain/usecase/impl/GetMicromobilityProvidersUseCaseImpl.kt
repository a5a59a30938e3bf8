/*
 * Fetches the list of micromobility providers from the providers repository on the io context.
 */
package fr.galrotec.library.maas.data.micromobility.unlock.domain.usecase.impl

import fr.galrotec.domain.booking.common.models.Provider
import fr.galrotec.domain.booking.micromobility.unlock.repositories.MicromobilityProvidersRepository
import fr.galrotec.domain.booking.micromobility.unlock.usecases.GetMicromobilityProvidersUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

class GetMicromobilityProvidersUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val providersRepository: MicromobilityProvidersRepository
) : GetMicromobilityProvidersUseCase {
    override suspend fun getMicromobilityProviders(): Result<List<Provider>> {
        // The repository's Result is returned unchanged, so its failures reach the caller as they
        // are; withContext only moves where the call runs.
        return withContext(coroutineContextProvider.io) {
            providersRepository.getMicromobilityProviders()
        }
    }
}
