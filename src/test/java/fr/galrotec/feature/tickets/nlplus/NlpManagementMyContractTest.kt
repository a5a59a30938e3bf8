/*
 * Checks that, once the management contract view model has loaded the user's current contract,
 * running the contract button's action emits one event to open an external webview. That webview's
 * address is the remote-config contract url followed by the contract id. The view model gets three
 * inputs: a use case that returns a fixed current contract, a remote-config reader that answers
 * only the contract-url key, and a helper whose remaining parameters are null-returning proxies.
 * Main is set to an unconfined test dispatcher before each test and reset after it, so intents and
 * collections run eagerly and each assertion can follow its call directly.
 */
package fr.galrotec.feature.tickets.nlplus

import android.app.Application
import arrow.core.right
import fr.galrotec.domain.remoteconfig.models.RemoteConfigStringType
import fr.galrotec.domain.remoteconfig.models.keys.RemoteConfigTicketsKey
import fr.galrotec.domain.tickets.models.nlp.NlpCurrentUserContractDomain
import fr.galrotec.domain.tickets.models.nlp.NlpUserContractDomain
import fr.galrotec.domain.tickets.models.nlp.NlpUserContractsLastSubscriptionStepReachedDomain
import fr.galrotec.domain.tickets.models.nlp.NlpUserContractsStatusDomain
import fr.galrotec.domain.tickets.models.nlp.NlpUserContractsStatusStatusDomain
import fr.galrotec.domain.tickets.usecases.nlp.NlpGetUserContractForManagementUseCase
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper
import fr.galrotec.feature.tickets.nlplus.viewmodel.management.NlpManagementContractViewModel
import fr.galrotec.feature.tickets.nlplus.viewmodel.management.NlpManagementContractViewModel.UiAction
import fr.galrotec.feature.tickets.nlplus.viewmodel.management.NlpManagementContractViewModel.UiEvent
import fr.galrotec.library.core.domain.usecase.NonSuspendUseCaseWithParams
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlin.time.Instant

/** Navigo Liberté+ management: "Mon contrat" opens the contract page at the remote configuration's address. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NlpManagementMyContractTest {

    /**
     * Shared by Dispatchers.setMain and runTest, so the view model's coroutines and the test body
     * run on the same unconfined scheduler, and launched work starts at once instead of waiting to
     * be advanced.
     */
    private val dispatcher = UnconfinedTestDispatcher()

    @Before
    fun setUp() = Dispatchers.setMain(dispatcher)

    @After
    fun tearDown() = Dispatchers.resetMain()

    /**
     * Builds an implementation of interface T through java.lang.reflect.Proxy in which every call
     * returns null. Proxy accepts only interfaces, and a method with a primitive return type would
     * throw when unboxing that null, so the test passes only if the path it drives does not need
     * answers from these objects.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun `my contract opens the contract page at the configured address and the contract's id`() = runTest(dispatcher) {
        // The same id 5102231 is given to the wrapper below and ends the expected url.
        val contract = NlpUserContractDomain(
            type = "NLP",
            contractId = "5102231",
            status = NlpUserContractsStatusDomain(NlpUserContractsStatusStatusDomain.ACTIVE),
            scheduledActivationDate = Instant.fromEpochSeconds(1_767_225_600),
            firstName = "Léa",
            lastName = "Bernard",
            lastSubscriptionStepReached = NlpUserContractsLastSubscriptionStepReachedDomain.CONTRACT_SIGNATURE,
            subscriptionInitializedDate = Instant.fromEpochSeconds(1_764_547_200),
        )
        // Every key gets a success result, but only the management contract url key gets the base
        // address; any other key gets an empty string.
        val urls = object : NonSuspendUseCaseWithParams<RemoteConfigStringType, String> {
            override fun invoke(param: RemoteConfigStringType) = Result.success(
                if (param is RemoteConfigTicketsKey.TicketsNlpManagementContractUrl) "https://connect.example/contrat/" else "",
            )
        }
        // Three arguments: the contract loader, a real TimeRepository, and the remote-config
        // helper whose first parameter is the url reader above; its other four parameters are
        // null-returning proxies.
        val model = NlpManagementContractViewModel(
            object : NlpGetUserContractForManagementUseCase {
                // Answers with arrow's right side, the success branch of Either, so loading takes
                // no error path here.
                override suspend fun invoke() = NlpCurrentUserContractDomain("5102231", null, null, contract).right()
            },
            TimeRepository(),
            TicketsRemoteConfigHelper(urls, unused(), unused(), unused(), unused()),
        )
        val events = mutableListOf<UiEvent>()
        // Launched before Init so the event produced by the button is recorded; with the
        // unconfined dispatcher, collection begins immediately.
        val collector = launch { model.uiEvent.collect { events += it } }
        // Keeps a subscriber on uiState without storing anything, so any upstream that runs only
        // while collected is active when value is read below.
        val states = launch { model.uiState.collect {} }

        model.sendIntent(UiAction.Init)
        // The !! fails the test with a NullPointerException if Init produced no contract; the
        // action is then invoked directly, as a click would.
        model.uiState.value.contract!!.myContractButtonSection.action()

        assertEquals(listOf<UiEvent>(UiEvent.NavigateToExternalWebview("https://connect.example/contrat/5102231")), events)
        // Collecting a flow never ends by itself, so both jobs are cancelled to let runTest
        // finish.
        collector.cancel(); states.cancel()
    }
}
