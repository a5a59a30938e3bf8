/*
 * Looks up the terms-and-conditions-of-sale URL from remote config on the io context and wraps it
 * in a Result, turning a blank value into a failure.
 */
package fr.galrotec.library.maas.data.micromobility.unlock.domain.usecase.impl

import fr.galrotec.domain.booking.micromobility.unlock.usecases.GetBonjourTermsUrlUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.maas.data.common.repository.MaasRemoteConfigRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

class GetBonjourTermsUrlUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val maasRemoteConfigRepository: MaasRemoteConfigRepository
) : GetBonjourTermsUrlUseCase {
    override suspend fun invoke(): Result<String> {
        return withContext(coroutineContextProvider.io) {
            val url = maasRemoteConfigRepository.termsAndConditionsOfSaleUrl
            // A whitespace-only value such as "  " counts as blank, so it yields a failure
            // carrying a bare Exception with no message.
            if (url.isBlank()) {
                Result.failure(Exception())
            } else {
                Result.success(url)
            }
        }
    }
}
