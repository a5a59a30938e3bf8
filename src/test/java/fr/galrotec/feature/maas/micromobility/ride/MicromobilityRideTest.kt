/*
 * Drives the micromobility ride's data layer against a MockWebServer. The flow reads the order
 * while riding, calls the end endpoint, waits for a trip-ending event and reads the completed
 * order back. The fields share one Retrofit, one local store and one event repository, so each
 * step sees what earlier steps stored or posted. The server answers in enqueue order, so each
 * response is enqueued just before the call that consumes it. Further tests map the end call's 422
 * error codes and the event's cause to failure types, and check the polling decision for each step
 * of the end flow.
 */
package fr.galrotec.feature.maas.micromobility.ride

import android.app.Application
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.domain.booking.micromobility.order.models.MicromobilityEndOrderResult
import fr.galrotec.domain.booking.micromobility.ride.usecases.DeterminePollingStateUseCase.Params
import fr.galrotec.domain.booking.micromobility.ride.usecases.DeterminePollingStateUseCase.PollingState
import fr.galrotec.domain.booking.micromobility.ride.usecases.EndRideException
import fr.galrotec.feature.maas.micromobility.KickScooterRideModule
import fr.galrotec.library.api.bff.generated.apis.OrdersEndMicromobilityOrderApi
import fr.galrotec.library.async.notification.maas.model.MaasEvent
import fr.galrotec.library.async.notification.maas.repository.AsyncMaasEventRepositoryImpl
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.maas.data.common.repository.MaasDataLocalRepositoryImpl
import fr.galrotec.library.maas.data.common.usecase.LogTimeoutUseCase
import fr.galrotec.library.maas.data.micromobility.orders.model.MicromobilityGetOrderByReferenceResult
import fr.galrotec.library.maas.data.micromobility.orders.repository.MicromobilityEndRideRepositoryImpl
import fr.galrotec.library.maas.data.micromobility.orders.repository.MicromobilityOrderToOrderConverter
import fr.galrotec.library.maas.data.micromobility.orders.repository.MicromobilityOrdersRepository
import fr.galrotec.library.maas.data.micromobility.ride.usecase.DeterminePollingStateUseCaseImpl
import fr.galrotec.library.maas.data.micromobility.ride.usecase.WaitForEndRideEventUseCaseImpl
import fr.galrotec.library.maas.data.orders.model.MaasGetOrderByReferenceResult
import fr.galrotec.library.maas.data.orders.usecase.MaasGetOrderUseCase
import fr.galrotec.library.maas.data.orders.usecase.MaasGetOrderUseCaseImpl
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.create

