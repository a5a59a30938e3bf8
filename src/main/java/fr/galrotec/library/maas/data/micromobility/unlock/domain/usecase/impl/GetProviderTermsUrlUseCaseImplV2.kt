/*
 * Reads the provider terms URL stored with the local order data on the io context and returns it
 * as a Result, failing when the stored URL is blank.
 */
package fr.galrotec.library.maas.data.micromobility.unlock.domain.usecase.impl

import fr.galrotec.domain.booking.micromobility.unlock.usecases.GetProviderTermsUrlUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.maas.data.localdata.repository.MaasDataLocalRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

class GetProviderTermsUrlUseCaseImplV2 @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val localMaasDataLocalRepository: MaasDataLocalRepository
) : GetProviderTermsUrlUseCase {

    override suspend operator fun invoke(): Result<String> {
        return withContext(coroutineContextProvider.io) {
            val termsUrl = localMaasDataLocalRepository.localOrderData.termsUrl
            // An empty or whitespace-only termsUrl gives a failure holding a bare Exception, so
            // callers never receive a blank link as a success.
            if (termsUrl.isBlank()) {
                Result.failure(Exception())
            } else {
                Result.success(termsUrl)
            }
        }
    }
}
