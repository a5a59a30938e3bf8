/*
 * Fetches the tickets "display JO disclaimer" remote config value stored under the key in the
 * given param and converts it to its domain model. Any exception thrown by the reader or by the
 * mapping comes back as a failed Result instead of propagating.
 */
package fr.galrotec.library.remote.config.domain.usecases.tickets

import fr.galrotec.domain.remoteconfig.models.RemoteConfigObjectType
import fr.galrotec.domain.remoteconfig.tickets.models.TicketsDisplayJoDisclaimerDomain
import fr.galrotec.domain.remoteconfig.tickets.usecases.CheckRemoteConfigTicketsDisplayJoDisclaimerUseCase
import fr.galrotec.library.remote.config.models.toDomain
import fr.galrotec.library.remote.config.repository.tickets.TicketsRemoteConfigReader

import javax.inject.Inject

internal class CheckRemoteConfigTicketsDisplayJoDisclaimerUseCaseImpl @Inject constructor(
    private val ticketsRemoteConfigRepository: TicketsRemoteConfigReader
) : CheckRemoteConfigTicketsDisplayJoDisclaimerUseCase {

    /**
     * runCatching turns a thrown exception into Result.failure, so callers must check the Result
     * rather than catch anything.
     */
    override fun invoke(param: RemoteConfigObjectType<TicketsDisplayJoDisclaimerDomain>) = runCatching {
        // The key is taken from the param; the param's type argument only fixes the expected
        // result type.
        val response = ticketsRemoteConfigRepository.getDisplayJoDisclaimer(param.key)
        return@runCatching response.toDomain()
    }
}
