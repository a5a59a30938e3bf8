/*
 * Blacklists a card through the backup repository on the IO context and maps the result to an
 * Either. A token error triggers one login and one retry. A failed login gives LoginError, and any
 * other failure gives GenericError.
 */
package fr.galrotec.library.tickets.data.backup.usecase

import arrow.core.Either

import fr.galrotec.domain.authentication.usecases.AppAuthLoginUseCase
import fr.galrotec.domain.tickets.usecases.backup.BlacklistCardUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.idfmconnect.di.IdfmConnectModule
import fr.galrotec.library.tickets.data.backup.model.TicketsBlacklistCardResult
import fr.galrotec.library.tickets.data.backup.repository.TicketsBackupRepository

import javax.inject.Inject

import kotlinx.coroutines.withContext

class BlacklistCardUseCaseImpl @Inject constructor(
    private val repository: TicketsBackupRepository,
    @IdfmConnectModule.IdfmAppAuth private val loginUseCase: AppAuthLoginUseCase,
    private val coroutineContextProvider: CoroutineContextProvider,
) : BlacklistCardUseCase {
    override suspend fun invoke(param: BlacklistCardUseCase.Param): Either<BlacklistCardUseCase.Error, Unit> {
        return withContext(coroutineContextProvider.io) {
            // The repository gets the raw id inside calypsoId, plus the flag saying whether the
            // blacklisting comes from a theft.
            when (repository.blacklistCard(param.calypsoId.id, param.isBlackListIsFromStolen)) {
                is TicketsBlacklistCardResult.Success -> {
                    Either.Right(Unit)
                }

                is TicketsBlacklistCardResult.TokenError -> {
                    // Log in again, then retry once
                    val tokens = loginUseCase().getOrElse { return@withContext Either.Left(BlacklistCardUseCase.Error.LoginError) }
                    // Retries with the same id and flag exactly once, so any result but Success,
                    // including a second TokenError, ends as GenericError rather than looping.
                    when (repository.blacklistCard(param.calypsoId.id, param.isBlackListIsFromStolen)) {
                        is TicketsBlacklistCardResult.Success -> Either.Right(tokens)
                        else -> Either.Left(BlacklistCardUseCase.Error.GenericError)
                    }
                }
                else -> {
                    // Every result other than Success or TokenError maps to GenericError, and the
                    // call is not attempted again.
                    Either.Left(BlacklistCardUseCase.Error.GenericError)
                }
            }
        }
    }

}
