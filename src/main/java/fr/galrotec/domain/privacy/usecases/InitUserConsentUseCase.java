/*
 * Declares a use case based on NoSuspendUseCaseWithoutParams that returns only Unit.
 */
package fr.galrotec.domain.privacy.usecases;

import fr.galrotec.library.core.domain.usecase.NoSuspendUseCaseWithoutParams;

import kotlin.Unit;

public interface InitUserConsentUseCase extends NoSuspendUseCaseWithoutParams<Unit> {
}
