/*
 * Narrows NonSuspendUseCaseWithParams to an object-typed remote config key for
 * TicketsReportIssueConfigDomain and that domain type, so TicketsReportIssueConfig.INSTANCE fits.
 */
package fr.galrotec.domain.remoteconfig.tickets.usecases;

import fr.galrotec.domain.remoteconfig.models.RemoteConfigObjectType;
import fr.galrotec.domain.remoteconfig.tickets.models.TicketsReportIssueConfigDomain;
import fr.galrotec.library.core.domain.usecase.NonSuspendUseCaseWithParams;

public interface CheckRemoteConfigTicketsReportIssueConfigUseCase extends NonSuspendUseCaseWithParams<RemoteConfigObjectType<TicketsReportIssueConfigDomain>, TicketsReportIssueConfigDomain> {
}
