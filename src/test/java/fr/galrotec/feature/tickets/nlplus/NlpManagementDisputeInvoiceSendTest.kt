/*
 * Tests the bill-dispute view model. Its customer service repository sends to a mock server, and
 * its dump builder gets only failing card and partner reads. The first test sends Init, picks a
 * reason, types a message and clicks the send button. It then checks the request path, five
 * multipart fields, and the email shown on success. The second test sends only a granted feature
 * access result and expects loading to end with the bill's reference on screen. Main is replaced
 * before each test and restored after it, and the server is shut down then.
 */
package fr.galrotec.feature.tickets.nlplus

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import arrow.core.left
import arrow.core.right
import com.google.common.util.concurrent.MoreExecutors
import com.google.gson.Gson
import fr.galrotec.domain.authentication.models.UserDomain
import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase
import fr.galrotec.domain.tickets.models.EligibilityStatusDomain
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.models.TicketsPartnersInfoDomain
import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionInvoiceDomain
import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionInvoicesBillingPeriodDomain
import fr.galrotec.domain.tickets.models.nlp.NlpSubscriptionInvoicesBillingStatusDomain
import fr.galrotec.domain.tickets.usecases.contract.ReadCardContentForCustomerServiceUseCase
import fr.galrotec.domain.tickets.usecases.customerservice.DumpCardUseCase
import fr.galrotec.domain.tickets.usecases.customerservice.SendFormUseCase
import fr.galrotec.domain.tickets.usecases.eligibility.GetStatusUseCase
import fr.galrotec.domain.tickets.usecases.info.GetTicketsPartnersInfoUseCase
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.domain.tickets.usecases.nfc.GetCalypsoIdUseCase
import fr.galrotec.feature.tickets.common.utils.TicketsUiHelper
import fr.galrotec.feature.tickets.customerservice.viewmodel.form.TicketsCsDumpBuilder
import fr.galrotec.feature.tickets.nlplus.model.management.NlpDisputeInvoiceUiState.DisputeContent.Reasons.ReasonResId
import fr.galrotec.feature.tickets.nlplus.viewmodel.management.NlpManagementDisputeInvoiceViewModel
import fr.galrotec.feature.tickets.nlplus.viewmodel.management.NlpManagementDisputeInvoiceViewModel.UiAction
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.core.prefs.GuidProvider
import fr.galrotec.library.core.prefs.StringPreference
import fr.galrotec.library.core.repository.AndroidFileRepository
import fr.galrotec.library.tickets.data.contract.mappers.TicketsParser
import fr.galrotec.library.tickets.data.customerservice.repository.TicketsCustomerServiceRepositoryImpl
import fr.galrotec.library.tickets.data.customerservice.usecase.GetFileMetaDataUseCaseImpl
import fr.galrotec.library.tickets.data.customerservice.usecase.SendFormUseCaseImpl
import fr.galrotec.library.tickets.datasource.common.TicketsApiEnvConfig
import fr.galrotec.library.tickets.datasource.customerservice.api.TicketsCustomerServiceWS
import fr.galrotec.library.tickets.datasource.ugap.sdk.TicketsOperationExecutor
import fr.galrotec.library.tickets.datasource.ugap.service.TicketsServiceProvider
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.serialization.json.Json
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.create
import kotlin.time.Instant

/**
 * Navigo Liberté+ management, a bill's dispute: with a reason and a message, "Envoyer" sends the form to customer
 * service under the dispute code (401) with the bill's reference, month, reason and contract, and the success shows.
 */
