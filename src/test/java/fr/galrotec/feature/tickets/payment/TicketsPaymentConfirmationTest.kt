/*
 * Runs a basket's payment end to end against a MockWebServer. askedThenConfirmation drives the
 * real ask-payment use case and repository through Retrofit and checks the request and the
 * returned page. It then builds the confirmation view model on the same repository, with real
 * trackers and null-answering proxies for the dependencies the flow leaves alone. confirm() sends
 * InitConfirmation and waits for one event or the success model. Each test queues server replies
 * in the order the calls consume them: the ask reply first, then one per confirmation. The last
 * test calls the repository alone, through an interceptor that turns a 401 into the token-refresh
 * failure.
 */
package fr.galrotec.feature.tickets.payment

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.domain.authentication.usecases.AppAuthLoginUseCase
import fr.galrotec.domain.authentication.usecases.IsLoggedUseCase
import fr.galrotec.domain.consent.usecases.GetAudienceMeasureVisitorUseCase
import fr.galrotec.domain.privacy.usecases.GetPrivacyConsentsUseCase
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.models.TechnologyPriorityDomain
import fr.galrotec.domain.tickets.models.TicketsPartnersInfoDomain
import fr.galrotec.domain.tickets.usecases.info.GetTicketsPartnersInfoUseCase
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.domain.tickets.usecases.nfc.GetCalypsoIdUseCase
import fr.galrotec.domain.tickets.usecases.payment.TicketsAskPaymentUseCase
import fr.galrotec.domain.tickets.usecases.payment.model.TicketsBasketDomain
import fr.galrotec.feature.tickets.common.tracker.TicketsBatchEcomTracker
import fr.galrotec.feature.tickets.common.tracker.TicketsEcommerceTransaction
import fr.galrotec.feature.tickets.payment.model.TicketsPaymentErrorStatus
import fr.galrotec.feature.tickets.payment.tracker.TicketsPaymentTracker
import fr.galrotec.feature.tickets.payment.viewmodel.TicketsPaymentConfirmationViewModel
import fr.galrotec.feature.tickets.payment.viewmodel.TicketsPaymentConfirmationViewModel.UiAction
import fr.galrotec.feature.tickets.payment.viewmodel.TicketsPaymentConfirmationViewModel.UiEvent
import fr.galrotec.feature.tickets.purchase.tracker.TicketsPurchaseTracker
import fr.galrotec.feature.tickets.writecontract.tracker.WriteContractTracker
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.BatchEventWrapper
import fr.galrotec.library.analytics.BatchUserWrapper
import fr.galrotec.library.analytics.mapper.PianoStatusMapper
import fr.galrotec.library.analytics.piano.PianoAnalyticsManager
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.core.api.model.CannotRefreshTokenException
import fr.galrotec.library.tickets.common.core.model.DeviceConfig
import fr.galrotec.library.tickets.data.payment.model.AskPaymentResult
import fr.galrotec.library.tickets.data.payment.repository.TicketsAskPaymentSuccessResponseToPaymentInfoConverter
import fr.galrotec.library.tickets.data.payment.repository.TicketsBasketToRemoteBasketConverter
import fr.galrotec.library.tickets.data.payment.repository.TicketsPaymentRepositoryImpl
import fr.galrotec.library.tickets.data.payment.usecase.TicketsAskPaymentUseCaseImpl
import fr.galrotec.library.tickets.data.payment.usecase.TicketsConfirmPaymentUseCaseImpl
import fr.galrotec.library.tickets.datasource.common.TicketsApiEnvConfig
import fr.galrotec.library.tickets.datasource.payment.api.TicketsPaymentWS
import io.piano.android.analytics.PianoAnalytics
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.create

