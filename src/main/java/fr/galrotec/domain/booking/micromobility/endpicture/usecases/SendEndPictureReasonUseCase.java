/*
 * Declares a use case that takes one end-ride picture reason and returns Kotlin Unit, so its
 * result carries no value.
 */
package fr.galrotec.domain.booking.micromobility.endpicture.usecases;

import fr.galrotec.domain.booking.micromobility.endpicture.models.MicromobilityEndRidePictureReasonDomain;
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams;

import kotlin.Unit;

public interface SendEndPictureReasonUseCase extends UseCaseWithParams<MicromobilityEndRidePictureReasonDomain, Unit> {
}
