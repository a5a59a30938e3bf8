/*
 * Exposes the stored user birthdate as a Flow taken straight from the local tickets repository;
 * nothing is mapped, cached or moved to another dispatcher here.
 */
package fr.galrotec.library.tickets.data.account.usecase

import fr.galrotec.domain.tickets.usecases.account.GetUserBirthdateUseCase
import fr.galrotec.library.tickets.data.local.repository.TicketsLocalRepository
import kotlinx.coroutines.flow.Flow
import java.util.Calendar
import javax.inject.Inject

class GetUserBirthdateUseCaseImpl @Inject constructor(
    private val repository: TicketsLocalRepository,
) : GetUserBirthdateUseCase {

    override fun invoke(): Flow<Calendar?> {
        return repository.getUserBirthdate()
    }
}
