/*
 * Use case parameterised with ItinerarySearchData and ItinerarySearchResult through its flow-based
 * supertype; it declares no members itself.
 */
package fr.galrotec.domain.itineraries.usecase;

import fr.galrotec.domain.itineraries.model.ItinerarySearchData;
import fr.galrotec.domain.itineraries.model.search.ItinerarySearchResult;
import fr.galrotec.library.core.domain.usecase.FlowUseCaseNoResultWithParams;

public interface GetItinerarySearchUseCase extends FlowUseCaseNoResultWithParams<ItinerarySearchData, ItinerarySearchResult> {
}
