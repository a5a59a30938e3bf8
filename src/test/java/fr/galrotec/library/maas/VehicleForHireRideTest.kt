/*
 * Follows a ride-with-driver order through a real Retrofit client for OrdersGetVtcOrderApi aimed
 * at a MockWebServer. The client decodes JSON with kotlinx serialization, ignoring unknown keys,
 * and wraps calls with ApiResultCallAdapterFactory. Every coroutine context is
 * Dispatchers.Unconfined, so the use case runs inline. Both tests serve the same order JSON. The
 * first reads it through RideUpdateRepositoryImpl over RideUpdateProviderImpl and checks the
 * mapped ride, including prices, vehicle, position, times, addresses and assets. The second reads
 * the cancellation fee through GetCancellationFeesUseCaseImpl and maps a 404 reply to NotFound.
 */
package fr.galrotec.library.maas

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.library.api.bff.generated.apis.OrdersGetVtcOrderApi
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.maas.data.vehicleforhire.data.model.CancellationFee
import fr.galrotec.library.maas.data.vehicleforhire.data.repository.VehicleForHireOrderFeesRepositoryImpl
import fr.galrotec.library.maas.data.vehicleforhire.domain.usecase.impl.GetCancellationFeesUseCaseImpl
import fr.galrotec.library.maas.data.vehicleforhire.ride.model.RideOrderResult
import fr.galrotec.library.maas.data.vehicleforhire.ride.repository.RideUpdateProviderImpl
import fr.galrotec.library.maas.data.vehicleforhire.ride.repository.RideUpdateRepositoryImpl
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.create

/**
 * A ride with a driver (VTC): its order is followed from the BFF, and cancelling it shows the fee.
 */
class VehicleForHireRideTest {

    private val server = MockWebServer()

    /**
     * The base URL is the server root, so the order endpoint is requested at /orders/vtc/ followed
     * by the order reference.
     */
    private val api = Retrofit.Builder()
        .baseUrl(server.url("/"))
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .addCallAdapterFactory(ApiResultCallAdapterFactory())
        .build()
        .create<OrdersGetVtcOrderApi>()

    private val contexts = object : CoroutineContextProvider {
        override fun getDefault(): CoroutineContext = Dispatchers.Unconfined
        override fun getIO(): CoroutineContext = Dispatchers.Unconfined
        override fun getUI(): CoroutineContext = Dispatchers.Unconfined
    }

    /**
     * One asset object serves as both the logo and the icon of the provider.
     */
    private val asset = """{"svg": "https://cdn/logo.svg", "png": "https://cdn/logo.png", "name": "logo"}"""

    /**
     * The ride itinerary has an origin but no destination, and the minutes before pickup are given
     * as 4.0; the asserts below depend on both.
     */
    private val order = """{"orderReference": "o1", "orderStatus": "DRIVER_ON_THE_WAY", "mspReference": "msp1",
        "provider": {"name": "Taxi", "color": "#000000", "assets": {"logo": $asset, "icon": $asset}},
        "ride": {"estimatedUtcStartTime": "2026-12-14T10:00:00Z", "estimatedUtcEndTime": "2026-12-14T10:30:00Z",
          "rideItinerary": {"origin": {"address": "Gare de Lyon", "coordinates": {"latitude": 48.84, "longitude": 2.37}}},
          "cost": {"total": {"amount": "25.00", "currency": "EUR"}, "totalWithoutDiscount": {"amount": "30.00", "currency": "EUR"},
            "cancellationFees": {"amount": "5.00", "currency": "EUR"}},
          "driver": {"firstName": "Ana", "lastName": "B", "phoneNumber": "0600000000",
            "vehicle": {"brand": "Renault", "model": "Zoe", "color": "blanc", "numberPlate": "AB-123-CD"}},
          "vehicleLocation": {"latitude": 48.85, "longitude": 2.36}, "minutesBeforeDriverReachesClient": 4.0}}"""

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun `a ride order is read with its driver, vehicle, price and times`() = runBlocking {
        server.enqueue(MockResponse().setBody(order))

        // The cast throws ClassCastException, failing the test, if the repository returns any
        // other kind of result.
        val result = RideUpdateRepositoryImpl(RideUpdateProviderImpl(api)).getVfhOrder("o1") as RideOrderResult.SuccessVfhRideOrder

        assertEquals("/orders/vtc/o1", server.takeRequest().path)
        val ride = result.rideData!!
        assertEquals("EUR", ride.currencyCode)
        assertEquals("25.00", ride.price)
        assertEquals("30.00", ride.priceWithoutDiscount)
        assertEquals("AB-123-CD", ride.vehicleNumberPlate)
        assertEquals(48.85, ride.vehicleLatitude!!, 0.0)
        // The JSON value 4.0 comes out as the whole number 4.
        assertEquals(4, ride.minutesBeforeDriverReachesClient)
        // The estimated start, ten o'clock UTC on its day, lies 20,801 days plus 36,000 s after
        // the epoch: 20,801 × 86,400 + 36,000 = 1,797,242,400 s, or 1,797,242,400,000 ms.
        assertEquals(1_797_242_400_000L, ride.estimatedStartTimeUtc.timeInMillis)
        assertEquals("Gare de Lyon", ride.origin.address)
        // With no destination in the itinerary, its address reads as an empty string rather than
        // null.
        assertEquals("", ride.destination.address)
        // The logo URL is taken from the svg field of the logo asset, not from its png field.
        assertEquals("https://cdn/logo.svg", result.assets.logoUrl)
        assertEquals("Taxi", result.assets.name)
    }

    @Test
    fun `cancelling shows the fee, an unknown order is not found`() = runBlocking {
        // The fees repository reads the same order reply and returns the cancellationFees currency
        // and amount, given in that order to CancellationFee.
        server.enqueue(MockResponse().setBody(order))
        assertEquals(
            CancellationFee("EUR", "5.00"),
            GetCancellationFeesUseCaseImpl(contexts, VehicleForHireOrderFeesRepositoryImpl(api))("o1").getOrThrow(),
        )

        // A 404 reply for the unknown reference must come out as NotFound instead of a failure.
        server.enqueue(MockResponse().setResponseCode(404))
        assertEquals(RideOrderResult.NotFound, RideUpdateRepositoryImpl(RideUpdateProviderImpl(api)).getVfhOrder("o2"))
    }
}
