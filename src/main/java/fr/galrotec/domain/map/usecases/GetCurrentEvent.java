/*
 * Contract for a non-suspending flow use case without parameters, typed to EventDomain; adds no
 * members.
 */
package fr.galrotec.domain.map.usecases;

import com.calvevel.services.domain.fetchevents.model.EventDomain;

import fr.galrotec.library.core.domain.usecase.NoSuspendFlowUseCaseNoResultNoParams;

public interface GetCurrentEvent extends NoSuspendFlowUseCaseNoResultNoParams<EventDomain> {
}
