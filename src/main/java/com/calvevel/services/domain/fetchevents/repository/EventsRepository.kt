package com.calvevel.services.domain.fetchevents.repository

import com.calvevel.common.model.EventClient
import com.calvevel.services.domain.fetchevents.model.EventDomain
import com.calvevel.services.domain.fetchevents.model.EventLangDomain
import com.calvevel.services.domain.fetchevents.model.EventStatusDomain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import java.time.LocalDate

/**
 * fetch defaults to the CALVEVEL client, no status filter and French. Passing lang = null explicitly
 * asks for no specific language.
 */
interface EventsRepository {

    /**
     * stores a single, current [EventDomain]
     */
    var event: StateFlow<EventDomain?>

    /**
     * fetches events
     * @param status optional param to determine event status
     * @param lang optional param to request a specific event language
     */
    suspend fun fetch(
        client: EventClient = EventClient.CALVEVEL,
        status: EventStatusDomain? = null,
        lang: EventLangDomain? = EventLangDomain.FR
    ): List<EventDomain>

    /**
     * stores a new event
     */
    suspend fun saveEvent(event: EventDomain)

    /**
     * whether the current event has already been applied
     */
    val hasEventBeenApplied: Flow<Boolean>
    suspend fun markEventAsApplied()
    /**
     * The result is nullable, so callers must handle a missing date.
     */
    suspend fun getLastTooltipShownDate(): LocalDate?
    suspend fun setLastTooltipShownDate(date: LocalDate)
}
