/*
 * Loads the cards linked to the installed support from the backup repository and turns each
 * repository result into an Either holding either a use-case error or the card list. The source
 * type is read from a string preference and must parse before any repository call. A token error
 * triggers one login and one retried request, so the repository is called at most twice per
 * invocation.
 */
package fr.galrotec.library.tickets.data.backup.usecase

import arrow.core.Either

import fr.galrotec.domain.authentication.usecases.AppAuthLoginUseCase
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.models.backup.AssociatedCardDomain
import fr.galrotec.domain.tickets.usecases.backup.GetAssociatedCardsUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.prefs.StringPreference
import fr.galrotec.library.idfmconnect.di.IdfmConnectModule
import fr.galrotec.library.tickets.data.backup.model.TicketsGetAssociatedCardsResult
import fr.galrotec.library.tickets.data.backup.repository.TicketsBackupRepository
import fr.galrotec.library.tickets.data.pref.DematSupportInstalled

import javax.inject.Inject

import kotlinx.coroutines.withContext

class GetAssociatedCardsUseCaseImpl @Inject constructor(
    private val contextProvider: CoroutineContextProvider,
    @param:DematSupportInstalled
    private val dematSupportInstalled: StringPreference,
    private val backupRepository: TicketsBackupRepository,
    @param:IdfmConnectModule.IdfmAppAuth
    private val loginUseCase: AppAuthLoginUseCase,
) : GetAssociatedCardsUseCase {

    /**
     * All the work runs on the io context from the provider, including the preference read, the
     * login and both repository calls.
     */
    override suspend operator fun invoke():
        Either<GetAssociatedCardsUseCase.Error, List<AssociatedCardDomain>> =
        withContext(contextProvider.io) {
            val sourceType = try {
                // valueOf needs an exact, case-sensitive match, so a stored string that names no
                // SourceTypeDomain constant throws. The call then ends with GenericError before
                // the repository is touched.
                SourceTypeDomain.valueOf(dematSupportInstalled.get().toString())
            } catch (e: IllegalArgumentException) {
                return@withContext Either.Left(GetAssociatedCardsUseCase.Error.GenericError("No source type"))
            }

            when (val result = backupRepository.getAssociatedCards(sourceType)) {
                is TicketsGetAssociatedCardsResult.Error ->
                    Either.Left(GetAssociatedCardsUseCase.Error.GenericError(result.message))
                TicketsGetAssociatedCardsResult.NetworkError ->
                    Either.Left(GetAssociatedCardsUseCase.Error.GenericError("Network Error"))
                is TicketsGetAssociatedCardsResult.Success ->
                    Either.Right(result.content)
                TicketsGetAssociatedCardsResult.TokenError -> {
                    // If login fails, the call stops with LoginError and the request is not
                    // retried.
                    loginUseCase()
                        .onFailure { return@withContext Either.Left(GetAssociatedCardsUseCase.Error.LoginError) }
                    // There is only one retry: a second TokenError, like any other non-success,
                    // becomes GenericError carrying the result's toString text.
                    when(val retriedResult = backupRepository.getAssociatedCards(sourceType)) {
                        is TicketsGetAssociatedCardsResult.Success ->
                            Either.Right(retriedResult.content)
                        else -> Either.Left(GetAssociatedCardsUseCase.Error.GenericError(retriedResult.toString()))
                    }
                }
            }
        }
}
