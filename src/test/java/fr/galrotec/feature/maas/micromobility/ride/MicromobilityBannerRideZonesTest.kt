/*
 * Boots the whole app through AppStart and seeds only the order reference into the app's own
 * MaasDataLocalRepository. It then opens the ride activity with the banner origin. The ride
 * screen's zone config must stay Disabled on its first start, even after the order has been read,
 * and become one zone filter after a stop/restart cycle. The backend is a MockWebServer whose
 * dispatcher answers only the path of order MM-1. Its URL reaches the app through the
 * "backend.url" system property, which is set before the class runs and cleared after it.
 * Reflection reaches the Hilt component's store provider and the lazy map-POI view models.
 */
package fr.galrotec.feature.maas.micromobility.ride

import android.graphics.Color
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.internal.GeneratedComponentManagerHolder
import fr.galrotec.app.android.startup.AppStart
import fr.galrotec.domain.booking.common.models.VehicleTypeDomain
import fr.galrotec.domain.poi.models.MapPoisConfig
import fr.galrotec.domain.poi.models.MapPoisFilter
import fr.galrotec.feature.maas.micromobility.ride.ui.MicromobilityRideActivity
import fr.galrotec.feature.maas.micromobility.ride.viewmodel.MicromobilityRideInProgressViewModel
import fr.galrotec.library.maas.data.localdata.repository.MaasDataLocalRepository
import fr.galrotec.library.navigation.MaasIntents
import fr.galrotec.library.navigation.extras.MicromobilityOriginFlowExtra
import javax.inject.Provider
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A ride opened from the home's banner on a fresh start: the app's store holds only the order's reference (the banner's
 * poll), so the ride's first start leaves its map's zones off; its order read keeps the vehicle type and offer, and the
 * screen's next start (back from the safety instructions) sets its map's zones to that order's operator, vehicle and offer.
 */
@RunWith(RobolectricTestRunner::class)
class MicromobilityBannerRideZonesTest {

    @Test
    fun `back on a ride opened from the banner, its map's zones are those of its order`() {
        AppStart.boot()
        // The generated Hilt component is read through its holder, so the store seeded below is
        // the one the provider gives the app.
        val app = (AppStart.app as GeneratedComponentManagerHolder).componentManager().generatedComponent()
        // Reflection on the generated provider field; get() returns a MaasDataLocalRepository from
        // the app's graph.
        val store = app.javaClass.getDeclaredField("maasDataLocalRepositoryImplProvider").apply { isAccessible = true }
            .let { (it.get(app) as Provider<*>).get() as MaasDataLocalRepository }
        // Only the reference is set. The vehicle type and offer stay empty until the ride's order
        // read fills them in.
        store.setOrderReference("MM-1")

        val ride = Robolectric.buildActivity(MicromobilityRideActivity::class.java,
            MaasIntents.openMicromobilityRide(AppStart.app, MicromobilityOriginFlowExtra.FromBannerFlow(Color.GREEN))).setup()
        // await repeats the lambda until it returns non-null. The fragment is matched by its
        // simple class name.
        val screen = AppStart.await("the ride in progress") {
            ride.get().supportFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == "MicromobilityRideInProgressFragment" }
        }
        val viewModel = ViewModelProvider(screen)[MicromobilityRideInProgressViewModel::class.java]
        // A non-null vehicle type shows that the order has been read into the store, yet the zones
        // are still expected to be Disabled.
        AppStart.await("the order read") { store.localOrderData.vehicleType }
        assertEquals(MapPoisConfig.Disabled, viewModel.zonePoiConfig.value)

        // Taking the activity through stop and back to resumed gives the second start, which is
        // when the zones are set.
        ride.pause().stop().restart().start().resume()
        val zones = AppStart.await("the order's zones") { viewModel.zonePoiConfig.value as? MapPoisConfig.Filters }
        // The filter is built from the order's provider name, the vehicle type and offerReference
        // "offer-tr-103".
        assertEquals(setOf(MapPoisFilter.MicromobilityZoneFilter("Trottinea", VehicleTypeDomain.KICKSCOOTER, "offer-tr-103")), zones.filters)
        // the map's clicks (the activity's MapObserver) reach the view model that holds the zones and shows their popup
        fun pois(owner: Any) = owner.javaClass.getDeclaredField("mapPoisViewModel\$delegate").apply { isAccessible = true }.let { (it.get(owner) as Lazy<*>).value }
        // The same instance means the activity and the fragment share one map-POI view model.
        assertSame(pois(ride.get()), pois(screen))
    }

    companion object {
        private val server = MockWebServer()
        private const val ASSET = """{"svg": "https://cdn/a.svg", "png": "https://cdn/a.png", "name": "a"}"""
        private const val ORDER = """{"orderReference": "MM-1", "offerReference": "offer-tr-103", "orderStatus": "IN_PROGRESS",
            "mspReference": "m1", "provider": {"name": "Trottinea", "color": "#1FAD5A", "assets": {"logo": $ASSET, "icon": $ASSET}},
            "ride": {"rideTime": {"rideUnlockingUtcTime": "2026-12-16T09:00:00Z", "durationInMinutes": 6.0},
              "pricing": {"unlockPrice": {"amount": "1.00", "currency": "EUR"},
                "rate": {"price": {"amount": "0.25", "currency": "EUR"}, "unit": "BY_MINUTE"}, "total": {"amount": "2.50", "currency": "EUR"}},
              "creditCard": {"lastDigits": "4242", "type": "VISA"},
              "vehicle": {"code": "TR103", "type": "KICKSCOOTER", "assets": {"icon": $ASSET}, "isLockable": true},
              "maxRideDurationInMinutes": 45}}"""

        @BeforeClass @JvmStatic
        fun startBackend() {
            // the BFF answers the order asked by its reference
            server.dispatcher = object : Dispatcher() {
                // The query string is stripped before comparing, and any other path gets a 404.
                override fun dispatch(request: RecordedRequest) =
                    if (request.path!!.substringBefore('?') == "/orders/micromobility/MM-1") MockResponse().setBody(ORDER) else MockResponse().setResponseCode(404)
            }
            server.start()
            // The trailing slash is trimmed from the root URL before it is published.
            System.setProperty("backend.url", server.url("/").toString().trimEnd('/'))
        }

        @AfterClass @JvmStatic
        fun stopBackend() {
            // Cleared before shutdown, so later test classes do not read this server's address.
            System.clearProperty("backend.url")
            server.shutdown()
        }
    }
}
