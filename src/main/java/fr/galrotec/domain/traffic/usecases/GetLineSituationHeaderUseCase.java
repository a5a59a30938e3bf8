package fr.galrotec.domain.traffic.usecases;

import fr.galrotec.domain.traffic.models.TrafficLineSituationHeader;
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams;

/**
 * Interface of GetLineSituationHeaderUseCase
 */
public interface GetLineSituationHeaderUseCase extends UseCaseWithParams<String, TrafficLineSituationHeader> {
}