@OptIn(ExperimentalCoroutinesApi::class, kotlinx.coroutines.DelicateCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NlpManagementDisputeInvoiceSendTest {

    /**
     * Only the first test enqueues an answer; the second makes no request.
     */
    private val server = MockWebServer()
    /**
     * Robolectric's application is used for preferences, files and the repository.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Every context is Unconfined, so each use case runs on the calling or resuming thread.
     */
    private val contexts = object : CoroutineContextProvider {
        override fun getDefault() = Dispatchers.Unconfined
        override fun getIO() = Dispatchers.Unconfined
        override fun getUI() = Dispatchers.Unconfined
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        // Main is restored and the server's port released before the next test.
        Dispatchers.resetMain()
        server.shutdown()
    }

    /** A device interface whose values are all blank. */
    private inline fun <reified T> blank(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
        when (m.returnType) { Int::class.javaPrimitiveType -> 0; Boolean::class.javaPrimitiveType -> false; else -> "" }
    } as T

    /**
     * One exception is shared by every failing read. It is returned inside Result.failure and
     * never thrown here.
     */
    private val noCard = IllegalStateException("no card read")
    /**
     * The signed-in user whose email the test expects sent as userEmail and shown on success.
     */
    private val user = object : AppAuthGetUserUseCase {
        override suspend fun invoke() = UserDomain("u1", "lea@example.com", "Léa", "Bernard", null, null).right()
    }
    /**
     * Every card, partner and source read fails, and the dump answers Left. The first test still
     * expects the form to be sent, so sending does not depend on these reads succeeding. The GUID
     * preference is read from a "guid" SharedPreferences file.
     */
    private val dumps = TicketsCsDumpBuilder(
        contexts, blank(), GuidProvider(StringPreference(app.getSharedPreferences("guid", 0), "guid", "g-1")),
        object : GetTicketsPartnersInfoUseCase { override suspend fun invoke() = Result.failure<TicketsPartnersInfoDomain>(noCard) },
        object : GetCurrentSourceTypeUseCase { override suspend fun invoke(param: Boolean) = Result.failure<SourceTypeDomain>(noCard) },
        object : ReadCardContentForCustomerServiceUseCase { override suspend fun invoke(param: Boolean) = Result.failure<String>(noCard) },
        object : GetCalypsoIdUseCase { override suspend fun invoke(param: SourceTypeDomain) = Result.failure<Long>(noCard) },
        object : GetStatusUseCase { override suspend fun invoke(param: SourceTypeDomain) = Result.failure<EligibilityStatusDomain>(noCard) },
        user,
        object : DumpCardUseCase { override suspend fun invoke(p: SourceTypeDomain) = DumpCardUseCase.Error.DumpCardError.left() },
        blank(),
    )
    /**
     * The first value is the one expected as registrationNumber, and the reference string is
     * expected as billId. The status is EMITTED.
     */
    private val bill = NlpSubscriptionInvoiceDomain(
        5102231, NlpSubscriptionInvoicesBillingPeriodDomain(Instant.parse("2026-11-01T00:00:00Z"), Instant.parse("2026-11-30T00:00:00Z")), 865,
        "F5102231-202611", Instant.parse("2026-12-01T00:00:00Z"), null, NlpSubscriptionInvoicesBillingStatusDomain.EMITTED,
    )

    @Test
    fun `the dispute of a bill is sent to customer service with the bill and its reason`() {
        // Only the customer service endpoint points at the mock server; the SIS URL is never
        // called in this test.
        val envConfig = object : TicketsApiEnvConfig {
            override fun getCeb() = "ceb"
            override fun getCsApiKey() = "cs"
            override fun getCustomerServiceClientId() = "client"
            override fun getCustomerServiceEndPoint() = server.url("/").toString()
            override fun getSisApiKey() = "sis"
            override fun getSisBaseUrl() = "https://sis.example/"
            override fun getUgapConfigurationKey() = "key"
            override fun getUgapEnvironment() = "TEST"
        }
        // The call runs on the test's thread: no OkHttp thread goes on resuming the model (on Dispatchers.Main) once the
        // test has ended and the next one sets Dispatchers.Main.
        val inline = OkHttpClient.Builder().dispatcher(Dispatcher(MoreExecutors.newDirectExecutorService())).build()
        // The scalars converter carries bodies as plain strings. The base URL is the mock server,
        // taken through the config.
        val ws = Retrofit.Builder().baseUrl(envConfig.customerServiceEndPoint).client(inline).addCallAdapterFactory(ApiResultCallAdapterFactory())
            .addConverterFactory(ScalarsConverterFactory.create()).build().create<TicketsCustomerServiceWS>()
        // The repository gets the same Json, parser and Application as the rest of the wiring, and
        // the executor is built from this config.
        val repository = TicketsCustomerServiceRepositoryImpl(
            Json { ignoreUnknownKeys = true }, TicketsParser(contexts, Gson()), ws,
            TicketsOperationExecutor(TicketsServiceProvider(Application(), envConfig)), app,
        )
        // The bill itself is passed as the "args" entry of the saved state.
        val model = NlpManagementDisputeInvoiceViewModel(
            SavedStateHandle(mapOf("args" to bill)), app, user,
            GetFileMetaDataUseCaseImpl(contexts, AndroidFileRepository(app)), dumps, SendFormUseCaseImpl(contexts, repository),
            TicketsUiHelper(),
        )
        // Keeps uiState collected on the calling thread until the cancel below.
        val states = GlobalScope.launch(Dispatchers.Unconfined) { model.uiState.collect {} }
        // Enqueued before the click, so the send finds a 201 answer waiting.
        server.enqueue(MockResponse().setResponseCode(201))

        // Order matters: Init loads the form, then the reason and the message fill it, and the
        // click reads the button's current model.
        model.sendIntent(UiAction.Init)
        model.sendIntent(UiAction.ProcessUserReason(ReasonResId.TOTAL_AMOUNT))
        model.sendIntent(UiAction.ProcessUserInput("Le montant de novembre est trop élevé"))
        model.uiState.value.sendButtonUiModel.onClick()

        val request = server.takeRequest()
        // 401 is the dispute form's code, carried in the path.
        assertEquals("/recordForm/401", request.path)
        // The multipart body is read as UTF-8 text.
        val body = request.body.readUtf8()
        // The TOTAL_AMOUNT reason is expected as the label "Montant global".
        for ((name, value) in listOf("userComment" to "Le montant de novembre est trop élevé", "billId" to "F5102231-202611",
            "billDisputeReason" to "Montant global", "registrationNumber" to "5102231", "userEmail" to "lea@example.com")) {
            // Matches a part header holding name="<field>", then any further non-empty header
            // lines, then a blank line with an optional CR, then the value. \Q and \E make the
            // value literal. For billId, the reference string must start the line right after its
            // headers.
            assertTrue("$name: $value", Regex("name=\"$name\"[^\\n]*\\n(?:[^\\n]+\\n)*\\r?\\n\\Q$value\\E").containsMatchIn(body))
        }
        // On success, the user's email is expected as the description's argument.
        assertEquals("lea@example.com", model.uiState.value.success?.descriptionArgs)
        states.cancel()
    }

    @Test
    fun `granted feature access loads the dispute form`() {
        // This test sends nothing, so a blank SendFormUseCase is enough.
        val model = NlpManagementDisputeInvoiceViewModel(
            SavedStateHandle(mapOf("args" to bill)), app, user,
            GetFileMetaDataUseCaseImpl(contexts, AndroidFileRepository(app)), dumps, blank<SendFormUseCase>(),
            TicketsUiHelper(),
        )
        // Keeps uiState collected until the cancel below.
        val states = GlobalScope.launch(Dispatchers.Unconfined) { model.uiState.collect {} }

        // No Init is sent: a granted access alone is expected to load the form.
        model.sendIntent(UiAction.ProcessFeatureAccessResult(true))

        assertFalse("the screen still loads", model.uiState.value.loading)
        val reference = model.uiState.value.disputeContent?.invoiceReference?.description
        // The reference's description must contain the bill's reference string.
        assertTrue("$reference", reference.orEmpty().contains("F5102231-202611"))
        states.cancel()
    }
}
