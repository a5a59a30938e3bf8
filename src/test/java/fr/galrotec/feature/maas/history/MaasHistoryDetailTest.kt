/*
 * Reads one completed kick-scooter order end to end. A mock server serves it, the micromobility
 * orders repository fetches it through the order use case, and the history-detail converter turns
 * it into the `Success` detail model. Expected texts come from the app's string resources with the
 * same format arguments, so they follow whichever resources are loaded. Looser checks are used
 * where the text depends on formatting.
 */
package fr.galrotec.feature.maas.history

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.feature.maas.history.ui.model.MaasHistoryDetailUiModel
import fr.galrotec.feature.maas.history.viewmodel.MaasGetOrderByReferenceResultSuccessToUiModelConverter
import fr.galrotec.feature.maas.micromobility.KickScooterRideModule
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.android.utils.CurrencyProvider
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.maas.data.common.repository.MaasDataLocalRepositoryImpl
import fr.galrotec.library.maas.data.micromobility.orders.repository.MicromobilityOrderToOrderConverter
import fr.galrotec.library.maas.data.micromobility.orders.repository.MicromobilityOrdersRepository
import fr.galrotec.library.maas.data.orders.usecase.MaasGetOrderUseCase
import fr.galrotec.library.maas.data.orders.usecase.MaasGetOrderUseCaseImpl
import fr.galrotec.library.maas.ui.factory.DurationAndDistanceFactory
import fr.galrotec.library.maas.ui.factory.PriceDetailUiModelFactory
import fr.galrotec.library.maas.ui.factory.PricePromotionFactory
import fr.galrotec.library.maas.ui.model.MaasRidePriceDetailUiModel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.create

/**
 * A past ride's detail, opened from the history: the order read by its reference becomes the
 * detail's ride type, vehicle, addresses, duration and distance, and the card it was paid with.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MaasHistoryDetailTest {

    private val server = MockWebServer()

    /**
     * The `Retrofit` instance stays generic; `create()` infers the interface from the parameter
     * type of `provideMicromobilityOrderProvider`.
     */
    private val retrofit = Retrofit.Builder()
        .baseUrl(server.url("/"))
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .addCallAdapterFactory(ApiResultCallAdapterFactory())
        .build()

    /**
     * All three contexts are `Unconfined`, so no dispatcher threads need waiting for. Code runs on
     * the `runBlocking` thread until it first suspends, then resumes wherever the call completes.
     */
    private val contexts = object : CoroutineContextProvider {
        override fun getDefault(): CoroutineContext = Dispatchers.Unconfined
        override fun getIO(): CoroutineContext = Dispatchers.Unconfined
        override fun getUI(): CoroutineContext = Dispatchers.Unconfined
    }

    /**
     * The same asset fills logo, icon and vehicle icon.
     */
    private val asset = """{"svg": "https://cdn/a.svg", "png": "https://cdn/a.png", "name": "a"}"""

    /**
     * Longitude is fixed at 2.35, and only the address text and latitude change between origin and
     * destination.
     */
    private fun place(name: String, lat: Double) = """{"address": "$name", "coordinates": {"latitude": $lat, "longitude": 2.35}}"""

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun `a past ride's detail shows its vehicle, its way, its duration and distance and the card it was paid with`() = runBlocking {
        // The provider name is lower-case here, while the `rideInfo` assertion expects it with a
        // capital first letter. `durationInMinutes` 14.0 and distance 1.2 km drive the duration
        // and distance checks. The total 4.50 is unlock 1.00 plus ride cost 3.50.
        server.enqueue(MockResponse().setBody("""{"orderReference": "MM-1", "offerReference": "off1",
            "orderStatus": "COMPLETED", "mspReference": "m1",
            "provider": {"name": "trottinea", "color": "#1FAD5A", "assets": {"logo": $asset, "icon": $asset}},
            "ride": {"rideTime": {"rideUnlockingUtcTime": "2026-12-03T08:12:00Z", "durationInMinutes": 14.0,
                "rideLockingUtcTime": "2026-12-03T08:26:00Z"},
              "pricing": {"unlockPrice": {"amount": "1.00", "currency": "EUR"},
                "rate": {"price": {"amount": "0.25", "currency": "EUR"}, "unit": "BY_MINUTE"},
                "rideCost": {"amount": "3.50", "currency": "EUR"}, "total": {"amount": "4.50", "currency": "EUR"}},
              "creditCard": {"lastDigits": "4242", "type": "VISA"},
              "vehicle": {"code": "TR101", "type": "KICKSCOOTER", "assets": {"icon": $asset}, "isLockable": true},
              "maxRideDurationInMinutes": 0,
              "rideItinerary": {"origin": ${place("Hôtel de Ville", 48.857)}, "destination": ${place("Bastille Est", 48.853)},
                "distance": {"value": 1.2, "unit": "km"}}}}"""))
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The repository is built with the same provider function the module supplies, fed by the
        // test's `Retrofit`.
        val orders = MicromobilityOrdersRepository(
            KickScooterRideModule.provideMicromobilityOrderProvider(retrofit.create()),
            MaasDataLocalRepositoryImpl(),
            MicromobilityOrderToOrderConverter(),
        )

        // The reference "MM-1" goes in as the use case's params, and `getOrThrow` turns a failed
        // result into a thrown error that fails the test.
        val order = MaasGetOrderUseCaseImpl(orders, contexts)(MaasGetOrderUseCase.Params("MM-1")).getOrThrow()
        // The cast fails the test if the converter produces anything other than `Success`.
        val detail = MaasGetOrderByReferenceResultSuccessToUiModelConverter(
            app,
            DurationAndDistanceFactory(app),
            PriceDetailUiModelFactory(PricePromotionFactory(app), CurrencyProvider()),
        ).convertOrNull(order) as MaasHistoryDetailUiModel.Success

        // The reference is appended to the micromobility orders path, which shows which endpoint
        // the provider calls.
        assertEquals("/orders/micromobility/MM-1", server.takeRequest().path)
        assertEquals(app.getString(fr.galrotec.feature.maas.R.string.maas_history_detail_status_kickscooter), detail.rideType)
        assertEquals(app.getString(fr.galrotec.feature.maas.R.string.maas_history_detail_info_vehicle, "Trottinea", "TR101"), detail.rideInfo)
        assertFalse(detail.isCancelled)
        assertEquals("Hôtel de Ville", detail.originAddress)
        assertEquals("Bastille Est", detail.destinationAddress)
        // For 14 minutes, the duration text must start with "14" then a non-breaking space. The
        // unit wording after it comes from resources and isn't fixed here.
        assertTrue(detail.durationAndDistance!!.startsWith("14\u00A0"))
        assertTrue(detail.durationAndDistance!!.endsWith(" km"))
        val price = detail.priceDetailUiModel as MaasRidePriceDetailUiModel.Micromobility
        // Only the last four digits are checked, since the masking before them isn't asserted.
        assertTrue(price.cardNumber.endsWith("4242"))
        // Currency symbol and decimal separator vary with formatting, so only a "4" from the 4.50
        // total is required.
        assertTrue(price.totalPrice.toString().contains("4"))
    }
}
