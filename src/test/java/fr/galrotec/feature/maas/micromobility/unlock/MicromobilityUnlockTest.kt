/*
 * Exercises the vehicle unlock flow. MicromobilityUnlockViewModel searches for an offer by code,
 * initializes an order with that offer's quote, and posts a MicromobilityUnlockUiModel to
 * micromobilityUnlockLive. Responses are queued on a MockWebServer in the order the view model
 * calls search and then init. settled polls the LiveData while it still shows Loader. Other tests
 * feed a code through the camera barcode pipeline and check that a found offer's origin and
 * destination reach the local store. The last test boots the whole app against the mock server and
 * checks that the manual unlock screen's flashlight still drives the camera torch after the
 * activity is recreated.
 */
package fr.galrotec.feature.maas.micromobility.unlock

import android.Manifest
import android.app.Application
import android.hardware.camera2.CaptureRequest
import android.view.View
import androidx.test.core.app.ApplicationProvider
import arrow.core.Either
import com.google.firebase.analytics.FirebaseAnalytics
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.app.android.RatpApp
import fr.galrotec.app.android.startup.AppStart
import fr.galrotec.domain.authentication.models.AppAuthTokensDomain
import fr.galrotec.domain.authentication.models.UserDomain
import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase
import fr.galrotec.domain.authentication.usecases.AppAuthRefreshTokenUseCase
import fr.galrotec.domain.booking.micromobility.unlock.usecases.GetHelpUrlUseCase
import fr.galrotec.feature.maas.R
import fr.galrotec.feature.maas.micromobility.reservation.model.MicromobilityUnlockUiModel
import fr.galrotec.feature.maas.micromobility.unlock.tracker.MicromobilityUnlockTracker
import fr.galrotec.feature.maas.micromobility.unlock.ui.MicromobilityUnlockActivity
import fr.galrotec.feature.maas.micromobility.unlock.viewmodel.MicromobilityUnlockViewModel
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.BatchUserWrapper
import fr.galrotec.library.api.bff.generated.apis.OffersSearchMicromobilityOfferApi
import fr.galrotec.library.api.bff.generated.apis.OrdersInitializeMicromobilityOrderApi
import fr.galrotec.library.camera.CameraWorkflowViewModel
import fr.galrotec.library.camera.FrameMetadata
import fr.galrotec.library.camera.PhoneBarcodeEngine
import fr.galrotec.library.camera.PhoneCamera2
import fr.galrotec.library.camera.barcodedetection.BarcodeProcessor
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.android.utils.CurrencyProvider
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.maas.data.common.model.RideAddress
import fr.galrotec.library.maas.data.common.model.VehicleType
import fr.galrotec.library.maas.data.common.repository.MaasDataLocalRepositoryImpl
import fr.galrotec.library.maas.data.micromobility.unlock.data.repository.MicromobilityRemoteInitOrderToOrderConverter
import fr.galrotec.library.maas.data.micromobility.unlock.data.repository.MicromobilityRemoteOfferToOfferConverter
import fr.galrotec.library.maas.data.micromobility.unlock.data.repository.MicromobilityUnlockRepositoryImpl
import fr.galrotec.library.maas.ui.factory.PricePromotionFactory
import fr.galrotec.library.navigation.MaasIntents
import com.google.mlkit.common.sdkinternal.MlKitContext
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.create

