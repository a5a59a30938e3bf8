/*
 * Declares a use-case type that specializes NonSuspendUseCaseWithParams with PushMessage and
 * Boolean, adding no members.
 */
package fr.galrotec.domain.smartalert.usecases;

import fr.galrotec.domain.smartalert.models.PushMessage;
import fr.galrotec.library.core.domain.usecase.NonSuspendUseCaseWithParams;

public interface ShouldSendPushUseCase extends NonSuspendUseCaseWithParams<PushMessage, Boolean> { }
