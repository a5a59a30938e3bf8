/*
 * Declares a use-case type that specializes NoSuspendUseCaseWithoutParams with String, adding no
 * members.
 */
package fr.galrotec.domain.smartalert.usecases;

import fr.galrotec.library.core.domain.usecase.NoSuspendUseCaseWithoutParams;

public interface SmartAlertTermsAndConditionsUrlUseCase extends NoSuspendUseCaseWithoutParams<String> { }
