/*
 * Tests that the management contract screen's notice button leads to the sign-in. A use case
 * returns one active contract that stopped at the contract signature step. The header's
 * information button is clicked, and the test expects a NavigateToLogin event. The collector turns
 * that event into actions.toLogin() on a NavHostController whose graph holds the contract screen
 * and the feature access route. The test then checks that the host is on Login, with arguments
 * listing LOGIN then ASSOCIATE. One unconfined test dispatcher serves both Main and runTest, so
 * each intent and the click take effect before the next line runs.
 */
package fr.galrotec.feature.tickets.nlplus

import android.app.Application
import android.os.Looper
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import arrow.core.right
import fr.galrotec.domain.tickets.models.nlp.NlpCurrentUserContractDomain
import fr.galrotec.domain.tickets.models.nlp.NlpUserContractDomain
import fr.galrotec.domain.tickets.models.nlp.NlpUserContractsLastSubscriptionStepReachedDomain
import fr.galrotec.domain.tickets.models.nlp.NlpUserContractsStatusDomain
import fr.galrotec.domain.tickets.models.nlp.NlpUserContractsStatusStatusDomain
import fr.galrotec.domain.tickets.usecases.nlp.NlpGetUserContractForManagementUseCase
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper
import fr.galrotec.feature.tickets.navigation.FeatureAccessNavigationActions
import fr.galrotec.feature.tickets.navigation.nlplus.NlpSubscriptionDestinations
import fr.galrotec.feature.tickets.navigation.nlplus.addFeatureAccessRoute
import fr.galrotec.feature.tickets.navigation.nlplus.management.NlpManagementContractNavigationActions
import fr.galrotec.feature.tickets.navigation.nlplus.management.NlpManagementDestinations
import fr.galrotec.feature.tickets.nlplus.viewmodel.management.NlpManagementContractViewModel
import fr.galrotec.feature.tickets.nlplus.viewmodel.management.NlpManagementContractViewModel.UiAction
import fr.galrotec.feature.tickets.nlplus.viewmodel.management.NlpManagementContractViewModel.UiEvent
import fr.galrotec.library.core.repository.TimeRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlin.time.Instant

/**
 * Navigo Liberté+ management of a signed subscription whose pass is not associated: the notice's
 * "Associer mon passe" leads, in the management graph, to its feature access route asking for the
 * sign-in then the card association.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NlpManagementAssociatePassTest {

    /**
     * Shared by setMain and runTest, so the model's coroutines and the test body run on one
     * scheduler.
     */
    private val dispatcher = UnconfinedTestDispatcher()

    @Before
    fun setUp() = Dispatchers.setMain(dispatcher)

    /**
     * The main thread left idle: the graph's navigation writes Compose state, and once a Compose screen of the JVM has
     * started Compose's global snapshot manager, that write queues a message of Compose's JVM-wide main dispatcher;
     * cleared by Robolectric, it leaves that dispatcher waiting, and no later Compose screen recomposes.
     */
    @After
    fun tearDown() {
        Dispatchers.resetMain()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Every interface method of this proxy answers null, so it only suits collaborators this test
     * never needs a value from.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun `associating the pass opens the sign-in and card association`() = runTest(dispatcher) {
        // An active contract whose last step reached is the contract signature. This is the case
        // in which the notice with the association button is expected.
        val contract = NlpUserContractDomain(
            type = "NLP",
            contractId = "C-1",
            status = NlpUserContractsStatusDomain(NlpUserContractsStatusStatusDomain.ACTIVE),
            scheduledActivationDate = Instant.fromEpochSeconds(1_767_225_600),
            firstName = "Léa",
            lastName = "Petit",
            lastSubscriptionStepReached = NlpUserContractsLastSubscriptionStepReachedDomain.CONTRACT_SIGNATURE,
            subscriptionInitializedDate = Instant.fromEpochSeconds(1_764_547_200),
        )
        val model = NlpManagementContractViewModel(
            object : NlpGetUserContractForManagementUseCase {
                // The use case answers Right with this contract as the current one; the two other
                // values are null.
                override suspend fun invoke() = NlpCurrentUserContractDomain("C-1", null, null, contract).right()
            },
            TimeRepository(),
            TicketsRemoteConfigHelper(unused(), unused(), unused(), unused(), unused()),
        )
        val context = ApplicationProvider.getApplicationContext<Application>()
        // ComposeNavigator must be registered before the graph is built, or composable
        // destinations have no navigator.
        val host = NavHostController(context).apply { navigatorProvider.addNavigator(ComposeNavigator()) }
        // The graph holds only the contract screen as start and the feature access route. The
        // asserted Login destination has to come from addFeatureAccessRoute.
        host.graph = host.createGraph(startDestination = NlpManagementDestinations.AccountNlpContractManagement) {
            composable<NlpManagementDestinations.AccountNlpContractManagement> {}
            addFeatureAccessRoute(FeatureAccessNavigationActions(host))
        }
        // The second controller is separate and is not inspected by this test.
        val actions = NlpManagementContractNavigationActions(host, NavHostController(context))
        val events = mutableListOf<UiEvent>()
        // The collector plays the screen's part: it records each event and navigates to the login
        // on NavigateToLogin.
        val collector = launch { model.uiEvent.collect { events += it; if (it == UiEvent.NavigateToLogin) actions.toLogin() } }
        // A collector keeps uiState subscribed while the intents run.
        val states = launch { model.uiState.collect {} }

        model.sendIntent(UiAction.Init)
        // Each !! fails if the contract, its notice or its button is absent. onClick runs the
        // button's own handler.
        model.uiState.value.contract!!.header.information!!.button!!.onClick()

        assertEquals(listOf<UiEvent>(UiEvent.NavigateToLogin), events)
        assertTrue(host.currentDestination!!.hasRoute<NlpSubscriptionDestinations.Login>())
        // The route's arguments are stored as a serialized string under "args"; LOGIN must
        // directly precede ASSOCIATE in it.
        assertTrue(host.currentBackStackEntry!!.arguments!!.getString("args")!!.contains("\"LOGIN\",\"ASSOCIATE\""))
        // runTest waits for its child coroutines, and both collectors never end on their own, so
        // they are cancelled here.
        collector.cancel(); states.cancel()
    }
}
