/*
 * Narrows NonSuspendUseCaseWithParams to an object-typed remote config key for
 * TicketsCatalogProductsListNoticesDomain and that domain type, so
 * TicketsCatalogProductsNotice.INSTANCE fits its key type.
 */
package fr.galrotec.domain.remoteconfig.tickets.usecases;

import fr.galrotec.domain.remoteconfig.models.RemoteConfigObjectType;
import fr.galrotec.domain.remoteconfig.tickets.models.TicketsCatalogProductsListNoticesDomain;
import fr.galrotec.library.core.domain.usecase.NonSuspendUseCaseWithParams;

public interface CheckRemoteConfigTicketsCatalogProductsNoticeUseCase extends NonSuspendUseCaseWithParams<RemoteConfigObjectType<TicketsCatalogProductsListNoticesDomain>, TicketsCatalogProductsListNoticesDomain> {
}
