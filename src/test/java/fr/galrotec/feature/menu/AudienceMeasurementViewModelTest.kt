/*
 * Runs the audience measurement view model over the real get and set use cases, backed by a
 * SharedPreferences boolean preference. Main and every context of the provider are one
 * UnconfinedTestDispatcher, the same one runTest uses, so launched work runs eagerly. That is why
 * the checks right after processAction already see its effects without advancing time. The test
 * reads the starting value, starts collecting events, sends the opt-out action, then checks the
 * stored preference and the single event.
 */
package fr.galrotec.feature.menu

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import fr.galrotec.feature.menu.bonjour.audience.vm.AudienceMeasurementViewModel
import fr.galrotec.library.consent.data.usecases.GetAudienceMeasureVisitorUseCaseImpl
import fr.galrotec.library.consent.data.usecases.SetAudienceMeasureVisitorUseCaseImpl
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.prefs.BooleanPreference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Audience measurement opt-out: with no choice stored the visitor counts as opted in; opting out
 * stores false in the preference and sends the opt-out message event.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AudienceMeasurementViewModelTest {

    /**
     * Shared by Main, runTest and the context provider, so all coroutines in the test run on one
     * scheduler.
     */
    private val dispatcher = UnconfinedTestDispatcher()

    /**
     * Makes anything dispatched to Dispatchers.Main use the test dispatcher; resetMain in tearDown
     * undoes this so later tests get the normal Main.
     */
    @Before
    fun setUp() = Dispatchers.setMain(dispatcher)

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun optOutStoresTheChoiceAndSendsItsMessage() = runTest(dispatcher) {
        val preferences = ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences("audience", Context.MODE_PRIVATE)
        // Defaults to true, which matches the opted-in start; isSet later tells a written value
        // apart from this default.
        val preference = BooleanPreference(preferences, "audience_measure_visitor", true)
        val contexts = object : CoroutineContextProvider {
            override fun getDefault() = dispatcher
            override fun getIO() = dispatcher
            override fun getUI() = dispatcher
        }
        val viewModel = AudienceMeasurementViewModel(
            SetAudienceMeasureVisitorUseCaseImpl(contexts, preference),
            GetAudienceMeasureVisitorUseCaseImpl(contexts, preference),
        )
        // With nothing stored yet, the first value must be true.
        assertTrue(viewModel.audienceData.first())

        val events = mutableListOf<AudienceMeasurementViewModel.UiEvent>()
        // Collection starts before the action so the event cannot be missed, and with the
        // unconfined dispatcher it is subscribed at once; it is cancelled at the end, because an
        // open collect would keep runTest waiting.
        val collector = launch { viewModel.uiEvent.collect { events += it } }
        viewModel.processAction(AudienceMeasurementViewModel.UiAction.OnChangeOptOut)

        // isSet shows that false was actually written, not just read back as a default.
        assertTrue(preference.isSet())
        assertFalse(preference.get())
        assertEquals(listOf(AudienceMeasurementViewModel.UiEvent.OnToastOptOutMessageDisplayed), events)
        collector.cancel()
    }
}
