/*
 * Declares a use-case type that specializes NoSuspendUseCaseNoResultWithParams with
 * SmartAlertDialogType, so callers pass one of its two dialogs.
 */
package fr.galrotec.domain.smartalert.usecases;

import fr.galrotec.domain.smartalert.models.SmartAlertDialogType;
import fr.galrotec.library.core.domain.usecase.NoSuspendUseCaseNoResultWithParams;

public interface SmartAlertDisplayDialogLaterUseCase extends NoSuspendUseCaseNoResultWithParams<SmartAlertDialogType> { }
