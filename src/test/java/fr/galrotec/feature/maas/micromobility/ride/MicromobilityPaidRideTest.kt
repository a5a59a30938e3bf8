/*
 * Runs the paid-ride flow in the booted app. unlock() performs the offer search and the order init
 * through MicromobilityUnlockRepositoryImpl over the app's injected store, so the reservation
 * screen opened next runs on that store. Confirming payment for "o1" starts the instructions
 * activity, which the test checks and then backs out of. After that, the reservation's next
 * started intent opens the ride activity, whose order the dispatcher builds from the last segment
 * of the requested path. The ride's texts are gathered by walking the view tree, and clicking
 * finish must show the lock dialog. The backend URL is shared with the app through "backend.url"
 * for the whole class.
 */
package fr.galrotec.feature.maas.micromobility.ride

import android.view.View
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import dagger.hilt.internal.GeneratedComponentManagerHolder
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import fr.galrotec.app.android.startup.AppStart
import fr.galrotec.feature.maas.R
import fr.galrotec.feature.maas.micromobility.reservation.ui.MicromobilityOrderSummaryFragment
import fr.galrotec.feature.maas.micromobility.ride.ui.MicromobilityLockRideDialogFragment
import fr.galrotec.feature.maas.payment.ui.MaasPaymentWebViewFragment
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.maas.data.localdata.repository.MaasDataLocalRepository
import fr.galrotec.library.maas.data.micromobility.unlock.data.repository.MicromobilityRemoteInitOrderToOrderConverter
import fr.galrotec.library.maas.data.micromobility.unlock.data.repository.MicromobilityRemoteOfferToOfferConverter
import fr.galrotec.library.maas.data.micromobility.unlock.data.repository.MicromobilityUnlockRepositoryImpl
import fr.galrotec.library.navigation.MaasIntents
import fr.galrotec.library.navigation.extras.MicromobilityOrderSummaryExtras
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.create

/**
 * After a paid unlock: the unlock's order (the vehicle's offer and summary, which the app keeps for the ride), then the
 * reservation, told by the payment page that the order is paid, opens the first-ride instructions of that vehicle, then the
 * ride in progress, whose order the BFF (MockWebServer) answers; ending it asks to lock.
 */
@RunWith(RobolectricTestRunner::class)
class MicromobilityPaidRideTest {

    @Test
    fun `a paid order opens the instructions of its vehicle, then the ride in progress, whose end asks to lock the vehicle`() {
        AppStart.boot()
        // Must run after boot, so that the Hilt component exists, and before the reservation
        // opens.
        unlock("AB12")
        // Positional extras; the offer reference "off1" matches the one the server's offer and
        // summary carry.
        val extras = MicromobilityOrderSummaryExtras("off1", "Scoot", "#00DD00", "https://cdn/a.png", "a", "https://cdn/a.png",
            "KICKSCOOTER", true, "Trottinette", 80, "1,00 €", "EUR", null, null, null)
        val reservation = AppStart.open(MaasIntents.openMicromobilityReservation(AppStart.app, extras, null)) as FragmentActivity
        // The summary fragment must be present before the payment confirmation is sent.
        AppStart.await("the order summary") { reservation.supportFragmentManager.fragments.firstOrNull { it is MicromobilityOrderSummaryFragment } }

        (reservation as MaasPaymentWebViewFragment.InteractionListener).paymentConfirmed("o1")
        // The instructions are the next intent the reservation starts after the confirmation.
        val instructions = AppStart.nextStarted(reservation)
        assertEquals("ratp.navigation.MICROMOBILITY_INSTRUCTIONS", instructions.action)
        AppStart.runForResult(reservation, instructions) {
            // Polls until the slides show the scooter-specific text, which follows from the
            // vehicle type KICKSCOOTER.
            AppStart.await("the scooter's slides") { texts(it.window.decorView).takeIf { t -> "Vérifiez la trottinette" in t } }
            val next = it.findViewById<ViewGroup>(fr.galrotec.library.slideshow.R.id.slideshow_next)
            // A width of 0 would mean the next button was not laid out.
            assertTrue("the next button is laid out wide enough to show", next.width > 0 && "Suivant" in texts(next))
            (it as FragmentActivity).onBackPressedDispatcher.onBackPressed()
        }
        // With the instructions closed, the reservation's following started intent is the ride,
        // which AppStart opens.
        val ride = AppStart.open(AppStart.nextStarted(reservation)) as FragmentActivity

        // Waits for the ride title and for the card's last digits "4242" from the order JSON; both
        // must appear in the view texts.
        val shown = AppStart.await("the ride in progress") { texts(ride.window.decorView).takeIf { "Trajet en cours" in it && it.any { t -> "4242" in t } } }
        // The 0.25 rate must be shown with a comma separator and a per-minute unit.
        assertTrue(shown.any { "0,25" in it && "/min" in it })
        ride.findViewById<View>(R.id.kick_scooter_ride_btn_finish).performClick()
        AppStart.await("the lock dialog") { ride.supportFragmentManager.fragments.firstOrNull { it is MicromobilityLockRideDialogFragment } }
    }

