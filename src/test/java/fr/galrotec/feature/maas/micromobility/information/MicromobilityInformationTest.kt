/*
 * Tests MicromobilityInformationViewModel for a vehicle chosen on the map. The real unlock and
 * information repositories sit on a Retrofit client pointed at MockWebServer. The user and token
 * use cases are anonymous objects that return fixed Right values. select() builds the view model,
 * feeds it the map point and polls until the information leaves Loading; each test first queues
 * one response, either the offer JSON or a 404. The success test then checks the search request's
 * path, bearer header and reservation id, and the shown title, battery, price and logo.
 */
package fr.galrotec.feature.maas.micromobility.information

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import arrow.core.Either
import com.google.firebase.analytics.FirebaseAnalytics
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.domain.authentication.models.AppAuthTokensDomain
import fr.galrotec.domain.authentication.models.UserDomain
import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase
import fr.galrotec.domain.authentication.usecases.AppAuthRefreshTokenUseCase
import fr.galrotec.domain.booking.common.models.Provider
import fr.galrotec.domain.booking.common.models.VehicleTypeDomain
import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.feature.maas.micromobility.information.model.MicromobilityInformationUiModel
import fr.galrotec.feature.maas.micromobility.information.tracker.MicromobilityInformationTracker
import fr.galrotec.feature.maas.micromobility.information.viewmodel.MicromobilityInformationViewModel
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.BatchUserWrapper
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.android.utils.CurrencyProvider
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.maas.data.common.repository.MaasDataLocalRepositoryImpl
import fr.galrotec.library.maas.data.micromobility.information.repository.MicromobilityInformationRepositoryImpl
import fr.galrotec.library.maas.data.micromobility.unlock.data.repository.MicromobilityRemoteInitOrderToOrderConverter
import fr.galrotec.library.maas.data.micromobility.unlock.data.repository.MicromobilityRemoteOfferToOfferConverter
import fr.galrotec.library.maas.data.micromobility.unlock.data.repository.MicromobilityUnlockRepositoryImpl
import fr.galrotec.library.maas.ui.factory.PricePromotionFactory
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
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
 * The information of a bike or scooter picked on the map: its offer is read from the BFF and shown with the
 * vehicle's type, hidden code, battery and price; a BFF without its offer ends on the error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MicromobilityInformationTest {

    private val server = MockWebServer()
    /**
     * The same Json instance is given to the Retrofit converter and to the unlock repository.
     */
    private val json = Json { ignoreUnknownKeys = true }

    private val retrofit = Retrofit.Builder()
        .baseUrl(server.url("/"))
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .addCallAdapterFactory(ApiResultCallAdapterFactory())
        .build()

    /**
     * Unlike the other contexts, UI work goes to Main, so it runs only when select idles the main
     * looper.
     */
    private val contexts = object : CoroutineContextProvider {
        override fun getDefault(): CoroutineContext = Dispatchers.Unconfined
        override fun getIO(): CoroutineContext = Dispatchers.Unconfined
        override fun getUI(): CoroutineContext = Dispatchers.Main
    }

    private val asset = """{"svg": "https://cdn/a.svg", "png": "https://cdn/a.png", "name": "a"}"""
    /**
     * The offer has an unlock price of 1.00 and a rate of 0.25 per minute; the success test checks
     * the 0.25 rate.
     */
    private val offer = """{"offerReference": "off1", "quoteId": "q1", "vehicleType": "KICKSCOOTER",
        "vehicleTypeAssets": {"icon": $asset}, "pricing": {"unlockPrice": {"amount": "1.00", "currency": "EUR"},
          "rate": {"price": {"amount": "0.25", "currency": "EUR"}, "unit": "BY_MINUTE"}},
        "provider": {"name": "Scoot", "color": "#00DD00", "assets": {"logo": $asset, "icon": $asset}}}"""

    /**
     * Its latitude 48.85 and code "AB1234" are what select and the success test look for.
     */
    private val scooter = MapPoi.Micromobility(
        "v1", "off1", 48.85, 2.35, "Scoot", 80, 20, VehicleTypeDomain.KICKSCOOTER,
        Provider(0, "https://cdn/a.svg", "https://cdn/a.svg", null, "p1", "Scoot", VehicleTypeDomain.KICKSCOOTER, ""), "AB1234",
    )

    @After
    fun tearDown() = server.shutdown()

    /**
     * Returns whatever value is held after the loop, which can still be Loading if the 5-second
     * deadline ran out.
     */
    private fun select(): MicromobilityInformationUiModel? {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val unlock = MicromobilityUnlockRepositoryImpl(
            retrofit.create(), retrofit.create(), MaasDataLocalRepositoryImpl(),
            MicromobilityRemoteOfferToOfferConverter(), MicromobilityRemoteInitOrderToOrderConverter(), json,
        )
        val model = MicromobilityInformationViewModel(
            app, contexts, MicromobilityInformationRepositoryImpl(unlock), CurrencyProvider(), PricePromotionFactory(app),
            MicromobilityInformationTracker(AnalyticsManager(FirebaseAnalytics.getInstance(app), BatchUserWrapper(app))),
            object : AppAuthGetUserUseCase {
                // Fixed user "u1". The refresh below yields the access token "token", which the
                // search request must carry as "Bearer token".
                override suspend fun invoke(): Either<AppAuthGetUserUseCase.Error, UserDomain> =
                    Either.Right(UserDomain("u1", "a@b.c", "Ana", "B", null, "0600000000"))
            },
            object : AppAuthRefreshTokenUseCase {
                override suspend fun invoke(p: Boolean): Either<AppAuthRefreshTokenUseCase.Error, AppAuthTokensDomain> =
                    Either.Right(AppAuthTokensDomain("token", "id"))
            },
        )
        // Selecting the point is what starts the offer search.
        model.onMapPoiSelection(scooter)
        val deadline = System.currentTimeMillis() + 5_000
        // The do-while sleeps and idles at least once before the first check. It stops once the
        // value leaves Loading or after 5 seconds.
        do {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        } while (model.micromobilityInformation.value == MicromobilityInformationUiModel.Loading && System.currentTimeMillis() < deadline)
        // The map position comes from the point itself and is checked in both tests, whatever the
        // BFF answers.
        assertEquals(48.85, model.vehicleMapInformation.value!!.position.latitude, 0.0)
        return model.micromobilityInformation.value
    }

    @Test
    fun `a picked scooter shows its type, hidden code, battery and the offer's price`() {
        server.enqueue(MockResponse().setBody(offer))

        val shown = select() as MicromobilityInformationUiModel.Success

        val search = server.takeRequest()
        assertEquals("/offers/micromobility/search", search.path)
        assertEquals("Bearer token", search.getHeader("x-client-access-token"))
        // The point's code must be serialized as reservationId, with no spaces around the colon.
        assertTrue(search.body.readUtf8().contains("\"reservationId\":\"AB1234\""))
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The title shows the code masked: "AB1234" appears as "XXX234".
        assertTrue(shown.title.toString(app).contains("XXX234"))
        assertEquals(80, shown.batteryLife)
        // Either decimal separator is accepted, since the locale decides how the price is
        // formatted.
        assertTrue(shown.price.toString().contains("0,25") || shown.price.toString().contains("0.25"))
        assertEquals("https://cdn/a.svg", shown.vendorLogoUrl)
    }

    @Test
    fun `a scooter whose offer the BFF doesn't find ends on the error`() {
        // A 404 from the offer search must end in the Error state instead of staying on Loading.
        server.enqueue(MockResponse().setResponseCode(404))

        assertEquals(MicromobilityInformationUiModel.Error, select())
    }
}
