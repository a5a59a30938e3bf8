/*
 * Fetches Vélib' info for the given string input from the docking-stations repository on the IO
 * context and returns the repository's Result, success or failure, unchanged; the caller then
 * resumes on its own context.
 */
package fr.galrotec.library.poi.data.usecase

import fr.galrotec.domain.poi.models.VelibInfo
import fr.galrotec.domain.poi.usecases.GetVelibInfoUseCase
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.poi.data.repository.PoiDockingStationsRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

class GetVelibInfoUseCaseImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val poiDockingStationsRepository: PoiDockingStationsRepository
) : GetVelibInfoUseCase {

    override suspend operator fun invoke(input: String): Result<VelibInfo> = withContext(coroutineContextProvider.io) {
        poiDockingStationsRepository.loadVelibInfo(input)
    }
}
