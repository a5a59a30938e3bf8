/*
 * Decides on the IO context whether to show the tooltip: only when an event is present, and either
 * no show date is stored or at least DAYS_BETWEEN_TOOLTIP_SHOW days have passed since it.
 */
package fr.galrotec.library.map.usecases

import com.calvevel.services.domain.fetchevents.repository.EventsRepository
import fr.galrotec.domain.map.usecases.ShouldDisplayTooltip
import fr.galrotec.library.core.CoroutineContextProvider
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import javax.inject.Inject
import kotlinx.coroutines.withContext

class ShouldDisplayTooltipImpl @Inject constructor(
    private val coroutineContextProvider: CoroutineContextProvider,
    private val eventRepository: EventsRepository
) : ShouldDisplayTooltip {

    override suspend fun invoke(): Result<Boolean> = withContext(coroutineContextProvider.io) {
        val now = LocalDate.now()
        if (eventRepository.event.value == null)
            Result.success(false)
        else {
            val lastTooltipShownDate = eventRepository.getLastTooltipShownDate()

            // A date stored three days ago gives 3 < 7 and stays hidden, while one stored seven
            // days ago gives 7 and shows again.
            if (lastTooltipShownDate != null && ChronoUnit.DAYS.between(
                    lastTooltipShownDate,
                    now
                ) < DAYS_BETWEEN_TOOLTIP_SHOW
            )
                Result.success(false)
            else
                Result.success(true)
        }
    }
}
