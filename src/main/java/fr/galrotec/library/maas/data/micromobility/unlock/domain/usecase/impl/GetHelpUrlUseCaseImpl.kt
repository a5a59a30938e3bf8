/*
 * Returns the scan FAQ URL straight from remote config, without switching coroutine context and
 * without checking it, so a blank value reaches the caller as it is.
 */
package fr.galrotec.library.maas.data.micromobility.unlock.domain.usecase.impl

import fr.galrotec.domain.booking.micromobility.unlock.usecases.GetHelpUrlUseCase
import fr.galrotec.library.maas.data.common.repository.MaasRemoteConfigRepository
import javax.inject.Inject

class GetHelpUrlUseCaseImpl @Inject constructor(
    private val maasRemoteConfigRepository: MaasRemoteConfigRepository
) : GetHelpUrlUseCase {
    override suspend fun getHelpUrl(): String {
        return maasRemoteConfigRepository.scanFaqUrl
    }
}
