package fr.galrotec.domain.poi.usecases

import fr.galrotec.domain.poi.models.PoiItems
import fr.galrotec.domain.poi.repositories.PoiTask

/**
 * Use case to get the POIs
 */
interface GetPoiItemsUseCase {
    /**
     * Results arrive through onItemsLoaded rather than being returned, since invoke returns Unit.
     */
    operator fun invoke(
        tasks: Collection<PoiTask>,
        onItemsLoaded: (PoiItems) -> Unit,
    )
}
