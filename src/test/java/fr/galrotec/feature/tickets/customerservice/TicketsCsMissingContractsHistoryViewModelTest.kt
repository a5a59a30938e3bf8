/*
 * Runs the missing-contracts history view model against a MockWebServer that plays the history
 * API, with the real use cases, repository and JSON parsing. A ticketing SDK entry point is set by
 * reflection into a real service provider. Each test enqueues a history response and builds a new
 * view model with viewModel(). It then opens the model with open(), which starts collectors of
 * state and events and polls until loading ends. Finally it selects a purchase, clicks the primary
 * button and waits for the summary or question event. Answers come through the network stack and
 * may land on another thread, so results are polled rather than read at once.
 */
package fr.galrotec.feature.tickets.customerservice

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.cysafen.sdk.ugap.IServiceEntryPoint
import com.cysafen.sdk.ugap.get.aom.data.model.contracts.product.Description
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.models.TechnologyPriorityDomain
import fr.galrotec.domain.tickets.models.TicketsPartnersInfoDomain
import fr.galrotec.domain.tickets.usecases.contract.GetPendingOperationUseCase
import fr.galrotec.domain.tickets.usecases.info.GetTicketsPartnersInfoUseCase
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.domain.tickets.usecases.nfc.GetCalypsoIdUseCase
import fr.galrotec.feature.tickets.account.manager.TicketsInvalidAuthTokenHelper
import fr.galrotec.feature.tickets.customerservice.model.CsMissingContractSummaryType
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsCsEventsTracker
import fr.galrotec.feature.tickets.customerservice.tracker.TicketsCsScreensTracker
import fr.galrotec.feature.tickets.customerservice.viewmodel.missing.TicketsCsMissingContractsHistoryViewModel
import fr.galrotec.feature.tickets.customerservice.viewmodel.missing.TicketsCsMissingContractsHistoryViewModel.UiEvent
import fr.galrotec.feature.tickets.customerservice.viewmodel.missing.TicketsCsMissingContractsHistoryViewModel.UiState
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.BatchUserWrapper
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.tickets.data.contract.usecase.GetContractHistoryUseCaseImpl
import fr.galrotec.library.tickets.data.customerservice.usecase.VerificationFromHistorySelectionUseCaseImpl
import fr.galrotec.library.tickets.data.history.repository.TicketsHistoryRepository
import fr.galrotec.library.tickets.datasource.common.TicketsApiEnvConfig
import fr.galrotec.library.tickets.datasource.ugap.sdk.TicketsOperationExecutor
import fr.galrotec.library.tickets.datasource.ugap.service.TicketsServiceProvider
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.create

