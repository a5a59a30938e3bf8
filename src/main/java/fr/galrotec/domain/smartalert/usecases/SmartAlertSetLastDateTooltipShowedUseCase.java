/*
 * Declares a use-case type that extends NoSuspendUseCaseNoResultNoParams, adding no members of its
 * own.
 */
package fr.galrotec.domain.smartalert.usecases;

import fr.galrotec.library.core.domain.usecase.NoSuspendUseCaseNoResultNoParams;

public interface SmartAlertSetLastDateTooltipShowedUseCase extends NoSuspendUseCaseNoResultNoParams { }
