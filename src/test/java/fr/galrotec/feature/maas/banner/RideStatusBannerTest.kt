/*
 * Checks that the user's latest order, served by a local mock HTTP server, becomes the right
 * ride-status banner model. `bannerFor` queues one canned JSON body, reads the first value of the
 * banner repository's flow for a user and passes it through the UI converter. The real Retrofit
 * stack sits between the server and the repository, so parsing of the body is exercised too.
 * Robolectric provides the Android `Color` parsing both sides rely on.
 */
package fr.galrotec.feature.maas.banner

import android.app.Application
import android.graphics.Color
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.feature.maas.banner.model.RideStatusBannerUiModel
import fr.galrotec.feature.maas.banner.repository.BannerRepositoryImpl
import fr.galrotec.feature.maas.banner.viewmodel.BannerOrderResultToUiModelConverter
import fr.galrotec.library.api.bff.generated.apis.OrdersGetUserLatestOrderApi
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.design.manager.ColorProviderImpl
import fr.galrotec.library.maas.data.common.repository.MaasDataLocalRepositoryImpl
import kotlinx.coroutines.flow.first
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
import retrofit2.Retrofit
import retrofit2.create

/**
 * The home's ongoing-ride banner: the user's latest order, polled from the BFF, shows a banner
 * only while a bike or scooter ride is going.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RideStatusBannerTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own server, which `tearDown`
     * shuts down.
     */
    private val server = MockWebServer()

    /**
     * The server's root URL is the base, and `ignoreUnknownKeys` lets the generated models skip
     * fields they don't declare.
     */
    private val api = Retrofit.Builder()
        .baseUrl(server.url("/"))
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .addCallAdapterFactory(ApiResultCallAdapterFactory())
        .build()
        .create<OrdersGetUserLatestOrderApi>()

    /**
     * One asset serves as both logo and icon, so the expected vendor icon URL is this SVG link.
     */
    private val asset = """{"svg": "https://cdn/icon.svg", "png": "https://cdn/icon.png", "name": "icon"}"""

    /**
     * Only `orderStatus` varies between tests, and the provider colour here is the one the first
     * test expects as polyline colour.
     */
    private fun latest(status: String) = """{"micromobility": {"orderReference": "o1", "orderStatus": "$status",
        "provider": {"name": "Scoot", "color": "#00DD00", "assets": {"logo": $asset, "icon": $asset}}}}"""

    /**
     * The `!!` makes a null from the converter fail the test, so "no banner" must arrive as the
     * `NoBanner` value, not as null.
     */
    private fun bannerFor(status: String): RideStatusBannerUiModel = runBlocking {
        server.enqueue(MockResponse().setBody(latest(status)))
        // `first()` takes one emission and cancels the flow, so one queued response is enough for
        // one call.
        val result = BannerRepositoryImpl(api, MaasDataLocalRepositoryImpl()).getBannerStatusFlowByUserId("u1").first()
        BannerOrderResultToUiModelConverter(ColorProviderImpl()).convertOrNull(result)!!
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun `a ride in progress shows the banner with the provider's icon and colour`() {
        // The cast throws, failing the test, if any other banner subtype comes back.
        val banner = bannerFor("IN_PROGRESS") as RideStatusBannerUiModel.MicromobilityRideStatusBannerUiModel

        assertEquals("o1", banner.orderReference)
        assertEquals("https://cdn/icon.svg", banner.vendorIconUrl)
        // `parseColor("#00DD00")` gives an opaque ARGB int, which the converter's colour must
        // equal exactly.
        assertEquals(Color.parseColor("#00DD00"), banner.itineraryFlowExtra.polylineColor)
    }

    @Test
    fun `a finished or failed ride shows no banner`() {
        // Each call queues and consumes its own response, so these two checks make two requests.
        assertEquals(RideStatusBannerUiModel.NoBanner, bannerFor("COMPLETED"))
        assertEquals(RideStatusBannerUiModel.NoBanner, bannerFor("FAILED"))
    }
}
