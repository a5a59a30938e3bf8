/*
 * Fetches the BONJOUR client's events on the IO context and saves the first visible one in the
 * repository.
 */
package fr.galrotec.library.map.usecases

import com.calvevel.common.model.EventClient
import com.calvevel.services.domain.fetchevents.repository.EventsRepository
import fr.galrotec.domain.map.usecases.FetchEvent
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

class FetchEventImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val eventsRepository: EventsRepository,
) : FetchEvent {
    override suspend operator fun invoke(): Unit = withContext(coroutineContextProvider.io) {
        val events = eventsRepository.fetch(EventClient.BONJOUR)
        // A null or false visible flag skips an event; with no match, or an empty list, nothing is
        // saved.
        val firstVisibleEvent = events.firstOrNull { it.visible == true }
        firstVisibleEvent?.let { eventsRepository.saveEvent(it) }
    }
}