/**
 * Customer service, missing contracts: the user's purchase history comes from the tickets server
 * (purchases without a support are left out), the titles from the ticketing SDK, and the purchase
 * the user picks leads to the step its status and validity call for.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TicketsCsMissingContractsHistoryViewModelTest {

    /**
     * JUnit builds a new instance for each test, so each test has its own server, which tearDown
     * shuts down.
     */
    private val server = MockWebServer()
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * Fields in the JSON below that the models do not declare are skipped instead of failing the
     * parse.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Every context is unconfined, so work resumes on whatever thread delivered its answer. This
     * is why the tests poll and collect events into thread-safe lists.
     */
    private val contexts = object : CoroutineContextProvider {
        override fun getDefault() = Dispatchers.Unconfined
        override fun getIO() = Dispatchers.Unconfined
        override fun getUI() = Dispatchers.Unconfined
    }

    private val envConfig = object : TicketsApiEnvConfig {
        override fun getCeb() = "ceb"
        override fun getCsApiKey() = "cs"
        override fun getCustomerServiceClientId() = "client"
        override fun getCustomerServiceEndPoint() = "endpoint"
        override fun getSisApiKey() = "sis"
        // Only the history base URL is tied to this test: it points at the mock server.
        override fun getSisBaseUrl() = server.url("/").toString()
        override fun getUgapConfigurationKey() = "key"
        override fun getUgapEnvironment() = "TEST"
    }

    /** The ticketing SDK as the bound device service answers: each product's title by language. */
    private class Sdk : IServiceEntryPoint.Default() {
        /**
         * Every code gets a description titled "Forfait <code>", so product 42 shows as "Forfait
         * 42". The same description is returned for fr and for en.
         */
        override fun getContractDescription(code: Int): MutableMap<Any?, Any?> {
            val description = Gson().fromJson("""{"title": "Forfait $code"}""", Description::class.java)
            return mutableMapOf("fr" to description, "en" to description)
        }
    }

    /** What the SDK reports of the phone; the registration id is the one the server knows. */
    private val partnersInfo = object : GetTicketsPartnersInfoUseCase {
        // The "registration-42" value is the one the first test expects in the registration id
        // header of the history request.
        override suspend fun invoke() = Result.success(
            TicketsPartnersInfoDomain(
                "sdk", "nfc", "agent", "registration-42", "device", "ese", "uicc", "service", "aom", "", TechnologyPriorityDomain.OTHERS,
                "hce", "hceLib", "hceSdk", "wallet",
            ),
        )
    }

    /** The phone's secure elements are not read on the paths below. */
    private val noSupportRead = object : GetCalypsoIdUseCase {
        // error() throws, so any path that reads the support fails the test instead of quietly
        // going on.
        override suspend fun invoke(param: SourceTypeDomain): Result<Long> = error("not read")
    }
    private val noPendingOperation = object : GetPendingOperationUseCase {
        override suspend fun invoke(param: GetPendingOperationUseCase.Param): Result<String?> = error("not read")
    }
    private val noCurrentSupport = object : GetCurrentSourceTypeUseCase {
        override suspend fun invoke(param: Boolean): Result<SourceTypeDomain> = error("not read")
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        // Frees the server's port and threads after each test.
        server.shutdown()
    }

    private fun viewModel(): TicketsCsMissingContractsHistoryViewModel {
        // The provider is built on a bare Application, since the SDK calls here need nothing but
        // its entry point.
        val provider = TicketsServiceProvider(Application(), envConfig)
        // The entry point is what the provider keeps once the device's SDK service is bound.
        TicketsServiceProvider::class.java.getDeclaredField("entryPoint").apply {
            isAccessible = true
            set(provider, Sdk())
        }
        // The history API is built over the mock server with this test's Json and the project's
        // result call adapter.
        val api = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .build()
            .create<fr.galrotec.library.tickets.datasource.history.api.TicketsHistoryApi>()
        val analytics = AnalyticsManager(FirebaseAnalytics.getInstance(context), BatchUserWrapper(context))
        // The real history and verification use cases are wired in. Only the partners info and the
        // support reads are replaced by the objects above.
        return TicketsCsMissingContractsHistoryViewModel(
            context,
            GetContractHistoryUseCaseImpl(partnersInfo, TicketsHistoryRepository(api, TicketsOperationExecutor(provider), json), contexts),
            TicketsInvalidAuthTokenHelper(),
            VerificationFromHistorySelectionUseCaseImpl(contexts, TimeRepository(), noSupportRead, noPendingOperation, noCurrentSupport),
            TicketsCsScreensTracker(analytics),
            TicketsCsEventsTracker(analytics),
        )
    }

    /**
     * Builds one order with a single item, where only id, status, product, validity end, media and
     * card id vary. A null media or card id becomes JSON null, otherwise a quoted string: order(2,
     * "DELIVERED", 43, …, null) yields "technicalMediaType": null.
     */
    private fun order(id: Int, status: String, productId: Int, validityEnd: String, media: String?, cardId: String? = "0123456789") = """
        {"orderId": $id, "purchaseDate": "2026-11-02", "status": "$status", "amount": 8640,
         "items": [{"itemId": 1, "quantity": 1, "productId": $productId, "articleCode": null,
                    "validityStartingDate": "2026-11-01", "validityEndingDate": "$validityEnd",
                    "card": {"cardId": ${cardId?.let { "\"$it\"" }}, "holderDataCommercialId": "c", "holderDataCardStatus": "OK",
                             "technicalMediaType": ${media?.let { "\"$it\"" }}}}]}
    """

    /**
     * Wraps the orders in a page whose totalElements is their count. Called with no argument, it
     * yields an empty orders array with a total of 0.
     */
    private fun history(vararg orders: String) =
        MockResponse().setBody("""{"orders": [${orders.joinToString()}], "page": {"offset": 0, "totalElements": ${orders.size}}}""")

    /** Starts the screen (its collection of the state loads the history) and waits for the answer. */
    private fun TicketsCsMissingContractsHistoryViewModel.open(scope: CoroutineScope, events: MutableList<UiEvent>): UiState {
        // Both collectors run in the caller's scope and stop only when the test cancels that
        // scope.
        scope.launch { uiState.collect {} }
        scope.launch { uiEvent.collect { events += it } }
        // The first state whose loading is null, meaning the history or its failure has been
        // applied.
        return awaitState { it.loading == null }
    }

    /**
     * Checks up to 300 times, 10 ms apart (about 3 s), and returns the first state that satisfies
     * done. On timeout it throws, with the last state in the message.
     */
    private fun TicketsCsMissingContractsHistoryViewModel.awaitState(done: (UiState) -> Boolean): UiState {
        repeat(300) {
            uiState.value.takeIf(done)?.let { return it }
            Thread.sleep(10)
        }
        error("no answer: ${uiState.value}")
    }

    /**
     * Same polling for events: check returns null until the wanted event is in the list, and the
     * found value is returned typed.
     */
    private fun <T> awaitEvent(events: List<UiEvent>, check: (List<UiEvent>) -> T?): T {
        repeat(300) {
            check(events)?.let { return it }
            Thread.sleep(10)
        }
        error("no event: $events")
    }

    /** Picks the purchase titled [title] in the list and presses select. */
    private fun UiState.select(title: String) {
        // Throws if no purchase has this title. The item's action marks it selected, which later
        // enables the primary button.
        contracts!!.purchases.first { it.item.title == title }.action()
    }

    @Test
    fun `the history lists the purchases with a support and a delivered card purchase leads to the up-to-date summary`() {
        // Two delivered purchases with a far-future validity end, so only the missing support
        // tells them apart.
        server.enqueue(
            history(
                order(1, "DELIVERED", 42, "2099-12-31", "EXTERNAL_CARD"),
                // No support on the purchase: not one the customer service can look for.
                order(2, "DELIVERED", 43, "2099-12-31", null),
            ),
        )
        val model = viewModel()
        // With an unconfined scope, the collectors launched in open() start immediately.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        // A thread-safe list, because events may be added from another thread while awaitEvent
        // reads the list.
        val events: MutableList<UiEvent> = CopyOnWriteArrayList()

        val state = model.open(scope, events)

        // takeRequest returns the request that the load made, so its headers can be checked.
        val request = server.takeRequest()
        assertEquals("registration-42", request.getHeader("X-IDFM-RegistrationId"))
        // Only product 42 is listed: the purchase without a technical media type was dropped.
        assertEquals(listOf("Forfait 42"), state.contracts!!.purchases.map { it.item.title })
        // Nothing is selected yet, so the primary button starts disabled.
        assertFalse(state.contracts!!.primaryButton.enabled)

        state.select("Forfait 42")
        // Selection is applied through the state flow, so the test waits for the enabled button
        // instead of reading it right away.
        val selected = model.awaitState { it.contracts?.primaryButton?.enabled == true }
        // The click starts the verification of the selected purchase, and its result arrives as an
        // event.
        selected.contracts!!.primaryButton.onClick()

        val summary = awaitEvent(events) { it.filterIsInstance<UiEvent.ShowSummaryScreen>().firstOrNull() }
        // A delivered, still valid card purchase leads to the up-to-date summary. The summary
        // carries the card's source type and its card id as the description argument.
        assertEquals(CsMissingContractSummaryType.UpToDatePassUiState, summary.param.type)
        assertEquals(SourceTypeDomain.EXTERNAL_CARD, summary.param.sourceTypeDomain)
        assertEquals("0123456789", summary.param.descriptionArgs)
        scope.cancel()
    }

    @Test
    fun `the picked purchase's validity and status choose the next step`() {
        // Each case pairs one order with the summary it must lead to. A past validity end gives
        // expired even though the order was delivered, REFUND gives refunded, and PENDING_REFUND
        // gives being refunded.
        val cases = listOf(
            order(1, "DELIVERED", 10, "2020-01-31", "SIM") to CsMissingContractSummaryType.ContractValidityExpiredUiState,
            order(2, "REFUND", 11, "2099-12-31", "HCE") to CsMissingContractSummaryType.SuccessfullyRefundedUiState,
            order(3, "PENDING_REFUND", 12, "2099-12-31", "ESE") to CsMissingContractSummaryType.InTheProcessOfBeingRefundedUiState,
        )
        // Each case gets a new view model and scope, and each load takes the next enqueued
        // response.
        for ((order, expected) in cases) {
            server.enqueue(history(order))
            val model = viewModel()
            val scope = CoroutineScope(Dispatchers.Unconfined)
            val events: MutableList<UiEvent> = CopyOnWriteArrayList()
            val state = model.open(scope, events)
            // single() also checks that exactly one purchase is listed.
            state.select(state.contracts!!.purchases.single().item.title)
            model.awaitState { it.contracts?.primaryButton?.enabled == true }.contracts!!.primaryButton.onClick()

            val summary = awaitEvent(events) { it.filterIsInstance<UiEvent.ShowSummaryScreen>().firstOrNull() }
            assertEquals(expected, summary.param.type)
            scope.cancel()
        }

        // A valid purchase delivered on a phone: the user is asked whether the phone or SIM changed.
        server.enqueue(history(order(4, "DELIVERED", 13, "2099-12-31", "SIM", cardId = "777")))
        val model = viewModel()
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val events: MutableList<UiEvent> = CopyOnWriteArrayList()
        val state = model.open(scope, events)
        state.select("Forfait 13")
        model.awaitState { it.contracts?.primaryButton?.enabled == true }.contracts!!.primaryButton.onClick()
        val ask = awaitEvent(events) { it.filterIsInstance<UiEvent.ShowAskChangedPhoneSimScreen>().firstOrNull() }
        // The question event carries the purchase's media as a source type and its card id, "777".
        assertEquals(UiEvent.ShowAskChangedPhoneSimScreen(SourceTypeDomain.SIM, "777"), ask)
        scope.cancel()
    }

    @Test
    fun `no purchase gives the empty screen, a server error the error screen whose retry loads again`() {
        // An empty orders array: the empty state is set and there is no contracts list.
        server.enqueue(history())
        val scope = CoroutineScope(Dispatchers.Unconfined)
        // One scope serves both view models here, and all their collectors stop with the final
        // cancel.
        val empty = viewModel().open(scope, CopyOnWriteArrayList())
        assertNotNull(empty.empty)
        assertEquals(null, empty.contracts)

        // The server answers in enqueue order: the first load gets the 500 and the retry gets the
        // history.
        server.enqueue(MockResponse().setResponseCode(500).setBody("{}"))
        server.enqueue(history(order(1, "DELIVERED", 42, "2099-12-31", "EXTERNAL_CARD")))
        val model = viewModel()
        val failed = model.open(scope, CopyOnWriteArrayList())
        assertNotNull(failed.error)

        // The error screen's primary button starts the load again, which takes the next enqueued
        // response.
        failed.error!!.primaryButton.onClick()
        val reloaded = model.awaitState { it.contracts != null }
        // After the retry, neither the error state nor the empty state remains set.
        assertTrue(reloaded.error == null && reloaded.empty == null)
        assertEquals(listOf("Forfait 42"), reloaded.contracts!!.purchases.map { it.item.title })
        scope.cancel()
    }
}
