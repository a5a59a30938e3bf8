/*
 * Declares a use case that takes a Boolean and returns only Unit, based on
 * NonSuspendUseCaseWithParams.
 */
package fr.galrotec.domain.privacy.usecases;

import fr.galrotec.library.core.domain.usecase.NonSuspendUseCaseWithParams;

import kotlin.Unit;

public interface PrivacyCrashReportingUseCase extends NonSuspendUseCaseWithParams<Boolean, Unit> {
}
