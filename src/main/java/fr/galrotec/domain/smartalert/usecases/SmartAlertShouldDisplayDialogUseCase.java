/*
 * Declares a use-case type that specializes UseCaseWithParams with SmartAlertDialogType and
 * Boolean, adding no members.
 */
package fr.galrotec.domain.smartalert.usecases;

import fr.galrotec.domain.smartalert.models.SmartAlertDialogType;
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams;

public interface SmartAlertShouldDisplayDialogUseCase extends UseCaseWithParams<SmartAlertDialogType, Boolean> { }
