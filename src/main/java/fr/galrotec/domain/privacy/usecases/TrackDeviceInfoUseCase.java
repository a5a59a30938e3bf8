/*
 * Declares a use case that takes no parameter and returns only Unit.
 */
package fr.galrotec.domain.privacy.usecases;

import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

import kotlin.Unit;

public interface TrackDeviceInfoUseCase extends UseCaseNoParams<Unit> {
}
