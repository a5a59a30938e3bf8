/*
 * Tests the management graph — verification, contract management and feature access — in a
 * NavHostController tied to a real Robolectric activity. managementOnLogin navigates from
 * verification to the contract and then to the login, giving a three-step back stack. The first
 * test sets a granted feature access result and expects the host back on verification. It then
 * feeds that result to a verification view model whose use case records each read, and expects one
 * read with a null contract id and a NavigateToManagement event. The second test runs the login's
 * toolbar back action and expects verification again, with a false result.
 */
package fr.galrotec.feature.tickets.nlplus

import android.os.Bundle
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import arrow.core.right
import fr.galrotec.domain.tickets.usecases.nlp.NlpGetUserContractsFromAccountUseCase
import fr.galrotec.feature.tickets.navigation.FeatureAccessNavigationActions
import fr.galrotec.feature.tickets.navigation.nlplus.addFeatureAccessRoute
import fr.galrotec.feature.tickets.navigation.nlplus.management.NlpManagementDestinations
import fr.galrotec.feature.tickets.navigation.nlplus.management.NlpManagementNavigationActions
import fr.galrotec.feature.tickets.nlplus.model.management.NlpManagementVerificationArgs
import fr.galrotec.feature.tickets.nlplus.viewmodel.management.NlpManagementVerificationViewModel
import fr.galrotec.feature.tickets.nlplus.viewmodel.management.NlpManagementVerificationViewModel.UiAction
import fr.galrotec.feature.tickets.nlplus.viewmodel.management.NlpManagementVerificationViewModel.UiEvent
import kotlin.reflect.typeOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The NL+ management graph (verification, contract, feature access) as the management fragment
 * hosts it: the pass association's result and the sign-in's toolbar back.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class NlpManagementAssociationResultTest {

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
     * The verification args are stored in the Bundle as a JSON string. get returns null when the
     * key is missing. A custom class argument needs this NavType in the composable's type map.
     */
    private val argsType = object : NavType<NlpManagementVerificationArgs>(false) {
        override fun get(bundle: Bundle, key: String) = bundle.getString(key)?.let { parseValue(it) }
        override fun parseValue(value: String) = Json.decodeFromString<NlpManagementVerificationArgs>(value)
        override fun serializeAsValue(value: NlpManagementVerificationArgs) = Json.encodeToString(value)
        override fun put(bundle: Bundle, key: String, value: NlpManagementVerificationArgs) =
            bundle.putString(key, serializeAsValue(value))
    }

    /** The management graph on the contract screen, its login opened from the notice's button. */
    private fun managementOnLogin(): Pair<NavHostController, NlpManagementNavigationActions> {
        // The activity supplies a lifecycle owner and a ViewModelStore. Navigation requires the
        // ViewModelStore to be set before the graph is.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val host = NavHostController(activity).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            setLifecycleOwner(activity)
            setViewModelStore(activity.viewModelStore)
        }
        // The start destination takes default verification args.
        host.graph = host.createGraph(
            startDestination = NlpManagementDestinations.AccountNlpContractsVerification(NlpManagementVerificationArgs()),
        ) {
            // The type map links the args class to argsType, so the route can carry it.
            composable<NlpManagementDestinations.AccountNlpContractsVerification>(mapOf(typeOf<NlpManagementVerificationArgs>() to argsType)) {}
            composable<NlpManagementDestinations.AccountNlpContractManagement> {}
            addFeatureAccessRoute(FeatureAccessNavigationActions(host))
        }
        // The second controller is separate. actions groups the verification, management and
        // feature access actions over the same host.
        val actions = NlpManagementNavigationActions(host, NavHostController(activity))
        // These two calls run in order, so the back stack reads verification, contract, login.
        actions.verification.toContractManagement()
        actions.management.toLogin()
        return host to actions
    }

    @Test
    fun `the pass association's result goes to the verification, which reads the account's contracts again`() = runTest(dispatcher) {
        val (host, actions) = managementOnLogin()
        // Stores a granted result and navigates back.
        actions.featureAccess.navigateBackAndSetResult(true)

        // Going back from the login must land on verification, not the contract screen.
        assertTrue(host.currentDestination!!.hasRoute<NlpManagementDestinations.AccountNlpContractsVerification>())
        val reads = mutableListOf<String?>()
        val model = NlpManagementVerificationViewModel(
            SavedStateHandle(mapOf("args" to NlpManagementVerificationArgs())),
            object : NlpGetUserContractsFromAccountUseCase {
                // Each read records its contractId and succeeds with Right(Unit).
                override suspend fun invoke(params: NlpGetUserContractsFromAccountUseCase.Params) = Unit.right().also { reads += params.contractId }
            },
        )
        val events = mutableListOf<UiEvent>()
        val collector = launch { model.uiEvent.collect { events += it } }
        // The result read here is the one stored by navigateBackAndSetResult; !! fails if none was
        // stored.
        model.sendIntent(UiAction.ProcessFeatureAccessResult(actions.featureAccess.featureAccessResult()!!))

        // Exactly one read is expected, for all contracts (null id), followed by navigation to
        // management.
        assertEquals(listOf<String?>(null), reads)
        assertEquals(listOf<UiEvent>(UiEvent.NavigateToManagement), events)
        // Cancelled so runTest can finish.
        collector.cancel()
    }

    @Test
    fun `the sign-in's toolbar back goes back one step with a refused access`() {
        val (host, actions) = managementOnLogin()
        // The current route is the login's, so getActionBar gives the login's toolbar.
        // navigationAction is what its back button runs.
        NlpManagementDestinations.getActionBar(host.currentDestination!!.route!!, actions).navigationAction()

        assertTrue(host.currentDestination!!.hasRoute<NlpManagementDestinations.AccountNlpContractsVerification>())
        // Going back through the toolbar must store false as the result.
        assertEquals(false, actions.featureAccess.featureAccessResult())
    }
}
