/*
 * Declares a parameterless use case whose value is the user's birthdate as a nullable Calendar.
 */
package fr.galrotec.domain.tickets.usecases.account

import fr.galrotec.library.core.domain.usecase.NoSuspendFlowUseCaseNoResultNoParams
import java.util.Calendar

interface GetUserBirthdateUseCase : NoSuspendFlowUseCaseNoResultNoParams<Calendar?>