/**
 * Paying a basket: the server opens a transaction whose payment page the app posts its token to, and once the page
 * hands back, the transaction's confirmation: a paid one on the phone goes on to writing the contract the server
 * names; for a pass card the success page shows in place (no cancellation offered to a visitor); a lost connection
 * asks to retry, and the third loss in a row ends the tries; an unpaid one ends on the refusal, with no contract to write.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TicketsPaymentConfirmationTest {

    /**
     * A new server for each test instance. Every Retrofit client here points at its root, and
     * tearDown shuts it down.
     */
    private val server = MockWebServer()
    private val app: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * With ignoreUnknownKeys, a reply carrying keys the response models do not declare is still
     * parsed rather than rejected.
     */
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * Coroutines on this dispatcher start eagerly on the calling thread. setUp installs it as
     * Main, so view model work starts inside sendIntent.
     */
    private val dispatcher = UnconfinedTestDispatcher()

    /**
     * Every context the use cases switch to is Unconfined, so their work continues on whichever
     * thread resumes it, with no pool hop.
     */
    private val contexts = object : CoroutineContextProvider {
        override fun getDefault() = Dispatchers.Unconfined
        override fun getIO() = Dispatchers.Unconfined
        override fun getUI() = Dispatchers.Unconfined
    }
    /**
     * getSisBaseUrl returns the mock server's root, so the repository's requests reach the queued
     * replies. The other values are fixed strings.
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
    /**
     * The device description handed to the repository with each ask.
     */
    private val phone = object : DeviceConfig {
        override fun getDeviceName() = "phone"
        override fun getOsName() = "Android"
        override fun getOsVersion() = "15"
    }

    /** The phone's own support when buying for the phone, the pass card otherwise. */
    private val sourceType = object : GetCurrentSourceTypeUseCase {
        // askedThenConfirmation(isDemat = true) asks with HCE, and false asks with EXTERNAL_CARD.
        // The view model gets the same stub, so the ask and the confirmation see the same support.
        override suspend fun invoke(param: Boolean) = Result.success(if (param) SourceTypeDomain.HCE else SourceTypeDomain.EXTERNAL_CARD)
    }
    private val calypsoId = object : GetCalypsoIdUseCase {
        override suspend fun invoke(param: SourceTypeDomain): Result<Long> = Result.success(42L)
    }
    private val partnersInfo = object : GetTicketsPartnersInfoUseCase {
        override suspend fun invoke() = Result.success(
            TicketsPartnersInfoDomain(
                "sdk", "nfc", "agent", "registration-42", "device", "ese", "uicc", "service", "aom", "", TechnologyPriorityDomain.OTHERS,
                "hce", "hceLib", "hceSdk", "wallet",
            ),
        )
    }
    /**
     * Reports a visitor. In the pass-card test this is paired with showCancellationBtn = false.
     */
    private val notLogged = object : IsLoggedUseCase {
        override suspend fun invoke(): Result<Boolean> = Result.success(false)
    }

    /**
     * Builds an interface instance whose every method returns null. It only fits dependencies the
     * tested path never calls. A method with a primitive return type would throw
     * NullPointerException when the null is unboxed.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * This must run before any view model launches, because viewModelScope dispatches on Main.
     */
    @Before
    fun setUp() = Dispatchers.setMain(dispatcher)

    @After
    fun tearDown() {
        // Restores Main so the next test starts from the real dispatcher, then stops the server
        // and the replies it still holds.
        Dispatchers.resetMain()
        server.shutdown()
    }

    /** Opens a transaction on the server as the payment page does, and returns the confirmation screen's model. */
    private fun askedThenConfirmation(isDemat: Boolean): TicketsPaymentConfirmationViewModel {
        // The web service over the mock server, with the JSON converter and ApiResult call
        // adapter, so parsing and error mapping are the ones the app uses.
        val ws = Retrofit.Builder().baseUrl(server.url("/"))
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .build().create<TicketsPaymentWS>()
        val repository = TicketsPaymentRepositoryImpl(
            envConfig, TicketsBasketToRemoteBasketConverter(), TicketsAskPaymentSuccessResponseToPaymentInfoConverter(), ws, json, phone,
        )
        // The first queued reply, consumed by the ask call below. The tests queue their
        // confirmation replies only after this method returns.
        server.enqueue(
            MockResponse().setBody(
                """{"redirectURL": "https://pay.example/page/t1", "paymentToken": "t1", "httpMethod": "POST",
                    "redirectionData": "t1", "redirectVersion": "1", "transactionId": "t1"}""",
            ),
        )
        // Amount 215 for quantity 1. The ecommerce transaction below carries 2.15 for the same
        // purchase.
        val basket = TicketsBasketDomain(215, "T-UNIT", "101", networkId = "2427137", quantity = 1, requireAuth = false)
        // runBlocking because the use case suspends. getOrNull()!! fails the test at once when the
        // ask fails.
        val page = runBlocking {
            TicketsAskPaymentUseCaseImpl(repository, sourceType, calypsoId, partnersInfo, contexts)
                .invoke(TicketsAskPaymentUseCase.Params(isDemat, "ana@example.org", basket, null)).getOrNull()!!
        }
        assertEquals("https://pay.example/page/t1", page.redirectUrl)
        // The post data is the reply's redirectVersion "1" and redirectionData "t1", appended as
        // parameters in that order.
        assertEquals("&redirectVersion=1&redirectionData=t1", page.encodedPostData)
        // Takes the ask request off the server, so a test's next takeRequest returns the
        // confirmation.
        val asked = server.takeRequest()
        assertEquals("/payment/ask-payment", asked.path)
        assertTrue(asked.body.readUtf8().contains("\"totalAmount\":215"))
        // What the basket screen stores before it opens the payment.
        val helper = TicketsPaymentHelper().apply {
            // The same article code "101", quantity 1 and amount 215 as the basket.
            setTmpPurchaseData("101", "Ticket à l'unité", "", isDemat, 1, 215, null)
            setTmpPaymentData(isDemat, "ana@example.org", basket, TicketsEcommerceTransaction(2.15, "EUR", emptyList(), null, null, "phone"))
        }
        // Real analytics managers on the Robolectric application context.
        val analytics = AnalyticsManager(FirebaseAnalytics.getInstance(app), BatchUserWrapper(app))
        val piano = PianoAnalyticsManager(
            app, unused<GetPrivacyConsentsUseCase>(), unused<GetAudienceMeasureVisitorUseCase>(), PianoStatusMapper(), "collect.example", 1,
        )
        // The app starts the Piano SDK at launch; the phone's success page is tracked through it.
        PianoAnalytics.init(app, piano.configuration, piano.pianoConsents)
        // The confirm use case shares the repository built above. The login use case answers null
        // to everything, so these flows must not reach sign-in.
        return TicketsPaymentConfirmationViewModel(
            TicketsConfirmPaymentUseCaseImpl(repository, notLogged, contexts),
            unused<AppAuthLoginUseCase>(),
            sourceType,
            TicketsBatchEcomTracker(BatchEventWrapper()),
            TicketsPaymentTracker(analytics, piano, helper, BatchEventWrapper()),
            TicketsPurchaseTracker(analytics, piano, BatchUserWrapper(app), BatchEventWrapper()),
            WriteContractTracker(analytics, piano),
        )
    }

    /** Runs the confirmation once and returns the event it ends on (null when it ends without one). */
    private fun TicketsPaymentConfirmationViewModel.confirm(): UiEvent? {
        // A thread-safe list, because events may be added on another thread than the one polling
        // it below.
        val events = CopyOnWriteArrayList<UiEvent>()
        // Both collectors start on the test dispatcher before sendIntent, so no event emitted by
        // the confirmation is missed.
        val screen = CoroutineScope(dispatcher).launch { uiEvent.collect { events += it } }
        val state = CoroutineScope(dispatcher).launch { uiState.collect {} }
        sendIntent(UiAction.InitConfirmation)
        // Polls at most 300 times with 10 ms sleeps, about 3 s, and stops sleeping once an event
        // or the success model shows. A pass-card success emits no event, hence the second
        // condition.
        repeat(300) { if (events.isEmpty() && uiState.value.successTopUpUiModel == null) Thread.sleep(10) }
        // Cancels both collectors so the next confirm() on the same view model starts its own.
        screen.cancel()
        state.cancel()
        // Null when nothing arrived in time, and also when more than one event arrived.
        return events.singleOrNull()
    }

    /**
     * The reply to a confirmation. Its operationId "op-1" is what the write-contract event and the
     * success model carry.
     */
    private val paid = MockResponse().setBody("""{"extOrderId": "9001", "operationId": "op-1"}""")

    @Test
    fun `a paid transaction on the phone goes on to write the contract it names`() {
        val viewModel = askedThenConfirmation(isDemat = true)
        server.enqueue(paid)

        // Here the view model emits NavigateToWriteContract with the reply's operationId "op-1".
        assertEquals(UiEvent.NavigateToWriteContract("op-1"), viewModel.confirm())
        // The ask request was already taken in askedThenConfirmation, so this one is the
        // confirmation.
        val confirmed = server.takeRequest()
        assertEquals("PUT", confirmed.method)
        // The path ends with "t1", the transaction named in the ask reply.
        assertEquals("/payment/confirmation/t1", confirmed.path)
    }

    @Test
    fun `a pass card's payment succeeds in place, and lost connections end the tries on the third`() {
        val viewModel = askedThenConfirmation(isDemat = false)
        server.enqueue(paid)
        // Null, because this success only updates the state and emits no event.
        assertEquals(null, viewModel.confirm())
        assertEquals(
            TicketsPaymentConfirmationViewModel.SuccessUiModel(showCancellationBtn = false, operationIdArg = "op-1"),
            viewModel.uiState.value.successTopUpUiModel,
        )

        // Three replies cut during the body, one for each confirm below. The same view model is
        // reused, so its count of lost connections runs across the calls: the first two give
        // CONFIRM_PAYMENT_ERROR, the third MAX_RETRIES.
        repeat(3) { server.enqueue(MockResponse().setBody("""{"extOrderId": "9001"}""").setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY)) }
        assertEquals(UiEvent.NavigateToError(TicketsPaymentErrorStatus.CONFIRM_PAYMENT_ERROR), viewModel.confirm())
        assertEquals(UiEvent.NavigateToError(TicketsPaymentErrorStatus.CONFIRM_PAYMENT_ERROR), viewModel.confirm())
        assertEquals(UiEvent.NavigateToError(TicketsPaymentErrorStatus.CONFIRM_PAYMENT_ERROR_MAX_RETRIES), viewModel.confirm())
    }

    @Test
    fun `an unpaid transaction ends on the refusal, with no contract written`() {
        val viewModel = askedThenConfirmation(isDemat = true)
        // A 402 with an error body maps to the no-retry status, unlike the cut connections in the
        // previous test.
        server.enqueue(MockResponse().setResponseCode(402).setBody("""{"code": "UNPAID", "message": "Paiement non effectué"}"""))

        assertEquals(UiEvent.NavigateToError(TicketsPaymentErrorStatus.CONFIRM_PAYMENT_ERROR_NO_RETRY), viewModel.confirm())
        val confirmed = server.takeRequest()
        assertEquals("PUT", confirmed.method)
        assertEquals("/payment/confirmation/t1", confirmed.path)
        // A refusal leaves no success model behind.
        assertEquals(null, viewModel.uiState.value.successTopUpUiModel)
    }

    @Test
    fun `a first ask refused for an ended session, for a basket that needs sign-in, asks to sign in again`() {
        // The app's token refresh throws CannotRefreshTokenException once the session is over.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request()).also { if (it.code == 401) { it.close(); throw CannotRefreshTokenException() } }
        }.build()
        // The same service, but through a client whose interceptor closes the 401 response before
        // throwing, so its connection is released.
        val ws = Retrofit.Builder().baseUrl(server.url("/")).client(client)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .build().create<TicketsPaymentWS>()
        val repository = TicketsPaymentRepositoryImpl(
            envConfig, TicketsBasketToRemoteBasketConverter(), TicketsAskPaymentSuccessResponseToPaymentInfoConverter(), ws, json, phone,
        )
        // The only reply: a 401 to the ask.
        server.enqueue(MockResponse().setResponseCode(401))
        val basket = TicketsBasketDomain(215, "T-UNIT", "101", networkId = "2427137", quantity = 1, requireAuth = true)

        // Calls the repository directly, with a token and the HCE support. No view model takes
        // part here.
        val result = runBlocking { repository.askPayment("101", 215, "token", basket, null, SourceTypeDomain.HCE) }

        // The thrown refresh failure comes back as TokenInvalidated rather than as an error
        // status.
        assertEquals(AskPaymentResult.TokenInvalidated, result)
    }
}
