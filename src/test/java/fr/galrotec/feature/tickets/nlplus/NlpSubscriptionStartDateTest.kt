/*
 * Runs the start-date step view model through its real subscription-creation chain, down to
 * Retrofit and a MockWebServer, so confirming the picked date sends an actual HTTP request. An
 * OkHttp interceptor throws CannotRefreshTokenException while sessionOver is set, which simulates
 * an ended session with no server answer. The single test goes through three rounds in order.
 * First, a 500 response leaves an error with a retry and no event. Second, a retry with the
 * session over emits ShowLoginAccess and keeps the error. Third, a retry answered with a
 * subscription body clears the error, emits ConfirmStep(true) and stores the new id as the current
 * subscription. Answers arrive on OkHttp threads, so the state is polled with until.
 */
package fr.galrotec.feature.tickets.nlplus

import androidx.test.core.app.ApplicationProvider
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.domain.tickets.models.SourceTypeDomain
import fr.galrotec.domain.tickets.usecases.local.GetCurrentSourceTypeUseCase
import fr.galrotec.domain.tickets.usecases.nfc.GetCalypsoIdUseCase
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.nlplus.viewmodel.NlpSubscriptionStepStartDateValidityViewModel
import fr.galrotec.feature.tickets.nlplus.viewmodel.NlpSubscriptionStepStartDateValidityViewModel.UiAction
import fr.galrotec.feature.tickets.nlplus.viewmodel.NlpSubscriptionStepStartDateValidityViewModel.UiEvent
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.core.api.model.CannotRefreshTokenException
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.tickets.data.local.repository.TicketsLocalRepositoryImpl
import fr.galrotec.library.tickets.data.nlp.repository.NlpUserSubscriptionsRepositoryImpl
import fr.galrotec.library.tickets.data.nlp.usecase.IsOnGoingNlpSubscriptionUseCaseImpl
import fr.galrotec.library.tickets.data.nlp.usecase.NlpCreateSubscriptionsUseCaseImpl
import fr.galrotec.library.tickets.data.nlp.usecase.NlpSubscriptionGetStartMinDateUseCaseImpl
import fr.galrotec.library.tickets.data.nlp.usecase.NlpUserStartSubscriptionUseCaseImpl
import fr.galrotec.library.tickets.datasource.nlp.datasource.GetUserInfoDataSource
import fr.galrotec.library.tickets.datasource.nlp.datasource.NlpContractManagementDataSource
import fr.galrotec.library.tickets.datasource.nlp.datasource.NlpUserConsentDataSource
import fr.galrotec.library.tickets.datasource.nlp.datasource.NlpUserContractsDataSource
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.create

