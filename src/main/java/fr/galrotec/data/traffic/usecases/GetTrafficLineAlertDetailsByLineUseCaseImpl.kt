/*
 * Returns alert details for a line on the IO context. It first asks the alerts repository, and
 * only if that fails does it return the line paired with a default schedule. The default is a
 * single weekday-morning slot.
 */
package fr.galrotec.data.traffic.usecases

import fr.galrotec.domain.traffic.models.TrafficAlertScheduling
import fr.galrotec.domain.traffic.models.TrafficLineAlertDetails
import fr.galrotec.domain.lines.repositories.LinesWithAlertingRepository
import fr.galrotec.domain.traffic.repository.TrafficLineAlertsRepository
import fr.galrotec.domain.traffic.usecases.GetTrafficLineAlertDetailsByLineUseCase
import fr.galrotec.library.core.CoroutineContextProvider

import javax.inject.Inject

import kotlinx.coroutines.withContext
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalTime

internal class GetTrafficLineAlertDetailsByLineUseCaseImpl @Inject constructor(
    private val trafficLineAlertsRepository: TrafficLineAlertsRepository,
    private val linesWithAlertingRepository: LinesWithAlertingRepository,
    private val coroutineContextProvider: CoroutineContextProvider
) : GetTrafficLineAlertDetailsByLineUseCase {

    /**
     * Builds a new slot on each call, covering Monday to Friday from 07:00 to 09:00, a two-hour
     * window with weekends excluded.
     */
    private fun weekdayMorningSlot() = TrafficAlertScheduling.Slots.Slot(
        days = listOf(
            DayOfWeek.MONDAY,
            DayOfWeek.TUESDAY,
            DayOfWeek.WEDNESDAY,
            DayOfWeek.THURSDAY,
            DayOfWeek.FRIDAY
        ),
        hourStart = LocalTime(hour = 7, minute = 0),
        hourEnd = LocalTime(hour = 9, minute = 0)
    )

    override suspend fun invoke(lineId: String) = withContext(coroutineContextProvider.io) {
        // A success returns straight out of withContext, so the fallback below runs only after a
        // failure, and that first error is dropped from the result.
        trafficLineAlertsRepository
            .getAlertsDetailsByLine(lineId)
            .onSuccess { return@withContext Result.success(it) }
        // On failure, fall back to the line with a default scheduling
        linesWithAlertingRepository
            .getLineById(lineId)
            .map {
                // The fallback pairs the line with a Slots schedule holding exactly one slot.
                TrafficLineAlertDetails(
                    line = it,
                    alertScheduling = TrafficAlertScheduling.Slots(slots = listOf(weekdayMorningSlot()))
                )
            }
    }
}
