package fr.galrotec.domain.traffic.usecases;

import fr.galrotec.domain.traffic.models.TrafficLineSituationDetails;
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams;

/**
 * Interface of GetTrafficLineSituationDetailsUseCase
 */
public interface GetTrafficLineSituationDetailsUseCase extends UseCaseWithParams<String, TrafficLineSituationDetails> {
}