/**
 * Navigo Liberté+ subscription, start-date step: confirming the picked date creates the subscription (POST /me/subscriptions);
 * a refused call shows the error with a retry, an over session asks for the sign-in and keeps the error,
 * and the retry that succeeds clears the error and validates the step.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NlpSubscriptionStartDateTest {

    /**
     * Serves as Main and as runTest's scheduler, but it does not run OkHttp's threads, which is
     * why until is needed.
     */
    private val dispatcher = UnconfinedTestDispatcher()
    /**
     * Each enqueued response answers the next request that reaches the server, in order.
     */
    private val server = MockWebServer()
    /**
     * Read by the interceptor on every request; the test flips it between rounds.
     */
    private var sessionOver = false
    /**
     * Every context is Unconfined, so use cases that switch to IO or Default keep running on the
     * calling thread instead of a pool.
     */
    private val contexts = object : CoroutineContextProvider {
        override fun getDefault() = Dispatchers.Unconfined
        override fun getIO() = Dispatchers.Unconfined
        override fun getUI() = Dispatchers.Unconfined
    }

    @Before
    fun setUp() = Dispatchers.setMain(dispatcher)

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        // Stopped after each test, after Main has been reset.
        server.shutdown()
    }

    /** The backend answers on OkHttp's thread: the step's state follows shortly after. */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) Thread.sleep(20)
    }

    /**
     * Null-returning interface proxy; a caller that needs a real answer from it would get null.
     */
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun `confirming creates the subscription, an error offers a retry, an over session asks for the sign-in`() = runTest(dispatcher) {
        // The app's token refresh throws CannotRefreshTokenException once the session is over.
        val client = OkHttpClient.Builder().addInterceptor { if (sessionOver) throw CannotRefreshTokenException() else it.proceed(it.request()) }.build()
        // Points at the mock server's root, decodes JSON while ignoring keys the models lack, and
        // uses the app's ApiResultCallAdapterFactory for call results.
        val retrofit = Retrofit.Builder().baseUrl(server.url("/")).client(client)
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(ApiResultCallAdapterFactory()).build()
        // Holds the current subscription that the last round reads back.
        val local = TicketsLocalRepositoryImpl()
        // All four data sources come from the same Retrofit, so each request reaches the mock
        // server; one parameter is a null-returning proxy, and the context comes from Robolectric.
        val repository = NlpUserSubscriptionsRepositoryImpl(
            NlpUserContractsDataSource(retrofit.create()), NlpContractManagementDataSource(retrofit.create()),
            GetUserInfoDataSource(retrofit.create()), NlpUserConsentDataSource(retrofit.create()), local, unused(),
            ApplicationProvider.getApplicationContext(),
        )
        // A phone (HCE) source and a fixed Calypso id both succeed, so only the HTTP answer
        // decides the outcome of each round.
        val phoneTickets = object : GetCurrentSourceTypeUseCase { override suspend fun invoke(param: Boolean) = Result.success(SourceTypeDomain.HCE) }
        val calypsoId = object : GetCalypsoIdUseCase { override suspend fun invoke(param: SourceTypeDomain) = Result.success(1_234_567L) }
        val step = NlpSubscriptionStepStartDateValidityViewModel(
            TimeRepository(),
            NlpUserStartSubscriptionUseCaseImpl(local, NlpCreateSubscriptionsUseCaseImpl(repository, phoneTickets, calypsoId, contexts), unused()),
            NlpSubscriptionGetStartMinDateUseCaseImpl(contexts, phoneTickets, unused(), TimeRepository()),
            IsOnGoingNlpSubscriptionUseCaseImpl(local),
        )
        // Copy-on-write list, because events may be added from an OkHttp thread while the test
        // thread reads the list.
        val events = CopyOnWriteArrayList<UiEvent>()
        launch { step.uiEvent.collect { events += it } }
        launch { step.uiState.collect {} }
        // Picks a start date, given in epoch milliseconds, through the state's callback; any
        // events this causes are cleared so that only the confirm rounds are counted.
        step.uiState.value.updateDate(1_800_000_000_000)
        events.clear()

        // Round one: the server answers 500.
        server.enqueue(MockResponse().setResponseCode(500))
        step.sendIntent(UiAction.ConfirmClicked)
        // takeRequest blocks until the call arrives; only its path is checked.
        assertEquals("/me/subscriptions", server.takeRequest().path)
        until { step.uiState.value.isError != null }
        assertEquals(R.string.tickets_nlp_subscription_step_date_error_no_on_going_step, step.uiState.value.isError?.description)
        // A plain server error emits no event, only the error state.
        assertEquals(emptyList<UiEvent>(), events)

        // Round two enqueues nothing, because the interceptor throws before any request leaves the
        // client.
        sessionOver = true
        step.uiState.value.isError!!.button.onClick()
        // Waits until the sign-in event arrives; the error's description stays unchanged.
        until { events.isNotEmpty() }
        assertEquals(listOf<UiEvent>(UiEvent.ShowLoginAccess), events)
        assertEquals(R.string.tickets_nlp_subscription_step_date_error_no_on_going_step, step.uiState.value.isError?.description)

        sessionOver = false
        // Round three: a success body whose subscriptionId is a number and whose other two fields
        // are null.
        server.enqueue(MockResponse().setBody("""{"subscriptionId": 387582905, "cardId": null, "validityStartDate": null}"""))
        step.uiState.value.isError!!.button.onClick()
        // Waits for the second event, the validated step.
        until { events.size == 2 }
        assertEquals(listOf(UiEvent.ShowLoginAccess, UiEvent.ConfirmStep(true)), events)
        assertEquals(null, step.uiState.value.isError)
        // The numeric subscriptionId 387582905 is read back as the string contractId "387582905".
        assertEquals("387582905", local.nlpUserCurrentSubscription?.contractId)
        // Cancels the two collectors so runTest can complete.
        coroutineContext.cancelChildren()
    }
}
