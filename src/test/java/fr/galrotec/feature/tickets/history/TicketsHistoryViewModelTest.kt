/*
 * Tests the purchase-history view model over a mock HTTP server for the orders and an SDK entry
 * point that answers fixed titles and zone labels. The SDK entry point is written by reflection
 * into the service provider. open() keeps the state collected and polls it until loading is null.
 * The first test checks the request's path and registration id header, then the mapping of one
 * order into title, formatted price, status, zones and id. The second test enqueues two answers,
 * an empty list and then a 500, and opens two models in turn, each consuming one answer in order.
 */
package fr.galrotec.feature.tickets.history

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.cysafen.sdk.ugap.IServiceEntryPoint
import com.cysafen.sdk.ugap.get.aom.data.model.contracts.product.Description
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.domain.tickets.models.TechnologyPriorityDomain
import fr.galrotec.domain.tickets.models.TicketsPartnersInfoDomain
import fr.galrotec.domain.tickets.models.TicketsPurchaseStatus
import fr.galrotec.domain.tickets.usecases.info.GetTicketsPartnersInfoUseCase
import fr.galrotec.feature.tickets.history.model.PurchaseHistoryUiState
import fr.galrotec.feature.tickets.history.ui.tracker.TicketsHistoryTracker
import fr.galrotec.feature.tickets.history.viewmodel.TicketsHistoryViewModel
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.BatchUserWrapper
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.tickets.data.history.repository.TicketsHistoryRepository
import fr.galrotec.library.tickets.data.history.usecase.GetPurchaseHistoryUseCaseImpl
import fr.galrotec.library.tickets.datasource.common.TicketsApiEnvConfig
import fr.galrotec.library.tickets.datasource.history.api.TicketsHistoryApi
import fr.galrotec.library.tickets.datasource.ugap.sdk.TicketsOperationExecutor
import fr.galrotec.library.tickets.datasource.ugap.service.TicketsServiceProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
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
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.create

