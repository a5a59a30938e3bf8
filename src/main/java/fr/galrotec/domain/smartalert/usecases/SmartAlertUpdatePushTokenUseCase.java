/*
 * Declares a use-case type that specializes NoSuspendUseCaseNoResultWithParams with String, adding
 * no members.
 */
package fr.galrotec.domain.smartalert.usecases;

import fr.galrotec.library.core.domain.usecase.NoSuspendUseCaseNoResultWithParams;

public interface SmartAlertUpdatePushTokenUseCase extends NoSuspendUseCaseNoResultWithParams<String> { }
