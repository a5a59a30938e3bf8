/*
 * Writes the user birthdate, which may be null, to the local tickets repository, switching to the
 * IO context from the injected provider first.
 */
package fr.galrotec.library.tickets.data.account.usecase

import fr.galrotec.domain.tickets.usecases.account.SetUserBirthdateUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.tickets.data.local.repository.TicketsLocalRepository
import kotlinx.coroutines.withContext
import java.util.Calendar
import javax.inject.Inject

class SetUserBirthdateUseCaseImpl @Inject constructor(
    private val repository: TicketsLocalRepository,
    private val coroutineContextProvider: CoroutineContextProvider
) : SetUserBirthdateUseCase {
    override suspend fun invoke(birthdate: Calendar?) = withContext(coroutineContextProvider.io) {
        repository.setUserBirthdate(birthdate)
        // Success is returned whenever the repository call returns; an exception it throws reaches
        // the caller rather than becoming a failed Result.
        return@withContext Result.success(Unit)
    }
}
