/*
 * Declares the use case that checks a PasswordValidationModel and reports the outcome as
 * Result<Unit>.
 */
package fr.galrotec.feature.tickets.account.usecase

import fr.galrotec.feature.tickets.account.model.PasswordValidationModel
import fr.galrotec.library.core.domain.usecase.UseCaseWithParams

import kotlin.Unit

public interface ValidatePasswordUseCase : UseCaseWithParams<PasswordValidationModel, Unit>
