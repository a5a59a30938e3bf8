/*
 * Records today's date as the time the tooltip was last shown, which ShouldDisplayTooltipImpl
 * later reads to space out displays.
 */
package fr.galrotec.library.map.usecases

import com.calvevel.services.domain.fetchevents.repository.EventsRepository
import fr.galrotec.domain.map.usecases.SetTooltipShownDate
import fr.galrotec.library.core.CoroutineContextProvider
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.withContext

class SetTooltipShownDateImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val eventRepository: EventsRepository
) : SetTooltipShownDate {

    /**
     * The repository write runs on the provider's IO context, and the caller suspends until it
     * finishes.
     */
    override suspend fun invoke() = withContext(coroutineContextProvider.io) {
        eventRepository.setLastTooltipShownDate(LocalDate.now())
    }
}
