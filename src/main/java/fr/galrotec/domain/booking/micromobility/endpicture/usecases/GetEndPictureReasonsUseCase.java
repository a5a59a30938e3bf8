/*
 * Declares a use case with no parameters whose result is a list of end-of-ride picture reasons;
 * the list may be typed with any subtype of the reason model.
 */
package fr.galrotec.domain.booking.micromobility.endpicture.usecases;

import fr.galrotec.domain.booking.micromobility.endpicture.models.MicromobilityEndRidePictureReasonDomain;
import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

import java.util.List;

public interface GetEndPictureReasonsUseCase extends UseCaseNoParams<List<? extends MicromobilityEndRidePictureReasonDomain>> {
}
