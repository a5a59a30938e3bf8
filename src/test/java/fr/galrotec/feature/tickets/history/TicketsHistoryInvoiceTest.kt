/*
 * Tests the invoice-resend view model end to end against a local mock HTTP server. Each test
 * builds the model over a real Retrofit API, repository and resend use case, sends the validate
 * action, then polls the state until loading ends. The first test checks the request's method, its
 * path carrying the order id and the encoded email, and the Success event that follows. The second
 * test expects a malformed email to give an invalid state with no request, and a 500 answer to
 * give the common error title. Dispatchers.Main is replaced before each test and restored after
 * it, and the server is shut down then.
 */
package fr.galrotec.feature.tickets.history

import android.app.Application
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.feature.tickets.history.ui.tracker.TicketsHistoryTracker
import fr.galrotec.feature.tickets.history.viewmodel.TicketsHistoryInvoiceViewModel
import fr.galrotec.feature.tickets.history.viewmodel.TicketsHistoryInvoiceViewModel.UiAction
import fr.galrotec.feature.tickets.history.viewmodel.TicketsHistoryInvoiceViewModel.UiState
import fr.galrotec.feature.tickets.R
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.BatchUserWrapper
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.core.model.TextContent
import fr.galrotec.library.tickets.data.history.repository.TicketsHistoryRepository
import fr.galrotec.library.tickets.data.invoice.usecase.ResendInvoiceUseCaseImpl
import fr.galrotec.library.tickets.datasource.common.TicketsApiEnvConfig
import fr.galrotec.library.tickets.datasource.history.api.TicketsHistoryApi
import fr.galrotec.library.tickets.datasource.ugap.sdk.TicketsOperationExecutor
import fr.galrotec.library.tickets.datasource.ugap.service.TicketsServiceProvider
import java.lang.reflect.Proxy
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
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.create

/**
 * A purchase's invoice (history details, "receive the invoice"): the order's email is offered and the
 * tickets server mails the invoice to it; a malformed email is refused before any call, and the
 * server's refusal shows the sending error.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TicketsHistoryInvoiceTest {

    /**
     * JUnit creates a new instance for each test method, so each test gets its own server. The
     * server answers with the responses enqueued so far, in order, and its request count covers
     * every model built within one test.
     */
    private val server = MockWebServer()
    /**
     * A getter, so Robolectric's application context is read on each use.
     */
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * ignoreUnknownKeys lets the converter skip JSON fields the API models don't declare.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Every context is Unconfined, so the use case's work runs on whatever thread calls or resumes
     * it. That can be a network thread, which is why the state is polled rather than read once.
     */
    private val contexts = object : CoroutineContextProvider {
        override fun getDefault() = Dispatchers.Unconfined
        override fun getIO() = Dispatchers.Unconfined
        override fun getUI() = Dispatchers.Unconfined
    }

    /**
     * An unconfined test dispatcher as Main makes the view model's coroutines start at once on the
     * calling thread.
     */
    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        // Main is restored so the next test installs its own dispatcher; shutdown releases the
        // server's port.
        Dispatchers.resetMain()
        server.shutdown()
    }

    /**
     * The saved state holds the email, order id and price under the keys the view model reads. The
     * order id becomes the path segment asserted in the first test.
     */
    private fun invoice(email: String): TicketsHistoryInvoiceViewModel {
        // Every method of this proxy answers an empty string. The HTTP API below takes its base
        // URL from the mock server, not from this config.
        val envConfig = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TicketsApiEnvConfig::class.java)) { _, _, _ -> "" } as TicketsApiEnvConfig
        // A real Retrofit client on the server's root URL, so the recorded request path is exactly
        // what the API declares.
        val api = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .build()
            .create<TicketsHistoryApi>()
        // The resend path goes through the HTTP API built above, as the recorded request shows.
        val repository = TicketsHistoryRepository(api, TicketsOperationExecutor(TicketsServiceProvider(Application(), envConfig)), json)
        return TicketsHistoryInvoiceViewModel(
            SavedStateHandle(mapOf("email" to email, "orderId" to "730112", "price" to "30,75 €")),
            ResendInvoiceUseCaseImpl(repository, contexts),
            TicketsHistoryTracker(AnalyticsManager(FirebaseAnalytics.getInstance(context), BatchUserWrapper(context))),
        )
    }

    /**
     * Polls for up to 300 rounds of 10 ms, about three seconds, and returns the first Data state
     * that is no longer loading. If none comes, it fails with the last state. The cast throws if
     * the state is not Data.
     */
    private fun TicketsHistoryInvoiceViewModel.validate(): UiState.Data {
        sendIntent(UiAction.UserValidate)
        repeat(300) {
            (uiState.value as UiState.Data).takeIf { !it.isLoading }?.let { return it }
            Thread.sleep(10)
        }
        error("no answer: ${uiState.value}")
    }

    @Test
    fun `the invoice is mailed to the order's email`() {
        // 204 is a success with no body.
        server.enqueue(MockResponse().setResponseCode(204))
        val invoice = invoice("rider@example.com")
        val events = mutableListOf<TicketsHistoryInvoiceViewModel.UiEvent>()
        // The collector starts before validation so the Success event is not missed. Unconfined
        // runs it at once, up to its first suspension.
        CoroutineScope(Dispatchers.Unconfined).launch { invoice.uiEvent.collect { events += it } }
        // Before any action, the email already comes from the saved state's "email" key.
        assertEquals("rider@example.com", (invoice.uiState.value as UiState.Data).email)

        val state = invoice.validate()

        // takeRequest blocks until the server has recorded a request.
        val request = server.takeRequest()
        assertEquals("POST", request.method)
        // The email goes into the query string, with its at sign percent-encoded as %40.
        assertEquals("/me/orders/730112/send-purchase-duplicata-by-mail?email=rider%40example.com", request.path)
        assertNull(state.errorMessage)
        repeat(300) { if (events.isEmpty()) Thread.sleep(10) } // the event follows the state, on the call's thread
        assertEquals(listOf(TicketsHistoryInvoiceViewModel.UiEvent.Success), events)
    }

    @Test
    fun `a malformed email is refused before any call, the server's refusal shows the sending error`() {
        // Without a domain after the at sign, the email must be refused locally.
        val malformed = invoice("rider@").validate()
        assertEquals(false, malformed.isValid)
        assertEquals(0, server.requestCount)

        // The 500 is enqueued only now, so it answers the second model's call.
        server.enqueue(MockResponse().setResponseCode(500))
        val refused = invoice("rider@example.com").validate()
        // The count is cumulative, so 1 means the malformed email made no request.
        assertEquals(1, server.requestCount)
        // The format error's title belongs to the local refusal; the common error's title belongs
        // to the server's 500.
        assertEquals(TextContent.TextResource(R.string.tickets_history_resend_invoice_by_email_error_format_title), malformed.errorMessage?.title)
        assertEquals(TextContent.TextResource(R.string.common_error_happened), refused.errorMessage?.title)
    }
}
