/*
 * Drives the management selection view model with real get and set use cases that share one
 * in-memory TicketsLocalRepositoryImpl, so both the list the test stores and the pick the view
 * model makes are read back from that repository. The first test stores two contracts, checks that
 * they are shown in storage order, clicks the second, and expects it to become the current
 * subscription along with one navigation event. The second test starts with nothing stored and
 * expects an error state with no contract list. It then stores one contract and uses the error's
 * retry to show it.
 */
package fr.galrotec.feature.tickets.nlplus

import fr.galrotec.domain.tickets.models.nlp.NlpUserContractDomain
import fr.galrotec.domain.tickets.models.nlp.NlpUserContractsLastSubscriptionStepReachedDomain
import fr.galrotec.feature.tickets.nlplus.viewmodel.management.NlpManagementSelectionViewModel
import fr.galrotec.feature.tickets.nlplus.viewmodel.management.NlpManagementSelectionViewModel.UiAction
import fr.galrotec.feature.tickets.nlplus.viewmodel.management.NlpManagementSelectionViewModel.UiEvent
import fr.galrotec.library.tickets.data.local.repository.TicketsLocalRepositoryImpl
import fr.galrotec.library.tickets.data.nlp.usecase.NlpGetUserContractsSelectionForManagementUseCaseImpl
import fr.galrotec.library.tickets.data.nlp.usecase.NlpSetUserContractsSelectionForManagementUseCaseImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlin.time.Instant

/**
 * Navigo Liberté+ management, several subscriptions on one account: the user picks the one to
 * manage among those found at verification; the pick becomes the current subscription. With no
 * list found the screen shows an error whose retry reads the list again.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NlpManagementSelectionViewModelTest {

    /**
     * Used both as Main in setUp and as runTest's scheduler, so Init, clicks and retries are
     * finished before the next statement runs.
     */
    private val dispatcher = UnconfinedTestDispatcher()
    /**
     * JUnit creates a new test instance for each method, so each test starts with its own empty
     * repository and a fresh view model.
     */
    private val local = TicketsLocalRepositoryImpl()
    private val viewModel = NlpManagementSelectionViewModel(
        NlpGetUserContractsSelectionForManagementUseCaseImpl(local),
        NlpSetUserContractsSelectionForManagementUseCaseImpl(local),
    )

    @Before
    fun setUp() = Dispatchers.setMain(dispatcher)

    @After
    fun tearDown() = Dispatchers.resetMain()

    /**
     * The contracts differ only by id, and the assertions compare that id with each shown item's
     * descriptionArgs.
     */
    private fun contract(id: String) = NlpUserContractDomain(
        type = "NLP",
        contractId = id,
        scheduledActivationDate = Instant.fromEpochSeconds(1_767_225_600),
        firstName = "Camille",
        lastName = "Martin",
        lastSubscriptionStepReached = NlpUserContractsLastSubscriptionStepReachedDomain.CONTRACT_SIGNATURE,
        subscriptionInitializedDate = Instant.fromEpochSeconds(1_764_547_200),
    )

    @Test
    fun theChosenSubscriptionBecomesTheOneManaged() = runTest(dispatcher) {
        // Stored before Init, so the first read finds both contracts.
        local.setNlpAllUserContracts(listOf(contract("C-100"), contract("C-200")))
        val events = mutableListOf<UiEvent>()
        val collector = launch { viewModel.uiEvent.collect { events += it } }
        val states = launch { viewModel.uiState.collect {} }

        viewModel.sendIntent(UiAction.Init)
        // The !! fails the test if Init produced no list.
        val shown = viewModel.uiState.value.contracts!!.contracts
        // Items appear in the order the contracts were stored.
        assertEquals(listOf("C-100", "C-200"), shown.map { it.descriptionArgs })

        // Index 1 is C-200; the next assertion reads the pick back from the shared repository as
        // its current subscription.
        shown[1].onContractClicked()
        assertEquals("C-200", local.nlpUserCurrentSubscription!!.contractId)
        // Exactly one event, the move to contract management.
        assertEquals(listOf<UiEvent>(UiEvent.NavigateToContractManagement), events)
        collector.cancel(); states.cancel()
    }

    @Test
    fun noListFoundShowsAnErrorWhoseRetryReadsItAgain() = runTest(dispatcher) {
        // Only uiState is collected, since this test checks no events.
        val states = launch { viewModel.uiState.collect {} }

        // The repository is still empty, so Init finds no list; the state then holds an error and
        // no contracts.
        viewModel.sendIntent(UiAction.Init)
        val error = viewModel.uiState.value.error
        assertNotNull(error)
        assertNull(viewModel.uiState.value.contracts)

        // The list is stored only after the error appears, so the retry's read is the one that
        // finds it.
        local.setNlpAllUserContracts(listOf(contract("C-300")))
        // Uses the retry of the error captured earlier; afterwards the error is cleared and only
        // C-300 is shown.
        error!!.retryBtn.onClick()
        assertNull(viewModel.uiState.value.error)
        assertEquals(listOf("C-300"), viewModel.uiState.value.contracts!!.contracts.map { it.descriptionArgs })
        states.cancel()
    }
}
