/*
 * Declares a use-case type that specializes UseCaseNoParams with Boolean.
 */
package fr.galrotec.domain.smartalert.usecases;

import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

public interface SmartAlertIsActivatedUseCase extends UseCaseNoParams<Boolean> {
}
