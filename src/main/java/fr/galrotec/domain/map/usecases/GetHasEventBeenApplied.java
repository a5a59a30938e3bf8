/*
 * Non-suspending flow use case contract without parameters, typed to Boolean.
 */
package fr.galrotec.domain.map.usecases;

import fr.galrotec.library.core.domain.usecase.NoSuspendFlowUseCaseNoResultNoParams;

public interface GetHasEventBeenApplied extends NoSuspendFlowUseCaseNoResultNoParams<Boolean> {
}
