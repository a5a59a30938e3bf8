/*
 * Declares a use-case type that specializes NoSuspendFlowUseCaseNoResultNoParams with Boolean,
 * adding no members.
 */
package fr.galrotec.domain.smartalert.usecases;

import fr.galrotec.library.core.domain.usecase.NoSuspendFlowUseCaseNoResultNoParams;

public interface SmartAlertShouldDisplayBadgeMenuUseCase extends NoSuspendFlowUseCaseNoResultNoParams<Boolean> { }
