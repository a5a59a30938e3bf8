/*
 * Declares a use-case type that specializes UseCaseNoParams with Kotlin Unit.
 */
package fr.galrotec.domain.smartalert.usecases;

import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

import kotlin.Unit;

public interface SmartAlertDeleteAccountUseCase extends UseCaseNoParams<Unit> { }
