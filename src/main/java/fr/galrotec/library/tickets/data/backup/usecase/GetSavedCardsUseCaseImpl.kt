/*
 * Fetches the saved cards for the source type held in the @DematSupportInstalled preference,
 * working on the IO context, and turns the repository's result type into a Kotlin Result. The
 * stored string is parsed into a SourceTypeDomain constant before anything else. If the text
 * matches no constant, the call ends early with a failure and the repository is not called.
 * Otherwise each repository outcome maps to either a success with the card list or a failure
 * carrying a message.
 */
package fr.galrotec.library.tickets.data.backup.usecase

import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.models.backup.SavedCardDomain
import fr.galrotec.domain.tickets.usecases.backup.GetSavedCardsUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.prefs.StringPreference
import fr.galrotec.library.tickets.data.backup.model.TicketsGetSavedCardsResult
import fr.galrotec.library.tickets.data.backup.repository.TicketsBackupRepository
import fr.galrotec.library.tickets.data.pref.DematSupportInstalled
import kotlinx.coroutines.withContext
import javax.inject.Inject

class GetSavedCardsUseCaseImpl @Inject constructor(
    private val contextProvider: CoroutineContextProvider,
    @DematSupportInstalled private val dematSupportInstalled: StringPreference,
    private val saveRepository: TicketsBackupRepository,
) : GetSavedCardsUseCase {
    override suspend fun invoke(sourceType: SourceTypeDomain): Result<List<SavedCardDomain>> {
        return withContext(contextProvider.io) {

            // Enum valueOf throws IllegalArgumentException when the text is not exactly the name
            // of a constant, which is case-sensitive, so that case becomes the No source type
            // failure.
            val sourceType = try {
                SourceTypeDomain
                    .valueOf("${dematSupportInstalled.get()}")
            } catch (_: IllegalArgumentException) {
                return@withContext Result.failure(IllegalStateException("No source type"))
            }

            // Used as the lambda's result without an else branch, this when has to cover all four
            // result subtypes.
            when (val getSavedCardsResult = saveRepository.getSavedCards(sourceType)) {
                is TicketsGetSavedCardsResult.Success -> {
                    Result.success(getSavedCardsResult.content)
                }

                is TicketsGetSavedCardsResult.Error -> {
                    // Only this branch passes on the repository's own message; the other two
                    // failures use fixed texts.
                    Result.failure(IllegalAccessException(getSavedCardsResult.message))
                }

                is TicketsGetSavedCardsResult.NetworkError -> {
                    Result.failure(IllegalAccessException("Network Error"))
                }

                is TicketsGetSavedCardsResult.TokenError -> {
                    Result.failure(IllegalAccessException("Account Token Error"))
                }
            }
        }
    }
}
