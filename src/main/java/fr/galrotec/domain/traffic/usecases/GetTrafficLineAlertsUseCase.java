package fr.galrotec.domain.traffic.usecases;

import fr.galrotec.domain.traffic.models.TrafficLineAlertDetails;
import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

import java.util.List;

/**
 * Interface of GetTrafficLineAlertsUseCase
 */
public interface GetTrafficLineAlertsUseCase extends UseCaseNoParams<List<? extends TrafficLineAlertDetails>> {
}
