/*
 * Bridges the domain events API to a network source and a local data store. fetch maps the domain
 * arguments to network entities, calls the network and maps each result back to a domain object.
 * Applied state and tooltip dates are read and written directly through the store. The current
 * event is held only in memory in a state flow that starts as null. saveEvent pushes into that
 * flow, and collectors of event see the latest value.
 */
package com.calvevel.services.data.fetchevents.repository

import com.calvevel.common.model.EventClient
import com.calvevel.services.data.fetchevents.datasource.db.interfaces.EventDataStore
import com.calvevel.services.data.fetchevents.datasource.network.interfaces.FetchEventsNetwork
import com.calvevel.services.data.fetchevents.datasource.network.model.mapper.toEventClientEntity
import com.calvevel.services.data.fetchevents.datasource.network.model.mapper.toEventDomain
import com.calvevel.services.data.fetchevents.datasource.network.model.mapper.toEventLangEntity
import com.calvevel.services.data.fetchevents.datasource.network.model.mapper.toEventStatusEntity
import com.calvevel.services.domain.fetchevents.model.EventDomain
import com.calvevel.services.domain.fetchevents.model.EventLangDomain
import com.calvevel.services.domain.fetchevents.model.EventStatusDomain
import com.calvevel.services.domain.fetchevents.repository.EventsRepository
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class EventsRepositoryImpl(
    private val network: FetchEventsNetwork,
    private val eventDb: EventDataStore,
) : EventsRepository {
    /**
     * Only saveEvent writes here, so a null value means no event has been saved since this
     * instance was created.
     */
    private val mutableEvent = MutableStateFlow<EventDomain?>(null)

    /**
     * Read-only view, so callers outside the repository cannot emit into the flow.
     */
    override var event: StateFlow<EventDomain?> = mutableEvent.asStateFlow()

    override suspend fun fetch(
        client: EventClient,
        status: EventStatusDomain?,
        lang: EventLangDomain?
    ): List<EventDomain> {
        // A null status or lang stays null instead of being mapped, and the results keep the order
        // the network returned.
        return network.fetch(
            client.toEventClientEntity(),
            status?.toEventStatusEntity(),
            lang?.toEventLangEntity()
        ).map { it.toEventDomain() }
    }

    override val hasEventBeenApplied: Flow<Boolean>
        get() = eventDb.hasEventBeenApplied

    override suspend fun markEventAsApplied() {
        eventDb.markEventAsApplied()
    }

    override suspend fun saveEvent(event: EventDomain) {
        // A state flow keeps only the latest value. Emitting an event equal to the current one
        // does not notify collectors again.
        mutableEvent.emit(event)
    }

    override suspend fun setLastTooltipShownDate(date: LocalDate) {
        eventDb.setLastTooltipShown(date)
    }

    override suspend fun getLastTooltipShownDate(): LocalDate? {
        // The nullable date from the store is returned unchanged.
        return eventDb.lastTooltipShown()
    }
}
