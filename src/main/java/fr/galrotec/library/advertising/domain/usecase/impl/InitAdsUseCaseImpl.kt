/*
 * Runs the ads SDK initialization on the io context from coroutineContextProvider and wraps the
 * outcome in a Result. Any Throwable thrown by initializeCustomAdsSdk becomes Result.failure
 * instead of propagating to the caller.
 */
package fr.galrotec.library.advertising.domain.usecase.impl

import fr.galrotec.library.advertising.domain.repository.AdsRepository
import fr.galrotec.library.advertising.domain.usecase.InitAdsUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class InitAdsUseCaseImpl @Inject constructor(
    private val adsRepository: AdsRepository,
    private val coroutineContextProvider: CoroutineContextProvider
) : InitAdsUseCase {
    override suspend operator fun invoke(params: InitAdsUseCase.Params): Result<Unit> {
        return withContext(coroutineContextProvider.io) {
            try {
                adsRepository.initializeCustomAdsSdk(params.isConsent)
                Result.success(Unit)
            } catch (ex: Throwable) {
                Result.failure(ex)
            }
        }
    }
}
