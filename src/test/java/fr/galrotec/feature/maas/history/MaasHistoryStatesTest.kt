/*
 * Runs the history view model against a mock server that holds three queued responses in order: a
 * dropped connection, an empty list and a one-order list. Each fetch consumes the next one, so the
 * first load fails, the retry sees no orders and the next load sees the order. `shown` calls a
 * loader, then polls the LiveData until it leaves `Loading` while running Robolectric's main
 * looper. A fourth load leaves the request count at three, which shows a history already shown is
 * not fetched again.
 */
package fr.galrotec.feature.maas.history

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import arrow.core.Either
import com.google.firebase.analytics.FirebaseAnalytics
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.domain.authentication.models.UserDomain
import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase
import fr.galrotec.feature.maas.history.tracker.MaasHistoryTracker
import fr.galrotec.feature.maas.history.ui.model.MaasHistoryUiModel
import fr.galrotec.feature.maas.history.viewmodel.MaasGetOrdersResultSuccessToUiModelConverter
import fr.galrotec.feature.maas.history.viewmodel.MaasHistoryErrorTemplateUiModelFactory
import fr.galrotec.feature.maas.history.viewmodel.MaasHistoryViewModel
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.BatchUserWrapper
import fr.galrotec.library.analytics.mapper.PianoStatusMapper
import fr.galrotec.library.analytics.piano.PianoAnalyticsManager
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.android.utils.CurrencyProvider
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.design.factory.ErrorTemplateUiModelFactory
import fr.galrotec.library.maas.data.orders.RemoteUserOrderToUserOrderConverter
import fr.galrotec.library.maas.data.orders.repository.MaasOrdersRepositoryImpl
import fr.galrotec.library.maas.ui.factory.PricePromotionFactory
import io.piano.android.analytics.PianoAnalytics
import java.lang.reflect.Proxy
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.create

/**
 * The order history's states: a failed network shows the network error, whose retry reads the orders again;
 * no order shows the empty state; a history once shown is not read again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MaasHistoryStatesTest {

    private val server = MockWebServer()

    /**
     * `Unconfined` everywhere keeps the coroutines from needing test dispatchers, but their
     * network calls still finish off the test thread, which is why `shown` polls.
     */
    private val contexts = object : CoroutineContextProvider {
        override fun getDefault(): CoroutineContext = Dispatchers.Unconfined
        override fun getIO(): CoroutineContext = Dispatchers.Unconfined
        override fun getUI(): CoroutineContext = Dispatchers.Unconfined
    }

    /**
     * `java.lang.reflect.Proxy` builds an instance of the interface `T` whose every method throws
     * and names the method. This only works for interfaces, and `reified` supplies the class at
     * runtime.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            error("not expected: ${method.name}")
        } as T

    private val asset = """{"svg": "https://cdn/logo.svg", "png": "https://cdn/logo.png", "name": "logo"}"""
    /**
     * One completed order with reference "o1", which the success check expects as the only row.
     */
    private val order = """{"orderReference": "o1", "orderStatus": "COMPLETED", "mspType": "MICROMOBILITY",
        "vehicleType": "KICKSCOOTER", "startTime": "2026-12-14T10:00:00Z", "total": {"amount": "3.20", "currency": "EUR"},
        "provider": {"name": "Scoot", "color": "#00DD00", "assets": {"logo": $asset, "icon": $asset}}}"""

    @After
    fun tearDown() = server.shutdown()

    /**
     * The wait is capped at five seconds. If the model is still `Loading` then, that state is
     * returned and the caller's cast fails.
     */
    private fun MaasHistoryViewModel.shown(load: () -> Unit): MaasHistoryUiModel? {
        load()
        val deadline = System.currentTimeMillis() + 5_000
        // The loop ends as soon as the value is not `Loading`, so it returns at once when a load
        // changes nothing.
        while (uiModelLiveData.value is MaasHistoryUiModel.Loading && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            // This runs whatever was posted to the main thread, such as a LiveData update made
            // from a background thread.
            ShadowLooper.idleMainLooper()
        }
        return uiModelLiveData.value
    }

    @Test
    fun `a network failure shows the network error whose retry reads the orders again, no order the empty state`() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val api = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .build()
            .create<fr.galrotec.library.api.bff.generated.apis.OrdersGetUserOrdersApi>()
        // The app starts the Piano SDK with its manager's configuration before any screen tracks a page.
        val piano = PianoAnalyticsManager(app, unused(), unused(), PianoStatusMapper(), "collect.example", 1)
        // The Piano SDK is initialised with the configuration and consents of the very manager
        // that the tracker receives.
        PianoAnalytics.init(app, piano.configuration, piano.pianoConsents)
        val model = MaasHistoryViewModel(
            MaasOrdersRepositoryImpl(api, RemoteUserOrderToUserOrderConverter()),
            MaasHistoryErrorTemplateUiModelFactory(ErrorTemplateUiModelFactory()),
            MaasGetOrdersResultSuccessToUiModelConverter(app, PricePromotionFactory(app), CurrencyProvider()),
            MaasHistoryTracker(
                AnalyticsManager(FirebaseAnalytics.getInstance(app), BatchUserWrapper(app)),
                piano,
            ),
            contexts,
            object : AppAuthGetUserUseCase {
                // This stub returns the same user every time, and its id "u1" is what puts
                // `/users/u1/orders` in the request path.
                override suspend fun invoke(): Either<AppAuthGetUserUseCase.Error, UserDomain> =
                    Either.Right(UserDomain("u1", "a@b.c", "Ana", "B", null, null))
            },
        )
        // The server drops the socket before reading the request, so the client gets an I/O
        // failure rather than an HTTP status.
        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START))
        server.enqueue(MockResponse().setBody("[]"))
        server.enqueue(MockResponse().setBody("[$order]"))

        val offline = model.shown { model.loadHistory() } as MaasHistoryUiModel.Error
        assertEquals(R.string.maas_history_network_error_description, offline.templateUiModel.description)
        // The retry goes through the error template's primary button, and `!!` fails the test if
        // no retry action is set. An empty list is shown as an `Error` model with the empty
        // description, not as `Success`.
        val empty = model.shown { offline.templateUiModel.onPrimaryButtonClick!!() } as MaasHistoryUiModel.Error
        assertEquals(R.string.maas_history_empty_description, empty.templateUiModel.description)
        val rows = model.shown { model.loadHistory() } as MaasHistoryUiModel.Success
        assertEquals("o1", rows.items.single().orderReference)

        // The state is not checked here, only that no fourth request follows.
        model.shown { model.loadHistory() }
        assertEquals(3, server.requestCount)
        server.takeRequest() // the cut connection, before its request was read
        // The second recorded request is the retry, and it asks for the stubbed user's orders.
        assertEquals("/users/u1/orders", server.takeRequest().path)
    }
}
