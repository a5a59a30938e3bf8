package fr.galrotec.domain.traffic.usecases;

import fr.galrotec.domain.traffic.models.TrafficLineAlertDetails;
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams;

import java.util.List;

/**
 * Interface of DeleteAlertUseCase
 */
public interface DeleteAlertUseCase extends UseCaseWithParams<String, List<? extends
        TrafficLineAlertDetails>> {
}
