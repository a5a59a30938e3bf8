/*
 * Declares a use-case type that specializes UseCaseWithParams with String for both type arguments.
 */
package fr.galrotec.domain.smartalert.usecases;

import fr.galrotec.library.core.domain.usecase.UseCaseWithParams;

public interface SmartAlertRegisterUseCase extends UseCaseWithParams<String, String> { }
