/*
 * Tests RiderCancelViewModel under Robolectric, wired to the real order repository, the
 * cancel-event wait and the cancellation-fee use case, all over a mock HTTP server. The cancel
 * helper can push the operator's TripCancel event into the shared event repository, and it does so
 * before calling cancelOrder. The tests rely on the wait use case still seeing an event pushed
 * beforehand. The helper then idles the main looper until the cancellation LiveData leaves
 * Loading. It returns the final cancellation outcome and the polling instruction, either of which
 * may be null.
 */
package fr.galrotec.feature.maas.vehicleforhire

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.domain.account.data.models.PaymentAccountInfo
import fr.galrotec.domain.account.data.repositories.AccountInfoRepository
import fr.galrotec.feature.maas.vehicleforhire.ride.model.RideCancellationUiModel
import fr.galrotec.feature.maas.vehicleforhire.ride.tracker.VehicleForHireRideTracker
import fr.galrotec.feature.maas.vehicleforhire.ride.viewmodel.RiderCancelViewModel
import fr.galrotec.feature.maas.vehicleforhire.ride.viewmodel.RiderCancelViewModel.ActivatePolling
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.BatchEventWrapper
import fr.galrotec.library.analytics.BatchUserWrapper
import fr.galrotec.library.async.notification.maas.model.MaasEvent
import fr.galrotec.library.async.notification.maas.repository.AsyncMaasEventRepositoryImpl
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.android.utils.CurrencyProvider
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.maas.data.common.repository.MaasDataLocalRepositoryImpl
import fr.galrotec.library.maas.data.common.usecase.LogTimeoutUseCase
import fr.galrotec.library.maas.data.vehicleforhire.data.datasource.VfhCancelOrderDataSource
import fr.galrotec.library.maas.data.vehicleforhire.data.datasource.VfhInitOrderDataSource
import fr.galrotec.library.maas.data.vehicleforhire.data.datasource.VfhSearchOffersDataSource
import fr.galrotec.library.maas.data.vehicleforhire.data.model.mapper.VehicleForHireRemoteOffersToOffersConverter
import fr.galrotec.library.maas.data.vehicleforhire.data.repository.VehicleForHireOrderFeesRepositoryImpl
import fr.galrotec.library.maas.data.vehicleforhire.data.repository.VehicleForHireRepositoryImpl
import fr.galrotec.library.maas.data.vehicleforhire.domain.usecase.impl.GetCancellationFeesUseCaseImpl
import fr.galrotec.library.maas.data.vehicleforhire.domain.usecase.impl.WaitForVfhCancelOrderEventUseCaseImpl
import kotlin.coroutines.CoroutineContext
import kotlin.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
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
 * The rider cancels a ride with a driver: the cancel is sent, the operator's cancel event confirms it and the
 * order's cancellation fee is shown; a refused cancel or an unexpected cause ends on the error, unread fees on a
 * cancellation without its fee.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VehicleForHireCancelTest {

    /**
     * Answers queued responses in order: the cancel call comes first, then the order fetch that
     * reads the fees.
     */
    private val server = MockWebServer()

    /**
     * Points the generated APIs at the mock server. Unknown JSON fields are ignored when decoding.
     */
    private val retrofit = Retrofit.Builder()
        .baseUrl(server.url("/"))
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .addCallAdapterFactory(ApiResultCallAdapterFactory())
        .build()

    // The view model sets its outcome on the UI context: the main looper, as on a phone.
    private val contexts = object : CoroutineContextProvider {
        override fun getDefault(): CoroutineContext = Dispatchers.Unconfined
        override fun getIO(): CoroutineContext = Dispatchers.Unconfined
        // Under Robolectric, Dispatchers.Main runs on the main looper. Outcomes set there land
        // only when cancel() idles that looper.
        override fun getUI(): CoroutineContext = Dispatchers.Main
    }

    /**
     * Authenticated account whose user id is "u1", matching the user id in the pushed event. Every
     * token and the account info are null.
     */
    private val signedIn = object : AccountInfoRepository {
        override fun getUserId() = "u1"
        override fun getIdToken(): String? = null
        override fun getIdTokenExpireAt(): Long? = null
        override fun getUserToken(): String? = null
        override fun getAccountInfo(): PaymentAccountInfo? = null
        override fun removeAuthenticationData() = Unit
        override fun isAuthenticated() = true
    }

    /**
     * One event repository per test instance. It is shared by every view model that cancel()
     * builds within a test, so the second test's three calls all use the same repository.
     */
    private val events = AsyncMaasEventRepositoryImpl()

    private val asset = """{"svg": "https://cdn/logo.svg", "png": "https://cdn/logo.png", "name": "logo"}"""

    /**
     * Cancelled order with a 5.00 EUR cancellationFees entry. The success test expects this to
     * show as amount "5.00" with the symbol "€".
     */
    private val cancelledOrder = """{"orderReference": "o1", "orderStatus": "CANCELLED_BY_USER", "mspReference": "msp1",
        "provider": {"name": "Taxi", "color": "#000000", "assets": {"logo": $asset, "icon": $asset}},
        "ride": {"estimatedUtcStartTime": "2026-12-14T10:00:00Z", "estimatedUtcEndTime": "2026-12-14T10:30:00Z",
          "rideItinerary": {"origin": {"address": "Gare de Lyon", "coordinates": {"latitude": 48.84, "longitude": 2.37}}},
          "cost": {"total": {"amount": "5.00", "currency": "EUR"}, "totalWithoutDiscount": {"amount": "5.00", "currency": "EUR"},
            "cancellationFees": {"amount": "5.00", "currency": "EUR"}}}}"""

    @After
    fun tearDown() = server.shutdown()

    /**
     * Builds a new view model for each call, while the server and the event repository stay shared
     * across calls.
     */
    private fun cancel(cause: String?): Pair<RideCancellationUiModel?, ActivatePolling?> {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The same local store goes to the order repository and to the cancel-event wait, so both
        // work on one instance.
        val local = MaasDataLocalRepositoryImpl()
        val repository = VehicleForHireRepositoryImpl(
            VfhSearchOffersDataSource(retrofit.create()), VfhInitOrderDataSource(retrofit.create()),
            VfhCancelOrderDataSource(retrofit.create()), local, VehicleForHireRemoteOffersToOffersConverter(),
        )
        // Timeout logging does nothing here.
        val noTimeoutLog = object : LogTimeoutUseCase {
            override suspend fun invoke(params: LogTimeoutUseCase.Params) = Unit
        }
        val model = RiderCancelViewModel(
            contexts, signedIn, repository,
            VehicleForHireRideTracker(AnalyticsManager(FirebaseAnalytics.getInstance(app), BatchUserWrapper(app)), BatchEventWrapper()),
            CurrencyProvider(),
            WaitForVfhCancelOrderEventUseCaseImpl(contexts, events, local, noTimeoutLog),
            GetCancellationFeesUseCaseImpl(contexts, VehicleForHireOrderFeesRepositoryImpl(retrofit.create())),
        )
        // A null cause pushes no event, as for a cancel the server refuses. Otherwise a TripCancel
        // event for order "o1" and user "u1" is pushed with the given cause.
        if (cause != null) {
            // runBlocking returns only once eventReceived has finished, so the event is stored
            // before cancelOrder starts.
            runBlocking { events.eventReceived(MaasEvent("MAAS", "TripCancel", cause, "o1", "u1", "e1", Instant.parse("2026-12-14T10:05:00Z"), "")) }
        }
        model.cancelOrder("o1")
        val deadline = System.currentTimeMillis() + 5_000
        // Runs main-looper tasks every 20 ms while the outcome is still Loading, for at most 5
        // seconds.
        while (model.cancellationLiveData.value == RideCancellationUiModel.Loading && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        // The polling value is null when the view model never set one, as after a refused cancel.
        return model.cancellationLiveData.value to model.activatePollingLiveData.value
    }

    @Test
    fun `the rider's cancel, confirmed by the operator's event, ends showing the order's cancellation fee`() {
        // The first response accepts the cancel, and the second returns the cancelled order that
        // carries the fee.
        server.enqueue(MockResponse().setBody("""{"orderReference": "o1"}"""))
        server.enqueue(MockResponse().setBody(cancelledOrder))

        // "CancelledByUser" is the cause that counts as the rider's own cancel.
        val (outcome, polling) = cancel("CancelledByUser")

        // The fee amount and the currency symbol come from the order's cancellationFees.
        assertEquals(RideCancellationUiModel.Canceled("5.00", "€"), outcome)
        // A confirmed cancel with known fees stops the ride polling.
        assertEquals(ActivatePolling.StopPolling, polling)
        // The cancel request is made before the order fetch for the fee.
        assertEquals("/orders/vtc/o1/cancel", server.takeRequest().path)
        assertEquals("/orders/vtc/o1", server.takeRequest().path)
    }

    @Test
    fun `a refused cancel ends on the error, an unexpected cause or unread fees restart the polling`() {
        server.enqueue(MockResponse().setResponseCode(409))
        // A 409 on the cancel itself ends on the error, and no polling instruction is set.
        assertEquals(RideCancellationUiModel.Error to null, cancel(null))

        server.enqueue(MockResponse().setBody("""{"orderReference": "o1"}"""))
        // The cancel is accepted, but the event cause "Unknown" ends on the error and restarts
        // polling for "o1".
        assertEquals(RideCancellationUiModel.Error to ActivatePolling.LaunchPolling("o1"), cancel("Unknown"))
        // Only two requests exist after the two calls, so the unexpected cause led to no fee
        // fetch.
        assertEquals(2, server.requestCount)

        server.enqueue(MockResponse().setBody("""{"orderReference": "o1"}"""))
        // The cancel is accepted and confirmed by the event, but the fee fetch fails with 500.
        server.enqueue(MockResponse().setResponseCode(500))
        // The cancellation still finishes, without its fee, and polling restarts for "o1".
        assertEquals(RideCancellationUiModel.CancellationFinishedUnknownFees to ActivatePolling.LaunchPolling("o1"), cancel("CancelledByUser"))
    }
}
