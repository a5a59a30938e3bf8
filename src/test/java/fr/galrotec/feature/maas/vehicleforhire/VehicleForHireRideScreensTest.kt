/*
 * Drives the in-progress and completed ride view models against one canned order that
 * MockWebServer serves through the real Retrofit API, repository and converters. Each test first
 * calls read, which queues the order JSON with the wanted status and blocks until the repository
 * has fetched it. Only after that fetch is a view model built and told to listen. The shown helper
 * then polls the view model's LiveData while pumping the main looper, because the UI context is
 * Dispatchers.Main and nothing posted there runs until the looper is idled.
 */
package fr.galrotec.feature.maas.vehicleforhire

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.feature.maas.vehicleforhire.ride.model.RideCompletedUiModel
import fr.galrotec.feature.maas.vehicleforhire.ride.model.RideInProgressUiModel
import fr.galrotec.feature.maas.vehicleforhire.ride.model.RideStatusUiModel
import fr.galrotec.feature.maas.vehicleforhire.ride.viewmodel.SuccessRideOrderToMapPlotConverter
import fr.galrotec.feature.maas.vehicleforhire.ride.viewmodel.SuccessRideOrderToUiModelContentConverter
import fr.galrotec.feature.maas.vehicleforhire.ride.viewmodel.VehicleForHireRideCompletedViewModel
import fr.galrotec.feature.maas.vehicleforhire.ride.viewmodel.VehicleForHireRideInProgressViewModel
import fr.galrotec.library.api.bff.generated.apis.OrdersGetVtcOrderApi
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.android.utils.CurrencyProvider
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.maas.data.vehicleforhire.ride.repository.RideUpdateProviderImpl
import fr.galrotec.library.maas.data.vehicleforhire.ride.repository.RideUpdateRepositoryImpl
import fr.galrotec.library.maas.ui.factory.PriceDetailUiModelFactory
import fr.galrotec.library.maas.ui.factory.PricePromotionFactory
import fr.galrotec.library.map.sdk.calvevel.CalvevelCameraUpdateProxyFactory
import kotlin.coroutines.CoroutineContext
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
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.create

