/*
 * Declares a use-case type that specializes NoSuspendUseCaseNoResultWithParams with PushMessage,
 * the same message type that ShouldSendPushUseCase takes.
 */
package fr.galrotec.domain.smartalert.usecases;

import fr.galrotec.domain.smartalert.models.PushMessage;
import fr.galrotec.library.core.domain.usecase.NoSuspendUseCaseNoResultWithParams;

public interface SmartAlertHandlePushUseCase extends NoSuspendUseCaseNoResultWithParams<PushMessage> { }
