/*
 * Tests the ride screen's view model and its fragment choice under Robolectric. The first test
 * builds VehicleForHireRideViewModel over RideUpdateRepositoryImpl and the generated order API on
 * a mock server. It loads one order and idles the main looper until a status arrives. It then
 * stops the status flow and checks the request path, the mapped status and the itinerary labels.
 * The second test calls VehicleForHireRideFragmentProvider directly with pairs of previous and new
 * status, plus the order reference.
 */
package fr.galrotec.feature.maas.vehicleforhire

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.feature.maas.vehicleforhire.ride.model.RideOrderUiModel
import fr.galrotec.feature.maas.vehicleforhire.ride.model.RideStatusUiModel
import fr.galrotec.feature.maas.vehicleforhire.ride.tracker.VehicleForHireRideTracker
import fr.galrotec.feature.maas.vehicleforhire.ride.ui.VehicleForHireDriverSearchFragment
import fr.galrotec.feature.maas.vehicleforhire.ride.ui.VehicleForHireRideCompletedFragment
import fr.galrotec.feature.maas.vehicleforhire.ride.ui.VehicleForHireRideFragmentProvider
import fr.galrotec.feature.maas.vehicleforhire.ride.ui.VehicleForHireRideInProgressFragment
import fr.galrotec.feature.maas.vehicleforhire.ride.viewmodel.VehicleForHireRideViewModel
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.BatchEventWrapper
import fr.galrotec.library.analytics.BatchUserWrapper
import fr.galrotec.library.api.bff.generated.apis.OrdersGetVtcOrderApi
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.maas.data.vehicleforhire.ride.repository.RideUpdateProviderImpl
import fr.galrotec.library.maas.data.vehicleforhire.ride.repository.RideUpdateRepositoryImpl
import fr.galrotec.library.navigation.extras.VehicleForHireRideExtras
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.create

