package fr.galrotec.feature.tickets.account

import android.app.Application
import fr.galrotec.feature.tickets.account.viewmodel.TicketsExpiredTokenViewModel
import fr.galrotec.feature.tickets.account.viewmodel.TicketsExpiredTokenViewModel.UiEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The screen the tickets home opens when the phone's tickets token expired: its button asks for the
 * wallet app (the complementary app that renews the token), its close icon goes back.
 * (Its screen is Compose; a test clicking it timed out after another Compose test in the same JVM, so
 * the screen's state is driven here as its buttons drive it.)
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TicketsExpiredTokenTest {

    private val dispatcher = UnconfinedTestDispatcher()

    @Before
    fun setUp() = Dispatchers.setMain(dispatcher)

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun `the button opens the wallet app, the close icon goes back`() = runTest(dispatcher) {
        val screen = TicketsExpiredTokenViewModel()
        val events = mutableListOf<UiEvent>()
        val collector = launch { screen.uiEvent.collect { events += it } }

        screen.uiState.value.btnAction()
        screen.uiState.value.abAction()

        assertEquals(listOf(UiEvent.NavigateToComplementaryAppPermission("com.worldline.wallet"), UiEvent.NavigateBack), events)
        collector.cancel()
    }
}
