/*
 * Fetches the catalog products-list notice under the given remote-config key and maps it to
 * TicketsCatalogProductsListNoticesDomain, returning it as a Result.
 */
package fr.galrotec.library.remote.config.domain.usecases.tickets

import fr.galrotec.domain.remoteconfig.models.RemoteConfigObjectType
import fr.galrotec.domain.remoteconfig.tickets.models.TicketsCatalogProductsListNoticesDomain
import fr.galrotec.domain.remoteconfig.tickets.usecases.CheckRemoteConfigTicketsCatalogProductsNoticeUseCase
import fr.galrotec.library.remote.config.models.toDomain
import fr.galrotec.library.remote.config.repository.tickets.TicketsRemoteConfigReader

import javax.inject.Inject

class CheckRemoteConfigTicketsCatalogProductsNoticeUseCaseImpl @Inject constructor(
    private val ticketsRemoteConfigRepository: TicketsRemoteConfigReader,
) : CheckRemoteConfigTicketsCatalogProductsNoticeUseCase {

    override operator fun invoke(
        param: RemoteConfigObjectType<TicketsCatalogProductsListNoticesDomain>,
    ): Result<TicketsCatalogProductsListNoticesDomain> = runCatching {
        ticketsRemoteConfigRepository.getCatalogProductsNotice(param.key).toDomain()
    }
}
