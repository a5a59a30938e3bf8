/*
 * Declares a use-case type that extends UseCaseNoResultNoParams without adding members.
 */
package fr.galrotec.domain.smartalert.usecases;

import fr.galrotec.library.core.domain.usecase.UseCaseNoResultNoParams;

public interface SmartAlertSetUpUseCase extends UseCaseNoResultNoParams { }
