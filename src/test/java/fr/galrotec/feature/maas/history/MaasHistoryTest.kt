/*
 * Checks the order-history path end to end, with a MockWebServer answering as the BFF. A Retrofit
 * client of the user-orders API feeds MaasOrdersRepositoryImpl, and its Success result goes
 * through the history UI converter, with Robolectric supplying the resources. The test queues one
 * JSON array of two orders. It then asserts the request path, the row order, the cancelled marker,
 * the parsed price and the provider name.
 */
package fr.galrotec.feature.maas.history

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.feature.maas.history.ui.model.MaasHistoryUiModel
import fr.galrotec.feature.maas.history.viewmodel.MaasGetOrdersResultSuccessToUiModelConverter
import fr.galrotec.library.api.bff.generated.apis.OrdersGetUserOrdersApi
import fr.galrotec.library.core.android.utils.CurrencyProvider
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.maas.data.orders.RemoteUserOrderToUserOrderConverter
import fr.galrotec.library.maas.data.orders.model.MaasGetOrdersResult
import fr.galrotec.library.maas.data.orders.repository.MaasOrdersRepositoryImpl
import fr.galrotec.library.maas.ui.factory.PricePromotionFactory
import kotlinx.coroutines.runBlocking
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
import retrofit2.Retrofit
import retrofit2.create

/**
 * Order history: the user's orders read from the BFF become the history rows; cancelled orders are
 * marked, the others are not.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MaasHistoryTest {

    /**
     * JUnit creates a fresh instance for each test, so each test gets its own server, and tearDown
     * shuts it down afterwards.
     */
    private val server = MockWebServer()

    /**
     * The base URL is the server's root, so every API path resolves against it. ignoreUnknownKeys
     * lets the order JSON carry fields that the models may not declare.
     */
    private val api = Retrofit.Builder()
        .baseUrl(server.url("/"))
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .addCallAdapterFactory(ApiResultCallAdapterFactory())
        .build()
        .create<OrdersGetUserOrdersApi>()

    private val asset = """{"svg": "https://cdn/logo.svg", "png": "https://cdn/logo.png", "name": "logo"}"""

    /**
     * Builds one order's JSON. Only the reference, status and amount vary; provider, vehicle and
     * time are the same for every order.
     */
    private fun order(reference: String, status: String, amount: String) = """{"orderReference": "$reference",
        "orderStatus": "$status", "mspType": "MICROMOBILITY", "vehicleType": "KICKSCOOTER",
        "startTime": "2026-12-14T10:00:00Z", "total": {"amount": "$amount", "currency": "EUR"},
        "provider": {"name": "Scoot", "color": "#00DD00", "assets": {"logo": $asset, "icon": $asset}}}"""

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun `the user's orders become history rows, cancelled ones marked`() = runBlocking {
        // One queued response holds both orders. Their order in the array (o1, then o2) is what
        // the row-order assertion checks.
        server.enqueue(MockResponse().setBody("[${order("o1", "COMPLETED", "3.20")}, ${order("o2", "CANCELLED_BY_MSP", "0.00")}]"))
        val app = ApplicationProvider.getApplicationContext<Application>()

        // If the repository returns anything but Success, the cast throws, and the test fails
        // before any assertion runs.
        val result = MaasOrdersRepositoryImpl(api, RemoteUserOrderToUserOrderConverter()).getOrders("u1") as MaasGetOrdersResult.Success
        // filterIsInstance keeps only the order rows out of the converter's items, so indexes 0
        // and 1 below are o1 and o2.
        val rows = MaasGetOrdersResultSuccessToUiModelConverter(app, PricePromotionFactory(app), CurrencyProvider())
            .convertOrNull(result)!!.items.filterIsInstance<MaasHistoryUiModel.Success.MaasHistoryItemUiModel>()

        // The only recorded request; the user id "u1" passed to getOrders must appear in its path.
        assertEquals("/users/u1/orders", server.takeRequest().path)
        assertEquals(listOf("o1", "o2"), rows.map { it.orderReference })
        // The COMPLETED order has no status text, while CANCELLED_BY_MSP maps to the canceled
        // string resource.
        assertNull(rows[0].rideStatus)
        assertEquals(app.getString(fr.galrotec.feature.maas.R.string.maas_history_ride_canceled), rows[1].rideStatus)
        // The amount "3.20" must parse to exactly 3.2, because the tolerance is zero.
        assertEquals(3.2, rows[0].price!!, 0.0)
        // Only the digit 3 is checked, since the currency formatting depends on the locale.
        assertTrue(rows[0].priceFormatted.toString().contains("3"))
        assertEquals("Scoot", rows[0].providerName)
    }
}
