/*
 * Declares a use-case type that specializes NoSuspendFlowUseCaseNoResultNoParams with
 * SmartAlertHomeDetails, adding no members.
 */
package fr.galrotec.domain.smartalert.usecases;

import fr.galrotec.domain.smartalert.models.SmartAlertHomeDetails;
import fr.galrotec.library.core.domain.usecase.NoSuspendFlowUseCaseNoResultNoParams;

public interface SmartAlertHomeDetailsUseCase extends NoSuspendFlowUseCaseNoResultNoParams<SmartAlertHomeDetails> {
}
