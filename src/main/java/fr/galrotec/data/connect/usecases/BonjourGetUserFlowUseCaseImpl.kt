/*
 * Exposes the user stream of the repository bound under BonjourAppAuth as a GetUserFlowUseCase, so
 * callers can observe user changes.
 */
package fr.galrotec.data.connect.usecases

import fr.galrotec.domain.authentication.annotations.BonjourAppAuth
import fr.galrotec.domain.authentication.models.UserDomain
import fr.galrotec.domain.authentication.repositories.AppAuthRepository
import fr.galrotec.domain.authentication.usecases.GetUserFlowUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class BonjourGetUserFlowUseCaseImpl @Inject constructor(
    @BonjourAppAuth private val repository: AppAuthRepository
) : GetUserFlowUseCase {

    /**
     * The flow is returned as is, with no switch to the IO context.
     */
    override suspend fun invoke(): Flow<UserDomain?> = repository.userFlow()
}
