/*
 * Non-suspending flow use case contract, with no parameters, typed on business POI detail result
 * values.
 */
package fr.galrotec.domain.aroundme.usecase;

import fr.galrotec.domain.aroundme.model.AroundMeBusinessPoiResult;
import fr.galrotec.library.core.domain.usecase.NoSuspendFlowUseCaseNoResultNoParams;

public interface ObserveBusinessPoiDetailsUseCase extends NoSuspendFlowUseCaseNoResultNoParams<AroundMeBusinessPoiResult> {
}
