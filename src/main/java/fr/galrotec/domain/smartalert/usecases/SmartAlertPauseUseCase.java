/*
 * Declares a use-case type that specializes UseCaseWithParams with PauseResumeActionType and
 * Kotlin Unit, mirroring SmartAlertResumeUseCase.
 */
package fr.galrotec.domain.smartalert.usecases;

import fr.galrotec.domain.smartalert.models.PauseResumeActionType;
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams;

import kotlin.Unit;

public interface SmartAlertPauseUseCase extends UseCaseWithParams<PauseResumeActionType, Unit> { }
