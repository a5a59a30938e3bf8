/*
 * Reads the report-issue configuration under the key of the given remote-config object type and
 * returns its domain form, TicketsReportIssueConfigDomain, inside a Result.
 */
package fr.galrotec.library.remote.config.domain.usecases.tickets

import fr.galrotec.domain.remoteconfig.models.RemoteConfigObjectType
import fr.galrotec.domain.remoteconfig.tickets.models.TicketsReportIssueConfigDomain
import fr.galrotec.domain.remoteconfig.tickets.usecases.CheckRemoteConfigTicketsReportIssueConfigUseCase
import fr.galrotec.library.remote.config.models.toDomain
import fr.galrotec.library.remote.config.repository.tickets.TicketsRemoteConfigReader

import javax.inject.Inject

class CheckRemoteConfigTicketsReportIssueUseCaseImpl @Inject constructor(
    private val ticketsRemoteConfigRepository: TicketsRemoteConfigReader,
) : CheckRemoteConfigTicketsReportIssueConfigUseCase {

    override operator fun invoke(
        param: RemoteConfigObjectType<TicketsReportIssueConfigDomain>,
    ): Result<TicketsReportIssueConfigDomain> = runCatching {
        ticketsRemoteConfigRepository.getReportIssueConfig(param.key).toDomain()
    }
}