/**
 * Unlocking a bike or scooter by its code: the BFF finds the vehicle's offer, the order is
 * initialized for the signed-in rider, and the order summary (book and pay) is opened with it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MicromobilityUnlockTest {

    private val server = MockWebServer()
    private val json = Json { ignoreUnknownKeys = true }

    private val retrofit = Retrofit.Builder()
        .baseUrl(server.url("/"))
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .addCallAdapterFactory(ApiResultCallAdapterFactory())
        .build()

    private val contexts = object : CoroutineContextProvider {
        override fun getDefault(): CoroutineContext = Dispatchers.Unconfined
        override fun getIO(): CoroutineContext = Dispatchers.Unconfined
        override fun getUI(): CoroutineContext = Dispatchers.Unconfined
    }

    /**
     * One asset object is reused for every logo and icon slot in the bodies below.
     */
    private val asset = """{"svg": "https://cdn/a.svg", "png": "https://cdn/a.png", "name": "a"}"""
    /**
     * Shared by the offer and the order summary, so both carry the same unlock price and
     * per-minute rate.
     */
    private val pricing = """{"unlockPrice": {"amount": "1.00", "currency": "EUR"},
        "rate": {"price": {"amount": "0.25", "currency": "EUR"}, "unit": "BY_MINUTE"}}"""
    /**
     * The search answer. Its quoteId q1 is what the init request body must contain.
     */
    private val offer = """{"offerReference": "off1", "quoteId": "q1", "vehicleType": "KICKSCOOTER",
        "vehicleTypeAssets": {"icon": $asset}, "pricing": $pricing,
        "provider": {"name": "Scoot", "color": "#00DD00", "assets": {"logo": $asset, "icon": $asset}}}"""
    /**
     * The init answer. Its offer reference, provider name and batteryPercentage of 80 are read
     * back from the Success model's extra.
     */
    private val orderSummary = """{"offerReference": "off1", "pricing": $pricing,
        "provider": {"name": "Scoot", "id": "p1", "color": "#00DD00", "termsAndConditionsUrl": "https://terms.example",
          "assets": {"logo": $asset, "icon": $asset, "pictoSausage": $asset}},
        "vehicle": {"code": "AB12", "type": "KICKSCOOTER", "assets": {"icon": $asset}, "isLockable": true, "batteryPercentage": 80}}"""

    @After
    fun tearDown() {
        // Only the rotation test sets this property. Clearing it keeps it from reaching later
        // tests that run in the same JVM.
        System.clearProperty("backend.url")
        server.shutdown()
    }

    /**
     * Everything around the repository is fixed here. There is no help URL, user lookup always
     * returns a user, and token refresh always returns the token whose Bearer header the search
     * test expects.
     */
    private fun unlockModel(): MicromobilityUnlockViewModel {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val repository = MicromobilityUnlockRepositoryImpl(
            retrofit.create<OffersSearchMicromobilityOfferApi>(),
            retrofit.create<OrdersInitializeMicromobilityOrderApi>(),
            MaasDataLocalRepositoryImpl(),
            MicromobilityRemoteOfferToOfferConverter(),
            MicromobilityRemoteInitOrderToOrderConverter(),
            json,
        )
        return MicromobilityUnlockViewModel(
            app, contexts, repository, CurrencyProvider(), PricePromotionFactory(app),
            object : GetHelpUrlUseCase {
                override suspend fun getHelpUrl(): String? = null
            },
            MicromobilityUnlockTracker(AnalyticsManager(FirebaseAnalytics.getInstance(app), BatchUserWrapper(app))),
            object : AppAuthGetUserUseCase {
                override suspend fun invoke(): Either<AppAuthGetUserUseCase.Error, UserDomain> =
                    Either.Right(UserDomain("u1", "a@b.c", "Ana", "B", null, "0600000000"))
            },
            object : AppAuthRefreshTokenUseCase {
                override suspend fun invoke(p: Boolean): Either<AppAuthRefreshTokenUseCase.Error, AppAuthTokensDomain> =
                    Either.Right(AppAuthTokensDomain("token", "id"))
            },
        )
    }

    /**
     * Waits up to 5 seconds while the state equals Loader, idling the main looper every 20 ms. It
     * stops on any other value, null included, and returns whatever is posted at that point.
     */
    private fun MicromobilityUnlockViewModel.settled(): MicromobilityUnlockUiModel? {
        val deadline = System.currentTimeMillis() + 5_000
        while (micromobilityUnlockLive.value == MicromobilityUnlockUiModel.Loader && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        return micromobilityUnlockLive.value
    }

    @Test
    fun `an order the payment service refuses ends on the unlock error, never on the order summary`() {
        // 402: the rider's payment is refused (unpaid); 422: another order of the rider is still in progress
        for ((code, message) in listOf(402 to R.string.maas_micromobility_unlock_generic_error,
                                       422 to R.string.maas_micromobility_unlock_ride_in_progress_error)) {
            server.enqueue(MockResponse().setBody(offer))
            server.enqueue(MockResponse().setResponseCode(code).setBody("""{"status": "UNPAID"}"""))
            val model = unlockModel()

            model.unlockWithVehicleCode(VehicleType.KICKSCOOTER, "AB12", "KICKSCOOTER")

            assertEquals(MicromobilityUnlockUiModel.Error(message), model.settled())
            // Draining both requests of this round means the next round's takeRequest calls see
            // only that round's requests.
            assertEquals("/offers/micromobility/search", server.takeRequest().path)
            assertEquals("/orders/micromobility/init", server.takeRequest().path)
        }
    }

    @Test
    fun `an offer found for a trip keeps both its origin and its destination`() {
        // dropLast(1) removes the offer's closing brace, so origin and destination are appended
        // inside the same JSON object.
        server.enqueue(MockResponse().setBody(offer.dropLast(1) +
            """, "origin": {"address": "Gare de Lyon", "coordinates": {"latitude": 48.84, "longitude": 2.37}},
            "destination": {"address": "Bastille", "coordinates": {"latitude": 48.85, "longitude": 2.36}}}"""))
        val store = MaasDataLocalRepositoryImpl()
        val repository = MicromobilityUnlockRepositoryImpl(
            retrofit.create<OffersSearchMicromobilityOfferApi>(),
            retrofit.create<OrdersInitializeMicromobilityOrderApi>(),
            store,
            MicromobilityRemoteOfferToOfferConverter(),
            MicromobilityRemoteInitOrderToOrderConverter(),
            json,
        )

        // Calls the repository directly, without the view model, so the store is filled by the
        // offer search alone.
        runBlocking { repository.searchOffers(accessToken = "token", reservationId = "AB12") }

        assertEquals(RideAddress("Gare de Lyon", LatLng(48.84, 2.37)), store.getLocalOfferData().originGeoloc)
        assertEquals(RideAddress("Bastille", LatLng(48.85, 2.36)), store.getLocalOfferData().destinationGeoloc)
    }

    @Test
    fun `a scanned QR code is searched as the vehicle's code, and no code fails at once`() {
        // A 404 on the search makes the view model post NotFound.
        server.enqueue(MockResponse().setResponseCode(404))
        val model = unlockModel()

        model.unlockWithQrCode("AB12", null, null)

        assertEquals(MicromobilityUnlockUiModel.NotFound, model.settled())
        assertTrue(server.takeRequest().body.readUtf8().contains("AB12"))

        // With no code at all, the error is posted without any request. The LiveData is therefore
        // read directly, and the request count stays at the earlier 1.
        model.unlockWithQrCode(null, null, null)
        assertEquals(MicromobilityUnlockUiModel.Error(R.string.maas_micromobility_unlock_generic_error), model.micromobilityUnlockLive.value)
        assertEquals(1, server.requestCount)
    }

    @Test
    fun `a vehicle code unlocks the vehicle's offer and opens its order summary`() {
        server.enqueue(MockResponse().setBody(offer))
        server.enqueue(MockResponse().setBody(orderSummary))
        val model = unlockModel()

        model.unlockWithVehicleCode(VehicleType.KICKSCOOTER, "AB12", "KICKSCOOTER")
        model.settled()

        // The requests are read in the order the view model sent them: the search with the code,
        // then the init carrying the offer's quote.
        val search = server.takeRequest()
        assertEquals("/offers/micromobility/search", search.path)
        assertEquals("Bearer token", search.getHeader("x-client-access-token"))
        assertTrue(search.body.readUtf8().contains("AB12"))
        val init = server.takeRequest()
        assertEquals("/orders/micromobility/init", init.path)
        assertTrue(init.body.readUtf8().contains("q1"))
        val summary = (model.micromobilityUnlockLive.value as MicromobilityUnlockUiModel.Success).extra
        assertEquals("off1", summary.offerReference)
        assertEquals("Scoot", summary.providerName)
        assertEquals(80, summary.batteryLife)
    }

    @Test
    fun `a QR code in the camera's frame is read by the barcode processor and unlocks the vehicle it holds`() {
        server.enqueue(MockResponse().setBody(offer))
        server.enqueue(MockResponse().setBody(orderSummary))
        // Initialized before the barcode processor runs on the frame below.
        MlKitContext.initializeIfNeeded(ApplicationProvider.getApplicationContext())
        val model = unlockModel()
        val workflow = CameraWorkflowViewModel().apply { markCameraLive() }
        // Every barcode the workflow posts goes to the unlock view model as a QR code, with its
        // raw value as the vehicle code.
        workflow.detectedBarcodeLive.observeForever { model.unlockWithQrCode(it.rawValue, null, null) }

        // Processes a 640 by 480 frame holding the code AB12. The metadata gives the same size and
        // a rotation of 90.
        BarcodeProcessor(workflow).process(ByteBuffer.wrap(PhoneBarcodeEngine.frame("AB12", 640, 480)), FrameMetadata(640, 480, 90))
        // settled would stop on any non-Loader value, including whatever is posted before a
        // barcode is detected. This loop therefore waits for Success itself, with the same
        // 5-second limit.
        val deadline = System.currentTimeMillis() + 5_000
        while (model.micromobilityUnlockLive.value !is MicromobilityUnlockUiModel.Success && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }

        assertEquals("off1", (model.micromobilityUnlockLive.value as MicromobilityUnlockUiModel.Success).extra.offerReference)
        assertTrue(server.takeRequest().body.readUtf8().contains("AB12"))
    }

    @Test
    @Config(application = RatpApp::class)
    fun `after a rotation the manual unlock's flashlight still turns the camera's torch on`() {
        // Answers every request with an empty JSON array whatever its path, so the booted app gets
        // an answer for each call it makes.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody("[]") // the app's backend (its config, the operators): empty answers
        }
        // Points the app's backend at the mock server. trimEnd drops the trailing slash of the
        // server's root URL.
        System.setProperty("backend.url", server.url("/").toString().trimEnd('/'))
        AppStart.boot()
        MlKitContext.initializeIfNeeded(AppStart.app)
        // The camera permission is granted before the activity is built, so the screen is allowed
        // to open the camera.
        shadowOf(AppStart.app).grantPermissions(Manifest.permission.CAMERA)
        PhoneCamera2.install(AppStart.app)
        // the request the camera's running session repeats (the phone's stand-in keeps it)
        val repeating = PhoneCamera2.Session::class.java.getDeclaredField("repeating").apply { isAccessible = true }
        // Reads the static repeating field each time it is called, so every wait sees the request
        // the session is repeating at that moment.
        fun request() = repeating.get(null) as CaptureRequest?
        val unlock = Robolectric.buildActivity(MicromobilityUnlockActivity::class.java, MaasIntents.openMicromobilityUnlock(AppStart.app)).setup()
        // Lets the activity's startup work run for one second of looper time before the manual
        // unlock button is clicked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        unlock.get().findViewById<View>(R.id.micromobility_manual_unlock_button).performClick() // "Saisir le code du véhicule"
        // Each await takes a lambda that stays null until the awaited request exists. Here the
        // wait lasts until the manual screen's camera repeats any request.
        AppStart.await("the manual screen's camera") { request() }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Kept so the restored screen's request can be told apart from this one by identity.
        val before = request()

        // recreate goes through a configuration change like a rotation. The wait that follows ends
        // only when the repeated request is a different object from before, meaning the restored
        // screen has opened its own session.
        unlock.recreate()
        AppStart.await("the restored screen's camera") { request()?.takeIf { it !== before } }
        unlock.get().findViewById<View>(R.id.micromobility_manual_unlock_flashlight).performClick()
        // Waits until the repeated request's flash mode is TORCH, and the assertion then reads
        // that field once more.
        AppStart.await("the torch") { request()?.takeIf { it.get(CaptureRequest.FLASH_MODE) == CaptureRequest.FLASH_MODE_TORCH } }

        assertEquals(CaptureRequest.FLASH_MODE_TORCH, request()?.get(CaptureRequest.FLASH_MODE))
    }
}
