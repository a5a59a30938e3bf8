/*
 * Saves the given user info through the tickets update-user repository, switching to the injected
 * provider's IO context for the call.
 */
package fr.galrotec.feature.tickets.account.usecase

import fr.galrotec.domain.idfmconnect.models.IdfmUserDomain
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.tickets.data.account.repository.TicketsUpdateUserRepository

import javax.inject.Inject

import kotlin.Result
import kotlin.Unit

import kotlinx.coroutines.withContext

/**
 * Change the user info.
 */
public class UpdateUserInfoUseCaseLegacyImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val ticketsUpdateUserRepository: TicketsUpdateUserRepository,
) : UpdateUserInfoUseCase {
    override suspend operator fun invoke(params: IdfmUserDomain): Result<Unit> =
        withContext(coroutineContextProvider.io) {
            // The whole IdfmUserDomain is passed through, and the repository's Result is returned
            // unchanged.
            ticketsUpdateUserRepository.updateUserInfo(params)
        }
}
