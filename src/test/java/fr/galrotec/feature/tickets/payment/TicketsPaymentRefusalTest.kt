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
import fr.galrotec.feature.tickets.payment.model.TicketsPaymentErrorStatus
import fr.galrotec.feature.tickets.payment.tracker.TicketsPaymentTracker
import fr.galrotec.feature.tickets.payment.viewmodel.TicketsPaymentConfirmationViewModel
import fr.galrotec.feature.tickets.purchase.tracker.TicketsPurchaseTracker
import fr.galrotec.feature.tickets.writecontract.tracker.WriteContractTracker
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.BatchEventWrapper
import fr.galrotec.library.analytics.BatchUserWrapper
import fr.galrotec.library.analytics.mapper.PianoStatusMapper
import fr.galrotec.library.analytics.piano.PianoAnalyticsManager
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.tickets.common.core.model.DeviceConfig
import fr.galrotec.library.tickets.data.payment.repository.TicketsAskPaymentSuccessResponseToPaymentInfoConverter
import fr.galrotec.library.tickets.data.payment.repository.TicketsBasketToRemoteBasketConverter
import fr.galrotec.library.tickets.data.payment.repository.TicketsPaymentRepositoryImpl
import fr.galrotec.library.tickets.data.payment.usecase.TicketsAskPaymentUseCaseImpl
import fr.galrotec.library.tickets.data.payment.usecase.TicketsConfirmPaymentUseCaseImpl
import fr.galrotec.library.tickets.datasource.common.TicketsApiEnvConfig
import fr.galrotec.library.tickets.datasource.payment.api.TicketsPaymentWS
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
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
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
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
 * Paying a basket on the phone: the server opens a transaction whose payment page the app posts its token to, and
 * once the page hands back, the confirmation of an unpaid transaction ends on the refusal screen, with no contract
 * to write.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TicketsPaymentRefusalTest {

    private val server = MockWebServer()
    private val app: Context get() = ApplicationProvider.getApplicationContext()
    private val json = Json { ignoreUnknownKeys = true }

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
        override fun getSisBaseUrl() = server.url("/").toString()
        override fun getUgapConfigurationKey() = "key"
        override fun getUgapEnvironment() = "TEST"
    }

    private val phone = object : DeviceConfig {
        override fun getDeviceName() = "phone"
        override fun getOsName() = "Android"
        override fun getOsVersion() = "15"
    }

    private val hce = object : GetCurrentSourceTypeUseCase {
        override suspend fun invoke(param: Boolean): Result<SourceTypeDomain> = Result.success(SourceTypeDomain.HCE)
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
    private val notLogged = object : IsLoggedUseCase {
        override suspend fun invoke(): Result<Boolean> = Result.success(false)
    }

    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    private val dispatcher = UnconfinedTestDispatcher()

    @Before
    fun setUp() = Dispatchers.setMain(dispatcher)

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        server.shutdown()
    }

    @Test
    fun `an unpaid transaction ends on the refusal, with no contract written`() {
        val ws = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .build()
            .create<TicketsPaymentWS>()
        val repository = TicketsPaymentRepositoryImpl(
            envConfig, TicketsBasketToRemoteBasketConverter(), TicketsAskPaymentSuccessResponseToPaymentInfoConverter(), ws, json, phone,
        )
        server.enqueue(
            MockResponse().setBody(
                """{"redirectURL": "https://pay.example/page/t1", "paymentToken": "t1", "httpMethod": "POST",
                    "redirectionData": "t1", "redirectVersion": "1", "transactionId": "t1"}""",
            ),
        )
        server.enqueue(MockResponse().setResponseCode(402).setBody("""{"code": "UNPAID", "message": "Paiement non effectué"}"""))

        val basket = TicketsBasketDomain(215, "T-UNIT", "101", networkId = "2427137", quantity = 1, requireAuth = false)
        val ask = runBlocking {
            TicketsAskPaymentUseCaseImpl(repository, hce, calypsoId, partnersInfo, contexts)
                .invoke(TicketsAskPaymentUseCase.Params(true, "ana@example.org", basket, null))
        }
        val page = ask.getOrNull()!!
        assertEquals("https://pay.example/page/t1", page.redirectUrl)
        assertEquals("&redirectVersion=1&redirectionData=t1", page.encodedPostData)
        val asked = server.takeRequest()
        assertEquals("/payment/ask-payment", asked.path)
        assertTrue(asked.body.readUtf8().contains("\"totalAmount\":215"))

        val helper = TicketsPaymentHelper()
        helper.setTmpPurchaseData("101", "Ticket à l'unité", "", true, 1, 215, null)
        val analytics = AnalyticsManager(FirebaseAnalytics.getInstance(app), BatchUserWrapper(app))
        val piano = PianoAnalyticsManager(
            app, unused<GetPrivacyConsentsUseCase>(), unused<GetAudienceMeasureVisitorUseCase>(), PianoStatusMapper(), "collect.example", 1,
        )
        val viewModel = TicketsPaymentConfirmationViewModel(
            TicketsConfirmPaymentUseCaseImpl(repository, notLogged, contexts),
            unused<AppAuthLoginUseCase>(),
            hce,
            TicketsBatchEcomTracker(BatchEventWrapper()),
            TicketsPaymentTracker(analytics, piano, helper, BatchEventWrapper()),
            TicketsPurchaseTracker(analytics, piano, BatchUserWrapper(app), BatchEventWrapper()),
            WriteContractTracker(analytics, piano),
        )
        val events = CopyOnWriteArrayList<TicketsPaymentConfirmationViewModel.UiEvent>()
        val screen = CoroutineScope(dispatcher).launch { viewModel.uiEvent.collect { events += it } }

        viewModel.sendIntent(TicketsPaymentConfirmationViewModel.UiAction.InitConfirmation)
        val confirmed = server.takeRequest(5, TimeUnit.SECONDS)!!
        repeat(300) { if (events.isEmpty()) Thread.sleep(10) }
        screen.cancel()

        assertEquals("PUT", confirmed.method)
        assertEquals("/payment/confirmation/t1", confirmed.path)
        assertEquals(
            listOf<TicketsPaymentConfirmationViewModel.UiEvent>(
                TicketsPaymentConfirmationViewModel.UiEvent.NavigateToError(TicketsPaymentErrorStatus.CONFIRM_PAYMENT_ERROR_NO_RETRY),
            ),
            events,
        )
        assertEquals(null, viewModel.uiState.value.successTopUpUiModel)
    }
}
