/*
 * Loads business POI details by ID on the provider's io context, rejecting a blank ID before the
 * repository is consulted.
 */
package fr.galrotec.data.aroundme.usecases

import fr.galrotec.domain.aroundme.model.BusinessPoiDetails
import fr.galrotec.domain.aroundme.repository.BusinessPoiDetailsRepository
import fr.galrotec.domain.aroundme.usecase.GetBusinessPoiDetailsUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

class GetBusinessPoiDetailsUseCaseImpl @Inject constructor(
	private val contextProvider: CoroutineContextProvider,
	private val repository: BusinessPoiDetailsRepository
) : GetBusinessPoiDetailsUseCase {
	override suspend operator fun invoke(poiId: String): Result<BusinessPoiDetails> =
		withContext(contextProvider.io) {
			// isBlank treats empty and whitespace-only IDs such as "  " alike; they yield a failed
			// Result rather than a thrown exception.
			if (poiId.isBlank()) {
				return@withContext Result.failure(Throwable("Expected failure when POI ID is invalid"))
			}
			repository.loadBusinessPoiDetails(poiId)
		}
}
