/*
 * Non-suspending flow use case contract, with no parameters, typed on static POI result values.
 */
package fr.galrotec.domain.aroundme.usecase;

import fr.galrotec.domain.aroundme.model.AroundMePoiStaticResult;
import fr.galrotec.library.core.domain.usecase.NoSuspendFlowUseCaseNoResultNoParams;

public interface ObserveAroundMeResultsPoiUseCase extends NoSuspendFlowUseCaseNoResultNoParams<AroundMePoiStaticResult> {
}
