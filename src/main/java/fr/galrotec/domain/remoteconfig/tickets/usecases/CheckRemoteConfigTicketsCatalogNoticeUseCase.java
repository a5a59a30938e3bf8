/*
 * Narrows NonSuspendUseCaseWithParams to an object-typed remote config key for
 * TicketsCatalogCategoryNoticesDomain and that domain type, so TicketsCatalogNotice.INSTANCE fits.
 */
package fr.galrotec.domain.remoteconfig.tickets.usecases;

import fr.galrotec.domain.remoteconfig.models.RemoteConfigObjectType;
import fr.galrotec.domain.remoteconfig.tickets.models.TicketsCatalogCategoryNoticesDomain;
import fr.galrotec.library.core.domain.usecase.NonSuspendUseCaseWithParams;

public interface CheckRemoteConfigTicketsCatalogNoticeUseCase extends NonSuspendUseCaseWithParams<RemoteConfigObjectType<TicketsCatalogCategoryNoticesDomain>, TicketsCatalogCategoryNoticesDomain> {
}
