/*
 * Runs the product detail view model from loading a product to buying it, with the same kind of
 * wiring as the categories test. A reflective SDK proxy offers one unit ticket, and a
 * MockWebServer returns an empty BFF catalogue. openDetail() queues that response and builds the
 * view model from a SavedStateHandle that carries the demat flag and the article code. No intent
 * is sent to start loading, so each case polls isLoading until the BFF reply, which arrives on
 * OkHttp's thread, ends it. After that, quantity intents update totalPrice, and UserBuyClicked
 * stores the selection in the local repository and emits a navigation event.
 */
package fr.galrotec.feature.tickets.catalog

import android.app.Application
import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.SavedStateHandle
import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.SourceType
import com.cysafen.sdk.ugap.common.entrypoint.Status
import com.cysafen.sdk.ugap.common.entrypoint.StatusReport
import com.cysafen.sdk.ugap.get.aom.data.model.contracts.product.Labels
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.Counter
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.ProductOffer
import com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model.RemoteOffers
import com.google.firebase.analytics.FirebaseAnalytics
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.feature.tickets.catalog.model.QtyType
import fr.galrotec.feature.tickets.catalog.tracker.TicketsCatalogTracker
import fr.galrotec.feature.tickets.catalog.viewmodel.TicketsCatalogProductDetailViewModel
import fr.galrotec.feature.tickets.catalog.viewmodel.TicketsCatalogProductDetailViewModel.UiAction
import fr.galrotec.feature.tickets.catalog.viewmodel.TicketsCatalogProductDetailViewModel.UiEvent
import fr.galrotec.feature.tickets.common.tracker.TicketsBatchEcomTracker
import fr.galrotec.feature.tickets.common.tracker.TicketsEcommerceFactory
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.BatchEventWrapper
import fr.galrotec.library.analytics.BatchUserWrapper
import fr.galrotec.library.analytics.mapper.PianoStatusMapper
import fr.galrotec.library.analytics.piano.PianoAnalyticsManager
import fr.galrotec.library.api.bff.generated.apis.TicketsGetTicketsCatalogApi
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.core.manager.AccessibilityEventManager
import fr.galrotec.library.core.prefs.StringPreference
import fr.galrotec.library.core.utils.toPriceFormat
import fr.galrotec.library.tickets.data.catalog.usecases.GetProductUseCaseImpl
import fr.galrotec.library.tickets.data.catalog.usecases.SetUserProductSelectionUseCaseImpl
import fr.galrotec.library.tickets.data.contract.repository.CatalogRepositoryImpl
import fr.galrotec.library.tickets.data.local.repository.TicketsLocalRepositoryImpl
import fr.galrotec.library.tickets.data.local.usecase.GetCurrentSourceTypeUseCaseImpl
import fr.galrotec.library.tickets.datasource.catalog.CatalogDataSource
import fr.galrotec.library.tickets.datasource.ugap.model.RetrieveRemoteOfferResult
import fr.galrotec.library.tickets.datasource.ugap.model.UgapGetStatusResult
import fr.galrotec.library.tickets.datasource.ugap.sdk.OperationResult
import fr.galrotec.library.tickets.datasource.ugap.sdk.SdkDataSourceInterface
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.create

