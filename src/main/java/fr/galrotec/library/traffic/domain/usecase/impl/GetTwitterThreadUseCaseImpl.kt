/*
 * Fetches a Twitter thread by passing the given string to the repository, with the call run on the
 * I/O coroutine context from the injected provider.
 */
package fr.galrotec.library.traffic.domain.usecase.impl

import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.traffic.domain.model.TwitterThread
import fr.galrotec.library.traffic.domain.repository.TwitterThreadRepository
import fr.galrotec.library.traffic.domain.usecase.GetTwitterThreadUseCase
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class GetTwitterThreadUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val twitterThreadRepository: TwitterThreadRepository,
) : GetTwitterThreadUseCase {
    override suspend operator fun invoke(param: String): Result<TwitterThread> =
        withContext(coroutineContextProvider.io) {
            // The param is passed unchanged, and the repository's Result, success or failure, is
            // returned as it is.
            twitterThreadRepository.getTwitterThread(param)
        }
}
