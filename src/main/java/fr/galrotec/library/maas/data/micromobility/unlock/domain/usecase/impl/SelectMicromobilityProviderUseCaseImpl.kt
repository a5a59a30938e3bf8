/*
 * Reads and writes the currently selected micromobility provider by delegating each call to the
 * provider selection repository, adding no logic of its own.
 */
package fr.galrotec.library.maas.data.micromobility.unlock.domain.usecase.impl

import fr.galrotec.domain.booking.micromobility.unlock.models.MicromobilityProviderWithType
import fr.galrotec.domain.booking.micromobility.unlock.usecases.SelectMicromobilityProviderUseCase
import fr.galrotec.library.maas.data.micromobility.unlock.data.repository.MicromobilityProviderSelectionRepository
import javax.inject.Inject

class SelectMicromobilityProviderUseCaseImpl @Inject constructor(val repository: MicromobilityProviderSelectionRepository) :
    SelectMicromobilityProviderUseCase {

    override suspend fun getMicromobilityProvider(): MicromobilityProviderWithType? {
        return repository.getMicromobilityProvider()
    }

    /**
     * A null provider is forwarded as it is, so the repository alone decides what a null selection
     * means.
     */
    override suspend fun setMicromobilityProvider(provider: MicromobilityProviderWithType?) {
        repository.setMicromobilityProvider(provider)
    }
}