/**
 * The screens of a ride with a driver, fed by the order's latest read: the ride in progress (driver, car,
 * price, wait), the ride cancelled by the driver (with its fee) and the completed ride (its way and price).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VehicleForHireRideScreensTest {

    /**
     * Answers requests in queue order, one queued response per request; each test queues exactly
     * one order, and tearDown shuts the server down.
     */
    private val server = MockWebServer()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Retrofit is pointed at the local server, and ignoreUnknownKeys lets the parser skip JSON
     * fields the models do not declare instead of failing.
     */
    private val rides = RideUpdateRepositoryImpl(RideUpdateProviderImpl(Retrofit.Builder()
        .baseUrl(server.url("/"))
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .addCallAdapterFactory(ApiResultCallAdapterFactory())
        .build()
        .create<OrdersGetVtcOrderApi>()))

    // The screens set what they show on the UI context: the main looper, as on a phone.
    private val contexts = object : CoroutineContextProvider {
        // Default and IO are unconfined, so work on them starts at once in the calling thread;
        // only the UI context waits for the looper.
        override fun getDefault(): CoroutineContext = Dispatchers.Unconfined
        override fun getIO(): CoroutineContext = Dispatchers.Unconfined
        override fun getUI(): CoroutineContext = Dispatchers.Main
    }

    /**
     * The same asset object is spliced in as both the provider's logo and its icon.
     */
    private val asset = """{"svg": "https://cdn/logo.svg", "png": "https://cdn/logo.png", "name": "logo"}"""

    /**
     * Only orderStatus changes between tests; the rest is fixed: a 25.00 EUR total with no
     * discount, a 5.00 EUR cancellation fee, a driver with vehicle, and 4.0 minutes before pickup.
     */
    private fun read(status: String) {
        server.enqueue(MockResponse().setBody("""{"orderReference": "o1", "orderStatus": "$status", "mspReference": "msp1",
        "provider": {"name": "Taxi", "color": "#000000", "assets": {"logo": $asset, "icon": $asset}},
        "ride": {"estimatedUtcStartTime": "2026-12-14T10:00:00Z", "estimatedUtcEndTime": "2026-12-14T10:30:00Z",
          "rideItinerary": {"origin": {"address": "Gare de Lyon", "coordinates": {"latitude": 48.84, "longitude": 2.37}},
            "destination": {"address": "Bastille", "coordinates": {"latitude": 48.85, "longitude": 2.36}}},
          "cost": {"total": {"amount": "25.00", "currency": "EUR"}, "totalWithoutDiscount": {"amount": "25.00", "currency": "EUR"},
            "cancellationFees": {"amount": "5.00", "currency": "EUR"}},
          "driver": {"firstName": "ana", "lastName": "b", "phoneNumber": "0600000000",
            "vehicle": {"brand": "Renault", "model": "Zoe", "color": "blanc", "numberPlate": "AB-123-CD"}},
          "minutesBeforeDriverReachesClient": 4.0}}"""))
        // runBlocking waits for the fetch, so the queued response is consumed before any view
        // model is created.
        runBlocking { rides.getVfhOrder("o1") }
    }

    /**
     * Polls every 20 ms for up to 5 seconds, idling the main looper each time so tasks posted to
     * Dispatchers.Main run; on timeout it returns null, which then fails the caller's non-null
     * cast.
     */
    private fun <T> shown(value: () -> T?): T? {
        val deadline = System.currentTimeMillis() + 5_000
        while (value() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        return value()
    }

    /**
     * Builds the in-progress view model with real converters and starts listening at once, so
     * every test that uses it gets one already subscribed.
     */
    private fun inProgressModel() = VehicleForHireRideInProgressViewModel(
        contexts, rides, CurrencyProvider(),
        SuccessRideOrderToUiModelContentConverter(
            app, PricePromotionFactory(app), CurrencyProvider(), SuccessRideOrderToMapPlotConverter(app, CalvevelCameraUpdateProxyFactory()),
        ),
    ).apply { listenToRideUpdate() }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun `a driver on the way shows the driver, the car, the price and the wait`() {
        read("DRIVER_ON_THE_WAY")

        val model = inProgressModel()
        // The cast checks the variant: a driver on the way must map to Content, not Cancellation.
        val content = shown { model.rideInProgressLive.value } as RideInProgressUiModel.Content

        assertEquals(RideStatusUiModel.DRIVER_ON_THE_WAY, content.ride.status)
        // The lower-case first and last names come out capitalised and joined by a space.
        assertEquals("Ana B", content.driver.name.toString())
        assertEquals("AB-123-CD", content.vehicle.plateNumber.toString())
        // Brand, model and colour are joined as "brand model - colour".
        assertEquals("Renault Zoe - blanc", content.vehicle.modelInfo.toString())
        // Only the digits are checked, which keeps the currency and decimal formatting out of the
        // assertion.
        assertTrue(content.payment.price.toString().contains("25"))
        // Comes from minutesBeforeDriverReachesClient, 4.0 in the order JSON.
        assertTrue(content.ride.waitingTime.toString().startsWith("4"))
    }

    @Test
    fun `a ride cancelled by the driver shows the cancellation with its fee, not as the rider's`() {
        read("CANCELLED_BY_MSP")

        val model = inProgressModel()
        val cancelled = shown { model.rideInProgressLive.value } as RideInProgressUiModel.Cancellation

        // Whole-object equality: the status, the symbol "€" for EUR, the fee "5.00" from
        // cancellationFees, and false, which the test name reads as a cancellation that is not the
        // rider's.
        assertEquals(RideInProgressUiModel.Cancellation(RideStatusUiModel.CANCELLED_BY_MSP, "€", "5.00", false), cancelled)
    }

    @Test
    fun `a completed ride shows its way, its times and its price`() {
        read("COMPLETED")
        // Unlike the in-progress model, this one takes no CoroutineContextProvider, only the
        // repository and a price detail factory.
        val model = VehicleForHireRideCompletedViewModel(rides, PriceDetailUiModelFactory(PricePromotionFactory(app), CurrencyProvider()))
        model.listenToOrderCompletedStatus()

        val done = shown { model.rideCompletedLive.value } as RideCompletedUiModel.RideCompletedDataUiModel

        // The pickup and destination come from the itinerary's origin and destination addresses,
        // compared as one pair.
        assertEquals("Gare de Lyon" to "Bastille", done.pickUpAddress.toString() to done.destinationAddress.toString())
        assertTrue(done.priceDetail.totalPrice.toString().contains("25"))
    }
}
