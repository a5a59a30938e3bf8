/*
 * Drives TransitTimeOptionsScreenViewModel through a series of UiActions while a background
 * coroutine collects its uiEvent flow, then checks the events and the tracked selections. A
 * first-departure choice for tomorrow, once validated, must give exactly one navigation event
 * carrying that date. A deferred departure set in the past must then add only an error event. The
 * tracker is a dynamic proxy that records the first argument of each trackTimeOptionsSelection
 * call, and the main dispatcher is swapped for an unconfined test dispatcher, so each action's
 * effects happen before the next line runs.
 */
package fr.galrotec.feature.transit.details.viewmodel

import android.app.Application
import fr.galrotec.domain.transit.analytics.TransitTracker
import fr.galrotec.feature.transit.details.ui.model.TransitTimeOption
import fr.galrotec.feature.transit.details.ui.model.TransitTimeOptionMode
import fr.galrotec.feature.transit.details.ui.model.TransitTimeOptionParams
import fr.galrotec.feature.transit.details.viewmodel.TransitTimeOptionsScreenViewModel.UiAction
import fr.galrotec.feature.transit.details.viewmodel.TransitTimeOptionsScreenViewModel.UiEvent
import fr.galrotec.library.core.extension.now
import fr.galrotec.library.core.extension.plusDays
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import kotlinx.datetime.LocalDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The time options of a line's departures at a stop: the chosen day's first departures go back to
 * the transit details, a departure time already past stays on the sheet with an error.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransitTimeOptionsScreenViewModelTest {

    /**
     * Unconfined, so coroutines start eagerly on the calling thread and each processAction's
     * emission reaches the collector at once.
     */
    private val dispatcher = UnconfinedTestDispatcher()

    /**
     * First arguments of trackTimeOptionsSelection, in call order.
     */
    private val tracked = mutableListOf<Any?>()

    /**
     * The proxy answers null to every call on the interface; only trackTimeOptionsSelection leaves
     * a trace.
     */
    private val tracker = Proxy.newProxyInstance(TransitTracker::class.java.classLoader, arrayOf(TransitTracker::class.java)) { _, method, args ->
        if (method.name == "trackTimeOptionsSelection") tracked += args[0]
        null
    } as TransitTracker

    /**
     * Puts the real main dispatcher back so later tests do not inherit this one.
     */
    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun `a chosen day's first departures open the details, a past departure time gives an error`() = runTest(dispatcher) {
        // Set before the view model is built, so anything it launches on the main dispatcher runs
        // on the test dispatcher.
        Dispatchers.setMain(dispatcher)
        val viewModel = TransitTimeOptionsScreenViewModel(tracker)
        val events = mutableListOf<UiEvent>()
        // Launched on the unconfined dispatcher, so collection is running before the first action
        // is sent; backgroundScope cancels this endless collection when runTest ends.
        backgroundScope.launch(dispatcher) { viewModel.uiEvent.toList(events) }
        val tomorrow = now().date.plusDays(1)

        // The screen starts from an immediate departure; the transit id string is passed through
        // untouched to the navigation event.
        viewModel.processAction(UiAction.InitData(TransitTimeOptionParams("101-1005-1011", TransitTimeOption.ImmediateDeparture)))
        viewModel.processAction(UiAction.OnModeChange(TransitTimeOptionMode.FIRST_DEPARTURE))
        viewModel.processAction(UiAction.OnDateChange(tomorrow))
        viewModel.processAction(UiAction.OnValidateClick)

        // single() also proves that none of the three earlier actions emitted an event.
        assertEquals(UiEvent.NavigateToTransitDetails("101-1005-1011", TransitTimeOption.FirstDeparture(tomorrow)), events.single())

        viewModel.processAction(UiAction.OnModeChange(TransitTimeOptionMode.DEFERRED_DEPARTURE))
        // Yesterday at the current time of day, so the chosen moment is in the past whatever the
        // hour the test runs.
        viewModel.processAction(UiAction.OnDateTimeChange(LocalDateTime(now().date.plusDays(-1), now().time)))
        viewModel.processAction(UiAction.OnValidateClick)

        // The list keeps the earlier navigation and gains only the error; no second navigation is
        // emitted.
        assertEquals(listOf(UiEvent.NavigateToTransitDetails("101-1005-1011", TransitTimeOption.FirstDeparture(tomorrow)), UiEvent.OnTimeOptionError), events)
        // One tracking call in all, from the successful validation; the rejected validation tracks
        // nothing.
        assertEquals(listOf<Any?>("premiers_departs"), tracked)
    }
}
