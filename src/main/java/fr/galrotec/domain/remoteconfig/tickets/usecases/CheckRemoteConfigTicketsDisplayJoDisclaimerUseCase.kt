/*
 * Use case contract built on NonSuspendUseCaseWithParams and typed with two types: a
 * RemoteConfigObjectType wrapping the disclaimer settings, and the plain
 * TicketsDisplayJoDisclaimerDomain.
 */
package fr.galrotec.domain.remoteconfig.tickets.usecases

import fr.galrotec.domain.remoteconfig.models.RemoteConfigObjectType
import fr.galrotec.domain.remoteconfig.tickets.models.TicketsDisplayJoDisclaimerDomain
import fr.galrotec.library.core.domain.usecase.NonSuspendUseCaseWithParams

interface CheckRemoteConfigTicketsDisplayJoDisclaimerUseCase : NonSuspendUseCaseWithParams<RemoteConfigObjectType<TicketsDisplayJoDisclaimerDomain>, TicketsDisplayJoDisclaimerDomain>
