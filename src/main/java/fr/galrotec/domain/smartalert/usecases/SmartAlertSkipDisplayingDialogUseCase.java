/*
 * Declares a use-case type that specializes UseCaseNoResultWithParams with SmartAlertDialogType,
 * like the display-later, never-display and should-display dialog use cases.
 */
package fr.galrotec.domain.smartalert.usecases;

import fr.galrotec.domain.smartalert.models.SmartAlertDialogType;
import fr.galrotec.library.core.domain.usecase.UseCaseNoResultWithParams;

public interface SmartAlertSkipDisplayingDialogUseCase extends UseCaseNoResultWithParams<SmartAlertDialogType> { }