    /** The unlock by code as the unlock screen runs it, over the app's own store of the order under way. */
    private fun unlock(code: String) = runBlocking {
        // The injected store is reached through the generated component's provider field.
        val app = (AppStart.app as GeneratedComponentManagerHolder).componentManager().generatedComponent()
        val store = app.javaClass.getDeclaredField("maasDataLocalRepositoryImplProvider").apply { isAccessible = true }
            .let { (it.get(app) as Provider<*>).get() as MaasDataLocalRepository }
        // This client has no token handling of its own; the access token is passed to searchOffers
        // explicitly.
        val bff = Retrofit.Builder().baseUrl(server.url("/")).addCallAdapterFactory(ApiResultCallAdapterFactory())
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType())).build()
        MicromobilityUnlockRepositoryImpl(bff.create(), bff.create(), store, MicromobilityRemoteOfferToOfferConverter(),
            MicromobilityRemoteInitOrderToOrderConverter(), Json { ignoreUnknownKeys = true }).run {
            // The search comes first, then the init for user "u1" and offer "off1". Their return
            // values are not used; the later screens rely on what the repository keeps in the
            // store.
            searchOffers(accessToken = "token", reservationId = code)
            initOrder("u1", "off1")
        }
    }

    /**
     * Depth-first walk that collects the text of every TextView in child order. Views that are
     * neither a TextView nor a ViewGroup add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        private val server = MockWebServer()
        private const val ASSET = """{"svg": "https://cdn/a.svg", "png": "https://cdn/a.png", "name": "a"}"""

        /**
         * Shared pricing: an unlock price of 1.00 and a rate of 0.25 per minute, reused by the
         * offer and the summary.
         */
        private const val PRICING = """{"unlockPrice": {"amount": "1.00", "currency": "EUR"},
            "rate": {"price": {"amount": "0.25", "currency": "EUR"}, "unit": "BY_MINUTE"}}"""
        private const val PROVIDER = """{"name": "Scoot", "id": "p1", "color": "#00DD00", "termsAndConditionsUrl": "https://terms.example",
            "assets": {"logo": $ASSET, "icon": $ASSET, "pictoSausage": $ASSET}}"""
        private const val OFFER = """{"offerReference": "off1", "quoteId": "q1", "vehicleType": "KICKSCOOTER",
            "vehicleTypeAssets": {"icon": $ASSET}, "pricing": $PRICING, "provider": $PROVIDER}"""
        /**
         * The init answer: vehicle "AB12", lockable, with battery 80.
         */
        private const val SUMMARY = """{"offerReference": "off1", "pricing": $PRICING, "provider": $PROVIDER,
            "vehicle": {"code": "AB12", "type": "KICKSCOOTER", "assets": {"icon": $ASSET}, "isLockable": true, "batteryPercentage": 80}}"""

        /**
         * Only the reference varies. The ride has 12 minutes, a 4.00 total and card digits "4242",
         * which the ride screen must show.
         */
        private fun order(reference: String) = """{"orderReference": "$reference", "offerReference": "off1",
            "orderStatus": "IN_PROGRESS", "mspReference": "m1",
            "provider": {"name": "Scoot", "color": "#00DD00", "assets": {"logo": $ASSET, "icon": $ASSET}},
            "ride": {"rideTime": {"rideUnlockingUtcTime": "2026-12-15T10:00:00Z", "durationInMinutes": 12.0},
              "pricing": {"unlockPrice": {"amount": "1.00", "currency": "EUR"},
                "rate": {"price": {"amount": "0.25", "currency": "EUR"}, "unit": "BY_MINUTE"},
                "total": {"amount": "4.00", "currency": "EUR"}},
              "creditCard": {"lastDigits": "4242", "type": "VISA"},
              "vehicle": {"code": "AB12", "type": "KICKSCOOTER", "assets": {"icon": $ASSET}, "isLockable": true},
              "maxRideDurationInMinutes": 45}}"""

        @BeforeClass @JvmStatic
        fun startBackend() {
            // the vehicle's offer and order summary, then the paid order's ride, as the BFF answers it for the reference asked
            server.dispatcher = object : Dispatcher() {
                // The query string is stripped first. Init is matched on its path whatever the
                // method, so it wins over the GET rule below, and unmatched requests get a 404.
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val path = request.path!!.substringBefore('?')
                    return when {
                        path == "/offers/micromobility/search" -> MockResponse().setBody(OFFER)
                        path == "/orders/micromobility/init" -> MockResponse().setBody(SUMMARY)
                        request.method == "GET" && path.startsWith("/orders/micromobility/") ->
                            MockResponse().setBody(order(path.substringAfterLast('/')))
                        else -> MockResponse().setResponseCode(404)
                    }
                }
            }
            server.start()
            // The trailing slash is trimmed before the root URL is published to the app.
            System.setProperty("backend.url", server.url("/").toString().trimEnd('/'))
        }

        @AfterClass @JvmStatic
        fun stopBackend() {
            // Cleared before shutdown, so no later class reads this server's address.
            System.clearProperty("backend.url")
            server.shutdown()
        }
    }
}
