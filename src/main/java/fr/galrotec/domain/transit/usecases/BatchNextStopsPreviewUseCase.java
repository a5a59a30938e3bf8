package fr.galrotec.domain.transit.usecases;

import fr.galrotec.domain.transit.models.TransitNextStopsInput;
import fr.galrotec.domain.transit.models.TransitNextStopsPreview;
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams;

import java.util.List;

/**
 * UseCase pour recuperer les previews de plusieurs stops en batch.
 */
public interface BatchNextStopsPreviewUseCase extends UseCaseWithParams<List<? extends TransitNextStopsInput>, List<? extends TransitNextStopsPreview>> {
}
