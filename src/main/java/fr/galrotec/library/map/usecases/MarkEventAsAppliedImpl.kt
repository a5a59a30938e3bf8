/*
 * Marks the repository's current event as applied, switching to the IO context first so callers
 * need not leave their own dispatcher.
 */
package fr.galrotec.library.map.usecases

import com.calvevel.services.domain.fetchevents.repository.EventsRepository
import fr.galrotec.domain.map.usecases.MarkEventAsApplied
import fr.galrotec.library.core.CoroutineContextProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

class MarkEventAsAppliedImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val eventsRepository: EventsRepository,
) : MarkEventAsApplied {
    /**
     * withContext yields its block's last expression, so the repository call's result is the
     * return value.
     */
    override suspend operator fun invoke() = withContext(coroutineContextProvider.io) {
        eventsRepository.markEventAsApplied()
    }
}