/**
 * A bike or scooter ride from in progress to its end: the order is read from the BFF while riding,
 * the rider locks (the BFF acknowledges the end call), the trip-ending event confirms it, and the
 * completed order is read back, as MicromobilityLockRideViewModel runs them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MicromobilityRideTest {

    private val server = MockWebServer()
    /**
     * Besides building Retrofit's converter, the same Json instance is passed to
     * MicromobilityEndRideRepositoryImpl in both end-call tests.
     */
    private val json = Json { ignoreUnknownKeys = true }

    private val retrofit = Retrofit.Builder()
        .baseUrl(server.url("/"))
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .addCallAdapterFactory(ApiResultCallAdapterFactory())
        .build()

    /**
     * Every context is Unconfined, so code that switches context keeps running on the calling
     * thread and runBlocking gets results without extra waiting.
     */
    private val contexts = object : CoroutineContextProvider {
        override fun getDefault(): CoroutineContext = Dispatchers.Unconfined
        override fun getIO(): CoroutineContext = Dispatchers.Unconfined
        override fun getUI(): CoroutineContext = Dispatchers.Unconfined
    }

    private val asset = """{"svg": "https://cdn/a.svg", "png": "https://cdn/a.png", "name": "a"}"""

    /**
     * Only the status varies in this body, so order o1 can be read first as IN_PROGRESS and later
     * as COMPLETED, with everything else the same.
     */
    private fun order(status: String) = """{"orderReference": "o1", "offerReference": "off1",
        "orderStatus": "$status", "mspReference": "m1",
        "provider": {"name": "Scoot", "color": "#00DD00", "assets": {"logo": $asset, "icon": $asset}},
        "ride": {"rideTime": {"rideUnlockingUtcTime": "2026-12-15T10:00:00Z", "durationInMinutes": 12.0},
          "pricing": {"unlockPrice": {"amount": "1.00", "currency": "EUR"},
            "rate": {"price": {"amount": "0.25", "currency": "EUR"}, "unit": "BY_MINUTE"},
            "total": {"amount": "4.00", "currency": "EUR"}},
          "creditCard": {"lastDigits": "4242", "type": "VISA"},
          "vehicle": {"code": "AB12", "type": "KICKSCOOTER", "assets": {"icon": $asset}, "isLockable": true},
          "maxRideDurationInMinutes": 45}}"""

    private val localData = MaasDataLocalRepositoryImpl()
    private val events = AsyncMaasEventRepositoryImpl()
    /**
     * Makes timeout logging a no-op while the tests wait for the end event.
     */
    private val noTimeoutLog = object : LogTimeoutUseCase {
        override suspend fun invoke(params: LogTimeoutUseCase.Params) = Unit
    }
    /**
     * Built over the same events and localData the tests use. An event posted with eventReceived
     * before the call is the one the wait resolves from.
     */
    private val waitForEnd = WaitForEndRideEventUseCaseImpl(contexts, events, noTimeoutLog, localData)

    /**
     * Builds a TripEnding event for order o1 by default. The cause string decides the outcome, and
     * orderId lets a test post an event for a different order.
     */
    private fun tripEnding(cause: String, orderId: String = "o1") = MaasEvent(
        "MAAS", "TripEnding", cause, orderId, "u1", "e1", Instant.parse("2026-12-15T10:12:00Z"), "",
    )

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun `a ride in progress is locked, confirmed by the trip-ending event and read back completed`() = runBlocking {
        val orders = MicromobilityOrdersRepository(
            KickScooterRideModule.provideMicromobilityOrderProvider(retrofit.create()),
            localData,
            MicromobilityOrderToOrderConverter(),
        )

        server.enqueue(MockResponse().setBody(order("IN_PROGRESS")))
        // Besides returning the order, getLastMicromobilityOrder writes it into localData, which
        // the next assertion checks by its reference.
        val riding = orders.getLastMicromobilityOrder("o1") as MicromobilityGetOrderByReferenceResult.Success
        assertEquals("IN_PROGRESS", riding.micromobilityOrder.orderStatus)
        assertEquals("o1", localData.getLocalOrderData().orderReference)

        // The end endpoint's answer carries only the order reference, and the repository returns
        // it wrapped in SuccessV2.
        server.enqueue(MockResponse().setBody("""{"orderReference": "o1"}"""))
        val ended = MicromobilityEndRideRepositoryImpl(json, retrofit.create<OrdersEndMicromobilityOrderApi>(), contexts)
            .endOrder("o1", LatLng(48.85, 2.35))
        assertEquals(MicromobilityEndOrderResult.SuccessV2("o1"), ended)

        // The event is posted before the wait starts, so the wait finds a Completed event for o1
        // already received.
        events.eventReceived(tripEnding("Completed"))
        assertTrue(waitForEnd("o1").isSuccess)

        server.enqueue(MockResponse().setBody(order("COMPLETED")))
        // Goes through the generic MAAS use case, which returns the micromobility result as
        // SuccessMicromobility.
        val completed = MaasGetOrderUseCaseImpl(orders, contexts)(MaasGetOrderUseCase.Params("o1")).getOrThrow()
        assertEquals("COMPLETED", (completed as MaasGetOrderByReferenceResult.SuccessMicromobility).order.orderStatus)

        // Recorded requests come back in the order they were sent. The first is the IN_PROGRESS
        // read and is skipped. The second is the end call, whose body must carry the latitude
        // 48.85 passed to endOrder.
        server.takeRequest()
        val end = server.takeRequest()
        assertEquals("/orders/micromobility/end", end.path)
        assertTrue(end.body.readUtf8().contains("48.85"))
    }

    @Test
    fun `the end call's problem code tells a bad zone from a full parking`() = runBlocking {
        val repository = MicromobilityEndRideRepositoryImpl(json, retrofit.create<OrdersEndMicromobilityOrderApi>(), contexts)
        // Each 422 body carries one errorCode. The three bodies are consumed in enqueue order by
        // the three endOrder calls below, and an unrecognised code maps to the plain Error.
        fun problem(code: String) = MockResponse().setResponseCode(422).setBody("""{"errorCode": "$code"}""")
        server.enqueue(problem("VEHICLE_OUT_OF_BUSINESS_ZONE"))
        server.enqueue(problem("VEHICLE_IN_FULL_CAPACITY_PARKING_ZONE"))
        server.enqueue(problem("SOMETHING_ELSE"))

        assertEquals(MicromobilityEndOrderResult.BadZoneError, repository.endOrder("o1", LatLng(0.0, 0.0)))
        assertEquals(MicromobilityEndOrderResult.ParkingFullError, repository.endOrder("o1", LatLng(0.0, 0.0)))
        assertEquals(MicromobilityEndOrderResult.Error, repository.endOrder("o1", LatLng(0.0, 0.0)))
    }

    @Test
    fun `the trip-ending event's cause decides how the end fails`() = runBlocking {
        // Each event is posted just before the wait that reads it. A Completed event for another
        // order still gives GenericException when waiting on o1.
        events.eventReceived(tripEnding("VehicleNotLocked"))
        assertEquals(EndRideException.NotLockedException, waitForEnd("o1").exceptionOrNull())
        events.eventReceived(tripEnding("VehicleOutOfParkingZone"))
        assertEquals(EndRideException.OutOfParkingZoneException, waitForEnd("o1").exceptionOrNull())
        events.eventReceived(tripEnding("Completed", orderId = "another"))
        assertEquals(EndRideException.GenericException, waitForEnd("o1").exceptionOrNull())
    }

    @Test
    fun `polling stops while the end is asked and confirmed, and restarts on any failure`() = runBlocking {
        // Stop polling before the call and when the notification confirms the end. Keep the
        // current state on a successful call. Restart polling on missing geolocation, a failed
        // call or a failing notification.
        val polling = DeterminePollingStateUseCaseImpl(contexts)
        assertEquals(PollingState.StopPolling, polling(Params.BeforeEndRideCall).getOrThrow())
        assertEquals(PollingState.StartPolling, polling(Params.BeforeEndRideCallMissingGeolocation).getOrThrow())
        assertEquals(PollingState.KeepCurrentState, polling(Params.CallReturningSuccess).getOrThrow())
        assertEquals(PollingState.StartPolling, polling(Params.CallReturningError).getOrThrow())
        assertEquals(PollingState.StartPolling, polling(Params.NotificationReturningError).getOrThrow())
        assertEquals(PollingState.StopPolling, polling(Params.NotificationReturningSuccess).getOrThrow())
    }
}
