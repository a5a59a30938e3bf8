/*
 * Declares a use-case type that specializes UseCaseNoResultWithParams with NudgeShownParams.
 */
package fr.galrotec.domain.smartalert.usecases;

import fr.galrotec.library.core.domain.usecase.UseCaseNoResultWithParams;

public interface SmartAlertNudgeShownUseCase extends UseCaseNoResultWithParams<NudgeShownParams> { }