/**
 * Purchase history (tickets menu): the signed-in user's orders come from the tickets server under
 * the phone's registration id, titled by the ticketing SDK with their zones; no order shows the empty
 * state, and a server error the error with a retry.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TicketsHistoryViewModelTest {

    /**
     * A new server per test instance; it serves enqueued answers in order.
     */
    private val server = MockWebServer()
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * ignoreUnknownKeys lets the orders JSON carry fields the models don't declare.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Every context is Unconfined, so the use case runs on the calling or resuming thread.
     */
    private val contexts = object : CoroutineContextProvider {
        override fun getDefault() = Dispatchers.Unconfined
        override fun getIO() = Dispatchers.Unconfined
        override fun getUI() = Dispatchers.Unconfined
    }

    /**
     * Every config value is fixed, and the SIS base URL points at the mock server, so anything
     * built from this config reaches it.
     */
    private val envConfig = object : TicketsApiEnvConfig {
        override fun getCeb() = "ceb"
        override fun getCsApiKey() = "cs"
        override fun getCustomerServiceClientId() = "client"
        override fun getCustomerServiceEndPoint() = "endpoint"
        override fun getSisApiKey() = "sis"
        override fun getSisBaseUrl() = server.url("/").toString()
        override fun getUgapConfigurationKey() = "key"
        override fun getUgapEnvironment() = "TEST"
    }

    /** The ticketing SDK as the bound device service answers: product titles by language, zone labels. */
    private class Sdk : IServiceEntryPoint.Default() {
        /**
         * Each product code gets the title "Forfait <code>" under both language keys, so product
         * 514 in the first test becomes "Forfait 514".
         */
        override fun getContractDescription(code: Int): MutableMap<Any?, Any?> {
            val description = Gson().fromJson("""{"title": "Forfait $code"}""", Description::class.java)
            return mutableMapOf("fr" to description, "en" to description)
        }

        /**
         * Only the key contractValidityZones with code "1F" gives the label "1-5"; every other
         * pair gives an empty string.
         */
        override fun getFieldTranslation(key: String?, code: String?): String = if (key == "contractValidityZones" && code == "1F") "1-5" else ""
    }

    /**
     * A successful partners info whose registration id, "registration-42", the first test expects
     * in the request's registration id header. The other positional values are not asserted.
     */
    private val partnersInfo = object : GetTicketsPartnersInfoUseCase {
        override suspend fun invoke() = Result.success(
            TicketsPartnersInfoDomain(
                "sdk", "nfc", "agent", "registration-42", "device", "ese", "uicc", "service", "aom", "", TechnologyPriorityDomain.OTHERS,
                "hce", "hceLib", "hceSdk", "wallet",
            ),
        )
    }

    /**
     * Main becomes an unconfined test dispatcher, so view model coroutines start at once.
     */
    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        // Main is restored and the server's port released before the next test.
        Dispatchers.resetMain()
        server.shutdown()
    }

    private fun viewModel(): TicketsHistoryViewModel {
        val provider = TicketsServiceProvider(Application(), envConfig)
        // Replaces the provider's private entryPoint field with Sdk, so SDK queries get the
        // answers above. A rename of that field makes getDeclaredField throw NoSuchFieldException.
        TicketsServiceProvider::class.java.getDeclaredField("entryPoint").apply {
            isAccessible = true
            set(provider, Sdk())
        }
        // Retrofit is aimed at the mock server's root, so the recorded path is the API's own path.
        val api = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .build()
            .create<TicketsHistoryApi>()
        // Each call builds a fresh model and repository chain. In the second test, the first model
        // consumes the empty answer and the second consumes the 500.
        return TicketsHistoryViewModel(
            context,
            GetPurchaseHistoryUseCaseImpl(partnersInfo, TicketsHistoryRepository(api, TicketsOperationExecutor(provider), json), contexts),
            TicketsHistoryTracker(AnalyticsManager(FirebaseAnalytics.getInstance(context), BatchUserWrapper(context))),
        )
    }

    /**
     * A collector is launched first and never cancelled. The state is then polled every 10 ms, up
     * to 300 times, until loading is null; after that the helper fails with the last state.
     */
    private fun TicketsHistoryViewModel.open(): TicketsHistoryViewModel.UiState {
        CoroutineScope(Dispatchers.Unconfined).launch { uiState.collect {} }
        repeat(300) {
            uiState.value.takeIf { it.loading == null }?.let { return it }
            Thread.sleep(10)
        }
        error("no answer: ${uiState.value}")
    }

    @Test
    fun `the user's orders are listed with their title, zones, price and status`() {
        // The amount is 3075, and the test expects it shown as "30,75 €". The zoneId "1F" and
        // productId 514 feed the Sdk answers above.
        server.enqueue(
            MockResponse().setBody(
                """{"orders": [{"orderId": 730112, "customerEmail": "rider@example.com", "purchaseDate": "2026-12-07T08:41:00Z",
                     "status": "REFUND", "amount": 3075,
                     "items": [{"itemId": 1, "quantity": 1, "productId": 514, "articleCode": "P-WEEK", "zoneId": "1F",
                                "validityStartingDate": "2026-12-07", "validityEndingDate": "2026-12-13",
                                "card": {"cardId": "2500900123", "holderDataCommercialId": "2500900123", "holderDataCardStatus": "ACTIVE",
                                         "technicalMediaType": "HCE"}}]}],
                    "page": {"offset": 0, "totalElements": 1}}""",
            ),
        )

        val state = viewModel().open()

        val request = server.takeRequest()
        // The first page is requested with offset 0 and limit 512.
        assertEquals("/me/orders?offset=0&limit=512", request.path)
        assertEquals("registration-42", request.getHeader("X-IDFM-RegistrationId"))
        val item = state.purchases!!.purchases.single().item
        assertEquals("Forfait 514", item.title)
        // The separator before the euro sign is a non-breaking space (U+00A0), not a plain space.
        assertEquals("30,75\u00A0€", item.price)
        assertEquals(TicketsPurchaseStatus.REFUND, item.contractHistoryDomain.status)
        // "1F" is translated by Sdk into "1-5", which the test expects split into zoneMin 1 and
        // zoneMax 5.
        assertEquals(1 to 5, item.contractHistoryDomain.zoneMin to item.contractHistoryDomain.zoneMax)
        assertEquals(730112, item.contractHistoryDomain.orderId)
    }

    @Test
    fun `no order shows the empty state and a server error the error`() {
        // Both answers are queued up front and served in order, one per model.
        server.enqueue(MockResponse().setBody("""{"orders": [], "page": {"offset": 0, "totalElements": 0}}"""))
        server.enqueue(MockResponse().setResponseCode(500).setBody("""{"code": "SIS-00500"}"""))

        val empty = viewModel().open()
        // With no orders, the empty state is set and no purchase list is exposed.
        assertNotNull(empty.empty)
        assertNull(empty.purchases)

        val failed = viewModel().open()
        // The server's 500 must give the Generic error variant, not just any error.
        assertNotNull(failed.error as? PurchaseHistoryUiState.ErrorUiState.Generic)
        assertNull(failed.purchases)
    }
}
