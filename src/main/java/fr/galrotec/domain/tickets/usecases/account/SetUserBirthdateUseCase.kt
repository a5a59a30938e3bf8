/*
 * Declares a use case that takes a nullable Calendar birthdate and returns Unit.
 */
package fr.galrotec.domain.tickets.usecases.account

import fr.galrotec.library.core.domain.usecase.UseCaseWithParams
import java.util.Calendar

interface SetUserBirthdateUseCase : UseCaseWithParams<Calendar?, Unit>
