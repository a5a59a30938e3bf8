/*
 * Flow use case contract typed on a static POI request and a list of PoiStatic values.
 */
package fr.galrotec.domain.aroundme.usecase;

import fr.galrotec.domain.aroundme.model.PoiStatic;
import fr.galrotec.domain.aroundme.model.StaticPoisRequest;
import fr.galrotec.library.core.domain.usecase.FlowUseCaseNoResultWithParams;

import java.util.List;

public interface GetAroundMeResultsPoiUseCase extends FlowUseCaseNoResultWithParams<StaticPoisRequest, List<? extends PoiStatic>> {
}
