package fr.galrotec.domain.traffic.usecases;

import fr.galrotec.domain.traffic.models.TrafficSituations;
import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

/**
 * Interface of GetTrafficLineSituationsUseCase
 */
public interface GetTrafficLineSituationsUseCase extends UseCaseNoParams<TrafficSituations> {
}
