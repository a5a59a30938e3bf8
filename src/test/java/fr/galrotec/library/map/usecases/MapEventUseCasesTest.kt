package fr.galrotec.library.map.usecases

import com.calvevel.common.model.EventClient
import com.calvevel.map.visualoptions.domain.model.Layer
import com.calvevel.map.visualoptions.domain.model.Provider
import com.calvevel.map.visualoptions.domain.model.Theme
import com.calvevel.map.visualoptions.domain.model.VisualOptions
import com.calvevel.map.visualoptions.domain.usecase.interfaces.GetVisualOptions
import com.calvevel.map.visualoptions.domain.usecase.interfaces.SetVisualOptions
import com.calvevel.services.domain.fetchevents.model.EventDomain
import com.calvevel.services.domain.fetchevents.model.EventLangDomain
import com.calvevel.services.domain.fetchevents.model.EventStatusDomain
import com.calvevel.services.domain.fetchevents.repository.EventsRepository
import fr.galrotec.library.core.CoroutineContextProvider
import java.time.LocalDate
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The event layer of the map: toggling it on and off, fetching the current event and when the
 * navigation tooltip comes back.
 */
class MapEventUseCasesTest {

    private val contexts = object : CoroutineContextProvider {
        override fun getDefault(): CoroutineContext = Dispatchers.Unconfined
        override fun getIO(): CoroutineContext = Dispatchers.Unconfined
        override fun getUI(): CoroutineContext = Dispatchers.Unconfined
    }

    /**
     * Each setter copies only the field it names into a new VisualOptions, and the notify flags
     * are ignored. The read methods all return that same current value.
     */
    private class VisualOptionsStore(var options: VisualOptions) : GetVisualOptions, SetVisualOptions {
        override fun invoke(client: EventClient): Flow<VisualOptions> = flowOf(options)
        override fun blocking(client: EventClient): VisualOptions = options
        override fun getLastVisualOptions(): VisualOptions = options
        override suspend fun invoke(theme: Theme, layer: Layer, notify: Boolean) {
            options = options.copy(theme = theme, layer = layer)
        }
        override suspend fun invoke(options: VisualOptions, notify: Boolean) {
            this.options = options
        }
        override suspend fun setLayer(layer: Layer, notify: Boolean) {
            options = options.copy(layer = layer)
        }
        override suspend fun setTheme(theme: Theme, notify: Boolean) {
            options = options.copy(theme = theme)
        }
        override suspend fun setClient(client: EventClient) {
            options = options.copy(client = client)
        }
        override fun setProvider(provider: Provider) {
            options = options.copy(provider = provider)
        }
    }

    /**
     * The event starts as a non-null event with id current, and the property is writable, so a
     * test can remove it to check the no-event case.
     */
    private class Events(
        private val fetched: List<EventDomain> = emptyList(),
        var lastTooltipShownDate: LocalDate? = null,
    ) : EventsRepository {
        override var event: StateFlow<EventDomain?> = MutableStateFlow(EventDomain(id = "current"))
        /**
         * Every saveEvent call is appended here in order, so the test can see exactly which events
         * were kept.
         */
        val saved = mutableListOf<EventDomain>()
        override suspend fun fetch(
            client: EventClient,
            status: EventStatusDomain?,
            lang: EventLangDomain?,
        ): List<EventDomain> = fetched
        override suspend fun saveEvent(event: EventDomain) {
            saved += event
        }
        override val hasEventBeenApplied: Flow<Boolean> = flowOf(false)
        override suspend fun markEventAsApplied() = Unit
        override suspend fun getLastTooltipShownDate(): LocalDate? = lastTooltipShownDate
        override suspend fun setLastTooltipShownDate(date: LocalDate) {
            lastTooltipShownDate = date
        }
    }

    @Test
    fun `toggling the event layer switches it on from a predefined layer and back to neutral`() = runBlocking {
        // TRAFFIC is a predefined layer, the state the event layer is toggled on from.
        val store = VisualOptionsStore(VisualOptions(layer = Layer.TRAFFIC))
        // The same store is passed as both the getter and the setter of visual options.
        val toggle = ToggleEventLayerImpl(contexts, store, store)

        // The first toggle replaces the predefined layer with the event layer, whose urlSuffix is
        // the given event id.
        toggle("jo2024")
        assertEquals("jo2024", store.options.layer.urlSuffix)

        // Toggling with the same id while its layer is on returns to the NEUTRAL layer, not to
        // TRAFFIC.
        toggle("jo2024")
        assertEquals(Layer.NEUTRAL.urlSuffix, store.options.layer.urlSuffix)
    }

    @Test
    fun `fetching events keeps only the first visible one`() = runBlocking {
        // Visibilities false, null, true and true: only the event named first may be saved, so a
        // null visibility is not taken as visible and the second visible event is dropped.
        val events = Events(
            fetched = listOf(
                EventDomain(id = "hidden", visible = false),
                EventDomain(id = "unknown", visible = null),
                EventDomain(id = "first", visible = true),
                EventDomain(id = "second", visible = true),
            )
        )

        FetchEventImpl(contexts, events)()

        assertEquals(listOf("first"), events.saved.map { it.id })
    }

    @Test
    fun `the tooltip shows again only after seven whole days and never without an event`() = runBlocking {
        val events = Events()
        val shouldDisplay = ShouldDisplayTooltipImpl(contexts, events)
        // With no tooltip date stored and a current event present, the tooltip is due.
        assertEquals(true, shouldDisplay().getOrThrow())

        // Six days back is too recent; seven days back is the first date that makes the tooltip
        // due again.
        events.lastTooltipShownDate = LocalDate.now().minusDays(6)
        assertEquals(false, shouldDisplay().getOrThrow())

        events.lastTooltipShownDate = LocalDate.now().minusDays(7)
        assertEquals(true, shouldDisplay().getOrThrow())

        // With the current event removed, the answer is false even though the stored date is seven
        // days back.
        events.event = MutableStateFlow(null)
        assertEquals(false, shouldDisplay().getOrThrow())
    }
}
