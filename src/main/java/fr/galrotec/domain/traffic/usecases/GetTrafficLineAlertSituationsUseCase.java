package fr.galrotec.domain.traffic.usecases;

import fr.galrotec.domain.traffic.models.TrafficLineSituation;
import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

import java.util.List;

/**
 * Interface of GetTrafficLineAlertSituationsUseCase
 */
public interface GetTrafficLineAlertSituationsUseCase extends UseCaseNoParams<List<? extends TrafficLineSituation>> {
}
