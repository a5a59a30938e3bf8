/*
 * Declares a use-case type that extends NoSuspendUseCaseNoResultNoParams without adding members.
 */
package fr.galrotec.domain.smartalert.usecases;

import fr.galrotec.library.core.domain.usecase.NoSuspendUseCaseNoResultNoParams;

public interface SmartAlertOnboardingConsultedUseCase extends NoSuspendUseCaseNoResultNoParams {}
