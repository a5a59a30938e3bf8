/*
 * Forwards the POI tasks and the onItemsLoaded callback to the POI repository's loadPoiItems and
 * returns that call's result unchanged; this class adds no logic or threading.
 */
package fr.galrotec.library.poi.data.usecase

import fr.galrotec.domain.poi.models.PoiItems
import fr.galrotec.domain.poi.repositories.PoiTask
import fr.galrotec.domain.poi.usecases.GetPoiItemsUseCase
import fr.galrotec.library.poi.data.repository.PoiRepository
import javax.inject.Inject

class GetPoiItemsUseCaseImpl @Inject constructor(
    private val poiRepository: PoiRepository
) : GetPoiItemsUseCase {

    override operator fun invoke(tasks: Collection<PoiTask>, onItemsLoaded: (PoiItems) -> Unit) =
        poiRepository.loadPoiItems(tasks, onItemsLoaded)
}
