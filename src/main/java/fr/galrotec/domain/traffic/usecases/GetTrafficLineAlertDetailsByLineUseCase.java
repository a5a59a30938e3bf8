package fr.galrotec.domain.traffic.usecases;

import fr.galrotec.domain.traffic.models.TrafficLineAlertDetails;
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams;

/**
 * Interface of GetTrafficLineAlertDetailsByLineUseCase
 */
public interface GetTrafficLineAlertDetailsByLineUseCase extends UseCaseWithParams<String, TrafficLineAlertDetails> {
}
