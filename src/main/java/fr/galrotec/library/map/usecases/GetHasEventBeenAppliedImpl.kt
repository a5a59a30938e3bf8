/*
 * Returns the repository's hasEventBeenApplied flow as it is, with no mapping, filtering or
 * context switch added.
 */
package fr.galrotec.library.map.usecases

import com.calvevel.services.domain.fetchevents.repository.EventsRepository
import fr.galrotec.domain.map.usecases.GetHasEventBeenApplied
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetHasEventBeenAppliedImpl @Inject constructor(
    private val eventsRepository: EventsRepository,
) : GetHasEventBeenApplied {
    override operator fun invoke(): Flow<Boolean> = eventsRepository.hasEventBeenApplied
}
