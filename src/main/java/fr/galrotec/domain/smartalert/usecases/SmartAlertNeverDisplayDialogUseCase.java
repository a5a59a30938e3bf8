/*
 * Declares a use-case type that specializes NoSuspendUseCaseNoResultWithParams with
 * SmartAlertDialogType, sharing that parameter type with the display-later use case.
 */
package fr.galrotec.domain.smartalert.usecases;

import fr.galrotec.domain.smartalert.models.SmartAlertDialogType;
import fr.galrotec.library.core.domain.usecase.NoSuspendUseCaseNoResultWithParams;

public interface SmartAlertNeverDisplayDialogUseCase extends NoSuspendUseCaseNoResultWithParams<SmartAlertDialogType> { }
