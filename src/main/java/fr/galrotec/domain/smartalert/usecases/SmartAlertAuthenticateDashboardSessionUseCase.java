/*
 * Declares a use-case type that specializes UseCaseWithParams with String and Kotlin Unit.
 */
package fr.galrotec.domain.smartalert.usecases;

import fr.galrotec.library.core.domain.usecase.UseCaseWithParams;

import kotlin.Unit;

public interface SmartAlertAuthenticateDashboardSessionUseCase extends UseCaseWithParams<String, Unit> { }
