/*
 * Declares a use-case type that specializes UseCaseNoParams with String.
 */
package fr.galrotec.domain.smartalert.usecases;

import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

public interface SmartAlertAnonymousRegisterUseCase extends UseCaseNoParams<String> {
}
