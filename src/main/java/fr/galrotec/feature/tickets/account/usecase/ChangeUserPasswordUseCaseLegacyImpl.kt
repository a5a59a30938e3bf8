/*
 * Changes the user's password by passing the old and new values to the tickets update-user
 * repository, on the IO context from the injected provider.
 */
package fr.galrotec.feature.tickets.account.usecase

import fr.galrotec.feature.tickets.account.model.ChangePasswordModel
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.tickets.data.account.repository.TicketsUpdateUserRepository

import javax.inject.Inject

import kotlin.Result
import kotlin.Unit

import kotlinx.coroutines.withContext

/**
 * Change the user password.
 */
public class ChangeUserPasswordUseCaseLegacyImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val ticketsUpdateUserRepository: TicketsUpdateUserRepository,
) : ChangeUserPasswordUseCase {
    /**
     * The repository's Result is returned as it is; nothing here checks or transforms the
     * passwords, so any validation has to happen before this call.
     */
    override suspend operator fun invoke(params: ChangePasswordModel): Result<Unit> =
        withContext(coroutineContextProvider.io) {
            ticketsUpdateUserRepository.changePassword(
                oldPassword = params.oldPassword,
                newPassword = params.newPassword,
            )
        }
}