/**
 * A product's detail, opened from the catalogue on a set-up phone: the product of the SDK's offer for the phone
 * (merged with the BFF catalogue) shows one ticket at its unit price; four tickets are priced four times, and buying
 * keeps that choice for the basket and opens it.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TicketsCatalogProductDetailTest {

    /**
     * Set as Main in setUp and passed to runTest, so view model coroutines run eagerly.
     */
    private val dispatcher = UnconfinedTestDispatcher()
    /**
     * Serves one queued response per openDetail() call and is shut down after each case.
     */
    private val server = MockWebServer()
    /**
     * Read on each access, so it always gives the current case's Robolectric application.
     */
    private val app: Context get() = RuntimeEnvironment.getApplication()
    /**
     * Every context is Unconfined, so use case work starts in the calling thread.
     */
    private val contexts = object : CoroutineContextProvider {
        override fun getDefault() = Dispatchers.Unconfined
        override fun getIO() = Dispatchers.Unconfined
        override fun getUI() = Dispatchers.Unconfined
    }

    /**
     * Must run before openDetail(), because the view model starts loading as soon as it is built.
     */
    @Before
    fun setUp() = Dispatchers.setMain(dispatcher)

    @After
    fun tearDown() {
        // Restores Main, then frees the mock server.
        Dispatchers.resetMain()
        server.shutdown()
    }

    /**
     * A proxy for interface T in which every method returns null, used only for dependencies the
     * tested path never calls.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * Read each time the proxy builds the offer, so a case that changes it must do so before
     * openDetail(); the first argument is the minimum, as the second case raises it to 2.
     */
    private var ticketCounter = Counter(1, 10, 1)
    /**
     * Receives the selection on buy; JUnit creates a new test instance for each case, so it starts
     * empty in every case.
     */
    private val local = TicketsLocalRepositoryImpl()

    /** The SDK of a phone whose HCE service is ready, offering the unit ticket by [ticketCounter] (1 to 10 unless a case sets it). */
    private val sdk = Proxy.newProxyInstance(SdkDataSourceInterface::class.java.classLoader, arrayOf(SdkDataSourceInterface::class.java)) { _, method, _ ->
        val ticket = ProductOffer().apply {
            // The ticket is rebuilt on every SDK call, which picks up the current ticketCounter;
            // its article code matches the one passed to the detail.
            productId = 0x101; marketingType = "2"; articleCode = "T-UNIT"; unitPrice = 215; counter = ticketCounter
            // Same label in French and English, so the asserted title does not depend on the
            // locale.
            labels = listOf("fr", "en").associateWith { Labels("Ticket à l'unité", "Ticket à l'unité", "Ticket à l'unité") }
        }
        // Only the status and remote-offer calls answer; any other method returns null.
        when (method.name) {
            "executeGetStatus" -> OperationResult.Success(
                UgapGetStatusResult.StatusReceived(null, mapOf(SourceType.HCE to StatusReport(Status.ELIGIBLE, Status.INITIALIZED_HCE, Cause.NO_CAUSE))),
            )
            "executeRetrieveRemoteOffer" -> OperationResult.Success(RetrieveRemoteOfferResult.ContractReceived(RemoteOffers().apply { products = arrayListOf(ticket) }))
            else -> null
        }
    } as SdkDataSourceInterface

    /**
     * Queues the BFF reply, then builds the detail view model around the SDK proxy, real trackers
     * and the shared local repository.
     */
    private fun openDetail(): TicketsCatalogProductDetailViewModel {
        // An empty BFF catalogue, so the product shown here is found from the SDK offer alone.
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody("[]"))
        val api = Retrofit.Builder().baseUrl(server.url("/"))
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(ApiResultCallAdapterFactory()).build().create<TicketsGetTicketsCatalogApi>()
        val analytics = AnalyticsManager(FirebaseAnalytics.getInstance(app), BatchUserWrapper(app))
        val piano = PianoAnalyticsManager(app, unused(), unused(), PianoStatusMapper(), "collect.example", 1)
        // isDemat true and articleCodeId "T-UNIT" select the offered ticket; the two unused()
        // arguments are dependencies this flow does not reach.
        return TicketsCatalogProductDetailViewModel(
            SavedStateHandle(mapOf("isDemat" to true, "articleCodeId" to "T-UNIT")), app,
            TicketsBatchEcomTracker(BatchEventWrapper()), TicketsCatalogTracker(TicketsEcommerceFactory(), analytics, piano, BatchEventWrapper()),
            GetCurrentSourceTypeUseCaseImpl(StringPreference(app.getSharedPreferences("tickets", Context.MODE_PRIVATE), "demat", "HCE")),
            GetProductUseCaseImpl(contexts, CatalogRepositoryImpl(sdk, CatalogDataSource(api)), unused()), unused(),
            SetUserProductSelectionUseCaseImpl(contexts, local), AccessibilityEventManager(app.getSystemService(AccessibilityManager::class.java)!!),
        )
    }

    @Test
    fun `one ticket at its unit price, four priced four times, and buying hands them to the basket`() = runTest(dispatcher) {
        val detail = openDetail()
        val events = mutableListOf<UiEvent>()
        // Records every UI event so the case can check that buying emits exactly one navigation.
        backgroundScope.launch { detail.uiEvent.collect { events += it } }
        backgroundScope.launch { detail.uiState.collect {} }

        // Polls for up to 300 × 10 ms, about three seconds; if loading has not ended by then, the
        // !! on the next line fails.
        repeat(300) { if (detail.uiState.value.isLoading) Thread.sleep(10) } // the BFF answers on OkHttp's thread
        val product = detail.uiState.value.productDetails!!
        // One ticket: the title comes from the SDK label, and the total is the unit price 215
        // formatted.
        assertEquals("Ticket à l'unité" to 215.toPriceFormat().toString(), product.title to product.totalPrice.toString())

        // FOUR sets the quantity to 4, so the total becomes 4 × 215 = 860.
        detail.sendIntent(UiAction.UserRequestChangeQtyOption(QtyType.FOUR))
        assertEquals(860.toPriceFormat().toString(), detail.uiState.value.productDetails!!.totalPrice.toString())
        detail.sendIntent(UiAction.UserBuyClicked)
        // The stored selection keeps the raw integers: quantity 4 and total 860.
        assertEquals(4 to 860, local.userProductSelection!!.let { it.quantity to it.totalPrice })
        // Buying emits exactly one event, which opens the basket for the same demat flag and
        // article code.
        assertEquals(listOf(UiEvent.NavigateToProductBasket(isDemat = true, articleCode = "T-UNIT")), events)
    }

    @Test
    fun `one ticket of an offer sold by two at least is bought as two at twice the price`() = runTest(dispatcher) {
        // Raises the minimum to 2 before the view model is built, so the offer the SDK returns
        // carries it.
        ticketCounter = Counter(2, 10, 1)
        val detail = openDetail()
        backgroundScope.launch { detail.uiState.collect {} }
        // Same wait for the BFF reply as in the first case.
        repeat(300) { if (detail.uiState.value.isLoading) Thread.sleep(10) } // the BFF answers on OkHttp's thread

        // With a minimum of 2, choosing ONE is priced as 2 × 215 = 430.
        detail.sendIntent(UiAction.UserRequestChangeQtyOption(QtyType.ONE))
        assertEquals(430.toPriceFormat().toString(), detail.uiState.value.productDetails!!.totalPrice.toString())
        detail.sendIntent(UiAction.UserBuyClicked)
        // The stored selection is raised to the minimum as well: 2 tickets for 430.
        assertEquals(2 to 430, local.userProductSelection!!.let { it.quantity to it.totalPrice })
    }
}
