package fr.galrotec.library.remote.config.domain.usecases.tickets

import fr.galrotec.domain.remoteconfig.models.RemoteConfigObjectType
import fr.galrotec.domain.remoteconfig.tickets.models.TicketsCatalogCategoryNoticesDomain
import fr.galrotec.domain.remoteconfig.tickets.usecases.CheckRemoteConfigTicketsCatalogNoticeUseCase
import fr.galrotec.library.remote.config.models.toDomain
import fr.galrotec.library.remote.config.repository.tickets.TicketsRemoteConfigReader

import javax.inject.Inject

class CheckRemoteConfigTicketsCatalogNoticeUseCaseImpl @Inject constructor(
    private val ticketsRemoteConfigRepository: TicketsRemoteConfigReader,
) : CheckRemoteConfigTicketsCatalogNoticeUseCase {

    override operator fun invoke(
        param: RemoteConfigObjectType<TicketsCatalogCategoryNoticesDomain>,
    ): Result<TicketsCatalogCategoryNoticesDomain> = runCatching {
        // runCatching turns any exception from the lookup or the conversion into a failed Result
        // rather than throwing it to the caller.
        ticketsRemoteConfigRepository.getCatalogNotice(param.key).toDomain()
    }
}
