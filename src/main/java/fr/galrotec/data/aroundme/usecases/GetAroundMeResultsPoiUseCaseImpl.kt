package fr.galrotec.data.aroundme.usecases

import fr.galrotec.domain.aroundme.model.PoiStatic
import fr.galrotec.domain.aroundme.model.StaticPoisRequest
import fr.galrotec.domain.aroundme.repository.AroundMeResultsPoiRepository
import fr.galrotec.domain.aroundme.usecase.GetAroundMeResultsPoiUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetAroundMeResultsPoiUseCaseImpl @Inject constructor(
	private val contextProvider: CoroutineContextProvider,
	private val repository: AroundMeResultsPoiRepository,
) : GetAroundMeResultsPoiUseCase {

	override suspend fun invoke(request: StaticPoisRequest): Flow<List<PoiStatic>> {
		// The flow is cold, so the repository is only queried once it is collected. flowOn moves
		// that work onto io.
		return flow {
			// A. On interroge le Repository
			// Il renvoie 'Result<List<PoiStatic>>'
			val result = repository.getAroundMeResultsPoi(request)

			// B. On transforme le Result en une liste simple
			// - Si Succès : On prend la liste
			// - Si Échec : On prend une liste vide
			val pois = result.getOrElse { emptyList() }

			// Emits exactly one list, then completes. A failed repository call becomes an empty
			// list, so collectors cannot tell a failure from no results.
			emit(pois)
		}.flowOn(contextProvider.io)
	}
}