/**
 * A ride with a driver after booking: the order's status is followed from the BFF and each status
 * picks the screen (finding a driver, ride in progress, ride completed).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VehicleForHireRideFlowTest {

    /**
     * Replies with the single queued order and records the request path.
     */
    private val server = MockWebServer()

    /**
     * Builds only the order API on the mock server. Unknown JSON fields are ignored when decoding.
     */
    private val api = Retrofit.Builder()
        .baseUrl(server.url("/"))
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .addCallAdapterFactory(ApiResultCallAdapterFactory())
        .build()
        .create<OrdersGetVtcOrderApi>()

    /**
     * Unconfined contexts run launched work in the calling thread until it suspends.
     */
    private val contexts = object : CoroutineContextProvider {
        override fun getDefault(): CoroutineContext = Dispatchers.Unconfined
        override fun getIO(): CoroutineContext = Dispatchers.Unconfined
        override fun getUI(): CoroutineContext = Dispatchers.Unconfined
    }

    private val asset = """{"svg": "https://cdn/logo.svg", "png": "https://cdn/logo.png", "name": "logo"}"""

    /**
     * Order in status DRIVER_ON_THE_WAY, with its itinerary from Gare de Lyon to Bastille, the
     * driver, the vehicle's location and the minutes before pickup.
     */
    private val order = """{"orderReference": "o1", "orderStatus": "DRIVER_ON_THE_WAY", "mspReference": "msp1",
        "provider": {"name": "Taxi", "color": "#000000", "assets": {"logo": $asset, "icon": $asset}},
        "ride": {"estimatedUtcStartTime": "2026-12-14T10:00:00Z", "estimatedUtcEndTime": "2026-12-14T10:30:00Z",
          "rideItinerary": {"origin": {"address": "Gare de Lyon", "coordinates": {"latitude": 48.84, "longitude": 2.37}},
            "destination": {"address": "Bastille", "coordinates": {"latitude": 48.85, "longitude": 2.36}}},
          "cost": {"total": {"amount": "25.00", "currency": "EUR"}, "totalWithoutDiscount": {"amount": "30.00", "currency": "EUR"},
            "cancellationFees": {"amount": "5.00", "currency": "EUR"}},
          "driver": {"firstName": "Ana", "lastName": "B", "phoneNumber": "0600000000",
            "vehicle": {"brand": "Renault", "model": "Zoe", "color": "blanc", "numberPlate": "AB-123-CD"}},
          "vehicleLocation": {"latitude": 48.85, "longitude": 2.36}, "minutesBeforeDriverReachesClient": 4.0}}"""

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun `a booked ride's status is followed from the server and its itinerary drawn`() {
        // Only this one response is queued for the order fetch.
        server.enqueue(MockResponse().setBody(order))
        val context = ApplicationProvider.getApplicationContext<Application>()
        val tracker = VehicleForHireRideTracker(AnalyticsManager(FirebaseAnalytics.getInstance(context), BatchUserWrapper(context)), BatchEventWrapper())
        // The repository reads order updates through the provider over the mock API. The tracker
        // uses the real analytics wrappers.
        val model = VehicleForHireRideViewModel(contexts, RideUpdateRepositoryImpl(RideUpdateProviderImpl(api)), tracker)
        // Ride extras for provider "Taxi" and order "o1".
        model.vehicleForHireRideExtras = VehicleForHireRideExtras("Taxi", 0, "o1")

        model.loadRideStatus("o1")
        val deadline = System.currentTimeMillis() + 5_000
        // Runs main-looper tasks every 20 ms until a ride status is set, for at most 5 seconds.
        while (model.rideStatusLive.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        // Stops following the order before the assertions, so the checks read the state left by
        // this single load.
        model.cancelRideStatusFlow()

        // The order is fetched by reference under /orders/vtc.
        assertEquals("/orders/vtc/o1", server.takeRequest().path)
        // The server's orderStatus string becomes the matching RideStatusUiModel, wrapped in
        // Success.
        assertEquals(RideOrderUiModel.Success(RideStatusUiModel.DRIVER_ON_THE_WAY), model.rideStatusLive.value!!.newStatus)
        // The last successful status is also kept on the view model.
        assertEquals(RideStatusUiModel.DRIVER_ON_THE_WAY, model.currentSuccessRideStatusUiModel)
        // The itinerary labels come from the order's origin and destination addresses.
        val drawn = model.itineraryDrawDataLiveData.value!!
        assertEquals("Gare de Lyon", drawn.startLabel)
        assertEquals("Bastille", drawn.endLabel)
    }

    @Test
    fun `each ride state opens its screen once, cancelled states open none`() {
        // get takes the previous status, the new status and the order reference, and returns a
        // fragment or null.
        val provider = VehicleForHireRideFragmentProvider()

        // With no previous status, a driver search opens the driver search screen.
        assertTrue(provider.get(null, RideStatusUiModel.SEARCHING_DRIVER, "o1") is VehicleForHireDriverSearchFragment)
        // Null means no new screen: finding a driver stays on the screen already shown.
        assertNull(provider.get(RideStatusUiModel.SEARCHING_DRIVER, RideStatusUiModel.DRIVER_FOUND, "o1"))
        // When the driver is on the way, the ride-in-progress screen opens.
        assertTrue(provider.get(RideStatusUiModel.DRIVER_FOUND, RideStatusUiModel.DRIVER_ON_THE_WAY, "o1") is VehicleForHireRideInProgressFragment)
        // Once that screen is open, the ride starting opens no other screen.
        assertNull(provider.get(RideStatusUiModel.DRIVER_ON_THE_WAY, RideStatusUiModel.RIDE_IN_PROGRESS, "o1"))
        // A completed ride opens the completed-ride screen.
        assertTrue(provider.get(RideStatusUiModel.RIDE_IN_PROGRESS, RideStatusUiModel.RIDE_COMPLETED, "o1") is VehicleForHireRideCompletedFragment)
        // Cancellation by the operator opens no screen.
        assertNull(provider.get(RideStatusUiModel.DRIVER_WAITING, RideStatusUiModel.CANCELLED_BY_MSP, "o1"))
    }
}
