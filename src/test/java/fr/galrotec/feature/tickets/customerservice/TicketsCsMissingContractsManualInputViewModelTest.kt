/*
 * Tests the missing-contract manual input view model: each test builds a fresh model whose helper
 * already holds the MISSING_CONTRACT category, types an identifier, validates it, and checks the
 * events and the input card's state. Main is swapped for one unconfined test dispatcher before
 * each test, and that dispatcher also runs runTest and both collectors. With this setup every
 * emission is recorded at once, inside the sendIntent calls. The validate helper collects uiState
 * as well as uiEvent, because the state only starts while something collects it.
 */
package fr.galrotec.feature.tickets.customerservice

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.analytics.FirebaseAnalytics
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.models.customerservice.CsCategoryDematTypeDomain
import fr.galrotec.domain.tickets.models.customerservice.dematTechnicalIssue
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.customerservice.model.CsMissingContractSummaryType
import fr.galrotec.feature.tickets.customerservice.model.category.toUiModel
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsCsEventsTracker
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsCsScreensTracker
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper
import fr.galrotec.feature.tickets.customerservice.viewmodel.missing.TicketsCsMissingContractsManualInputViewModel
import fr.galrotec.feature.tickets.customerservice.viewmodel.missing.TicketsCsMissingContractsManualInputViewModel.UiAction
import fr.galrotec.feature.tickets.customerservice.viewmodel.missing.TicketsCsMissingContractsManualInputViewModel.UiEvent
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.BatchUserWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Customer service, missing contracts: the user types the identifier printed on the support; a
 * phone identifier (S, E/A, H) leads to its dematerialized check, a pass identifier (P) to the
 * on-pass summary, anything else is refused with an error under the field.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TicketsCsMissingContractsManualInputViewModelTest {

    /**
     * A single scheduler for Main, runTest and the launched collectors; being unconfined, each
     * launch runs eagerly up to its first suspension.
     */
    private val dispatcher = UnconfinedTestDispatcher()

    /**
     * Anything the view model dispatches to Main now runs on the test dispatcher and needs no real
     * looper.
     */
    @Before
    fun setUp() = Dispatchers.setMain(dispatcher)

    /**
     * Restores Main so the replacement does not carry over into later test classes.
     */
    @After
    fun tearDown() = Dispatchers.resetMain()

    /**
     * Each call gives an independent model, so the tests that call it several times start from the
     * initial state every time.
     */
    private fun viewModel(): TicketsCsMissingContractsManualInputViewModel {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val analytics = AnalyticsManager(FirebaseAnalytics.getInstance(context), BatchUserWrapper(context))
        val helper = TicketsCsHelper().apply {
            // first throws NoSuchElementException if dematTechnicalIssue has no MISSING_CONTRACT
            // entry; the helper is filled before it is handed to the view model.
            storeInputData(dematTechnicalIssue.first { it.categoryType == CsCategoryDematTypeDomain.MISSING_CONTRACT }.toUiModel())
        }
        return TicketsCsMissingContractsManualInputViewModel(helper, TicketsCsScreensTracker(analytics), TicketsCsEventsTracker(analytics))
    }

    /**
     * Types the identifier, validates it, and returns the events the screen received. The screen's
     * collection of the state is what starts it (it is shared lazily), so the state is collected too.
     */
    private fun kotlinx.coroutines.test.TestScope.validate(model: TicketsCsMissingContractsManualInputViewModel, identifier: String): List<UiEvent> {
        // Only events emitted while the collector runs end up here; anything emitted earlier or
        // later is not seen.
        val events = mutableListOf<UiEvent>()
        val state = launch(dispatcher) { model.uiState.collect {} }
        // Started before the intents are sent; with the unconfined dispatcher the collector is
        // already suspended in collect, so the first event is not missed.
        val job = launch(dispatcher) { model.uiEvent.collect { events += it } }
        model.sendIntent(UiAction.IdentifierChanged(identifier))
        // Validation comes after the change, so it acts on the identifier just typed.
        model.sendIntent(UiAction.UserValidation)
        // Both collectors never finish on their own; without these cancels runTest would wait on
        // them and the test would not end.
        job.cancel()
        state.cancel()
        return events
    }

    @Test
    fun `a phone identifier leads to the dematerialized check of that support`() = runTest(dispatcher) {
        val model = viewModel()
        // Before any input the title is the section header and the button is disabled.
        assertEquals(R.string.tickets_cs_missing_contracts_section_header, model.uiState.value.screenTitle)
        assertFalse(model.uiState.value.card.button.enabled)

        // A lowercase prefix is expected to be accepted: "e" maps to ESE and the letter is dropped
        // from the identifier.
        val events = validate(model, "e123456789")

        assertTrue(model.uiState.value.card.button.enabled)
        assertEquals(listOf<UiEvent>(UiEvent.NavigateToDematerializedScreen(SourceTypeDomain.ESE, "123456789")), events)
        // A valid entry leaves no error under the field.
        assertNull(model.uiState.value.card.inputError)
    }

    @Test
    fun `each phone prefix names its support, a pass goes to the on-pass summary`() = runTest(dispatcher) {
        // S carries twelve digits here while the other prefixes carry nine; each check uses a new
        // model so no previous input is carried over.
        assertEquals(UiEvent.NavigateToDematerializedScreen(SourceTypeDomain.SIM, "123456789012"), validate(viewModel(), "S123456789012").single())
        assertEquals(UiEvent.NavigateToDematerializedScreen(SourceTypeDomain.ESE, "123456789"), validate(viewModel(), "A123456789").single())
        assertEquals(UiEvent.NavigateToDematerializedScreen(SourceTypeDomain.HCE, "123456789"), validate(viewModel(), "H123456789").single())
        // The cast throws ClassCastException if a pass identifier produces any other event, and
        // single() fails if more than one event arrives.
        val pass = validate(viewModel(), "P123456789").single() as UiEvent.ShowSummaryScreen
        assertEquals(CsMissingContractSummaryType.ContractOnPassUiState, pass.param.type)
    }

    @Test
    fun `a malformed identifier is refused with the error under the field`() = runTest(dispatcher) {
        // One model is reused, so each refusal must replace the previous error and disable the
        // button again.
        val model = viewModel()
        // Too few digits, then an unknown support letter: both are refused the same way.
        for (identifier in listOf("E1234", "X123456789")) {
            val events = validate(model, identifier)
            // A refusal only hides the keyboard and emits no navigation.
            assertEquals(listOf<UiEvent>(UiEvent.HideKeyBoard), events)
            assertEquals(R.string.tickets_missing_contracts_input_error_description, model.uiState.value.card.inputError?.description)
            assertFalse(model.uiState.value.card.button.enabled)
        }
        // A blank entry gets its own wording.
        validate(model, "")
        assertEquals(R.string.tickets_missing_contracts_input_error_empty_description, model.uiState.value.card.inputError?.description)
    }
}
