/*
 * Exposes the repository's event flow unchanged, so collectors see whatever event it currently
 * holds, or null when it holds none.
 */
package fr.galrotec.library.map.usecases

import com.calvevel.services.domain.fetchevents.model.EventDomain
import com.calvevel.services.domain.fetchevents.repository.EventsRepository
import fr.galrotec.domain.map.usecases.GetCurrentEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetCurrentEventImpl @Inject constructor(
    private val eventsRepository: EventsRepository,
) : GetCurrentEvent {
    override operator fun invoke(): Flow<EventDomain?> = eventsRepository.event
}
