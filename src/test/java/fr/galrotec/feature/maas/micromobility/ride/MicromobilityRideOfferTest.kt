/*
 * Checks that reading a micromobility order through MicromobilityOrdersRepository also stores the
 * order's offer reference in the local MAAS store. Retrofit is pointed at a MockWebServer that
 * answers with one order, and it uses a JSON converter that ignores unknown keys plus
 * ApiResultCallAdapterFactory. The order provider comes from KickScooterRideModule. One
 * MaasDataLocalRepositoryImpl instance is given to the repository and then read by the assertion,
 * so the test sees only what the order read wrote.
 */
package fr.galrotec.feature.maas.micromobility.ride

import android.app.Application
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.feature.maas.micromobility.KickScooterRideModule
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.maas.data.common.repository.MaasDataLocalRepositoryImpl
import fr.galrotec.library.maas.data.micromobility.orders.model.MicromobilityGetOrderByReferenceResult
import fr.galrotec.library.maas.data.micromobility.orders.repository.MicromobilityOrderToOrderConverter
import fr.galrotec.library.maas.data.micromobility.orders.repository.MicromobilityOrdersRepository
import kotlinx.coroutines.flow.first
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
 * A ride opened from the home's banner (no unlock in this run): the ride's order read keeps the order's offer in the
 * app's store, where the ride's map reads it to ask the offer's zones.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MicromobilityRideOfferTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets its own server, and
     * tearDown shuts it down afterwards.
     */
    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun `the ride's order read keeps its offer for the zones of the ride's map`() = runBlocking {
        // One asset object is reused for every logo and icon slot in the order body below.
        val asset = """{"svg": "https://cdn/a.svg", "png": "https://cdn/a.png", "name": "a"}"""
        // Only offerReference is asserted later. The other fields are there so the body decodes
        // into a Success result.
        server.enqueue(MockResponse().setBody("""{"orderReference": "MM-1", "offerReference": "offer-tr-103",
            "orderStatus": "IN_PROGRESS", "mspReference": "m1",
            "provider": {"name": "Trottinea", "color": "#1FAD5A", "assets": {"logo": $asset, "icon": $asset}},
            "ride": {"rideTime": {"rideUnlockingUtcTime": "2026-12-16T09:00:00Z", "durationInMinutes": 6.0},
              "pricing": {"unlockPrice": {"amount": "1.00", "currency": "EUR"},
                "rate": {"price": {"amount": "0.25", "currency": "EUR"}, "unit": "BY_MINUTE"},
                "total": {"amount": "2.50", "currency": "EUR"}},
              "creditCard": {"lastDigits": "4242", "type": "VISA"},
              "vehicle": {"code": "TR103", "type": "KICKSCOOTER", "assets": {"icon": $asset}, "isLockable": true},
              "maxRideDurationInMinutes": 45}}"""))
        val retrofit = Retrofit.Builder().baseUrl(server.url("/"))
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(ApiResultCallAdapterFactory()).build()
        // The repository and the final assertion share this instance. The offer reference can only
        // be read back because the order read wrote into this same store.
        val localData = MaasDataLocalRepositoryImpl()
        val orders = MicromobilityOrdersRepository(
            KickScooterRideModule.provideMicromobilityOrderProvider(retrofit.create()), localData, MicromobilityOrderToOrderConverter(),
        )

        // first() takes the first emission and stops collecting, so the test waits only for the
        // single enqueued response. The Success check must pass before the store is read.
        assertTrue(orders.getMicromobilityOrderFlow("MM-1").first() is MicromobilityGetOrderByReferenceResult.Success)
        assertEquals("offer-tr-103", localData.getLocalOfferData().offerReference)
    }
}
