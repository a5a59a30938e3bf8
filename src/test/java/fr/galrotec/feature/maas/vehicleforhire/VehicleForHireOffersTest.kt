/*
 * Tests VehicleForHireOffersViewModel under Robolectric against a mock HTTP server. It uses the
 * real search, init-order and offer-selection use cases, along with the UI converters, remote
 * config and analytics tracker. offersModel builds the view model and sets the trip extras that
 * the search needs. Each test queues responses in call order, calls searchOffers or initOrder, and
 * uses settle to idle the main looper until a condition holds. The offer JSON is assembled from
 * small string pieces so that the search and init responses share one provider and one vehicle.
 */
package fr.galrotec.feature.maas.vehicleforhire

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.feature.maas.vehicleforhire.offer.model.VehicleForHireInitOrderUiModel
import fr.galrotec.feature.maas.vehicleforhire.offer.model.VehicleForHireItemUiModel
import fr.galrotec.feature.maas.vehicleforhire.offer.tracker.VehicleForHireOfferTracker
import fr.galrotec.feature.maas.vehicleforhire.offer.viewmodel.DiscountConditionsToUiModelConverter
import fr.galrotec.feature.maas.vehicleforhire.offer.viewmodel.VehicleForHireInitializedOfferToUiModelConverter
import fr.galrotec.feature.maas.vehicleforhire.offer.viewmodel.VehicleForHireOfferToOfferUiModelConverter
import fr.galrotec.feature.maas.vehicleforhire.offer.viewmodel.VehicleForHireOffersViewModel
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.BatchEventWrapper
import fr.galrotec.library.analytics.BatchUserWrapper
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.android.AppConfig
import fr.galrotec.library.core.android.utils.CurrencyProvider
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.design.manager.ColorProviderImpl
import fr.galrotec.library.maas.data.common.repository.MaasDataLocalRepositoryImpl
import fr.galrotec.library.maas.data.common.repository.MaasRemoteConfigRepository
import fr.galrotec.library.maas.data.micromobility.unlock.domain.usecase.impl.GetBonjourTermsUrlUseCaseImpl
import fr.galrotec.library.maas.data.micromobility.unlock.domain.usecase.impl.GetProviderTermsUrlUseCaseImplV2
import fr.galrotec.library.maas.data.vehicleforhire.data.datasource.VfhCancelOrderDataSource
import fr.galrotec.library.maas.data.vehicleforhire.data.datasource.VfhInitOrderDataSource
import fr.galrotec.library.maas.data.vehicleforhire.data.datasource.VfhSearchOffersDataSource
import fr.galrotec.library.maas.data.vehicleforhire.data.model.mapper.VehicleForHireRemoteOffersToOffersConverter
import fr.galrotec.library.maas.data.vehicleforhire.data.repository.VehicleForHireRepositoryImpl
import fr.galrotec.library.maas.data.vehicleforhire.domain.usecase.impl.InitOrderVfhUseCaseImpl
import fr.galrotec.library.maas.data.vehicleforhire.domain.usecase.impl.SearchOffersVfhUseCaseImpl
import fr.galrotec.library.maas.data.vehicleforhire.domain.usecase.impl.SelectOfferVfhUseCaseImpl
import fr.galrotec.library.maas.ui.factory.PricePromotionFactory
import fr.galrotec.library.navigation.extras.VehicleForHireExtras
import fr.galrotec.library.remote.config.repository.RemoteConfigReader
import java.lang.reflect.Proxy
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
 * A ride with a driver: the operator's offers for the trip are listed with the first one chosen, and booking
 * initializes the order of that offer's quote (the order summary, with the operator's terms).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VehicleForHireOffersTest {

    /**
     * Replies in enqueue order: the offer search first, then the order init.
     */
    private val server = MockWebServer()

    /**
     * Points the generated APIs at the mock server. Unknown JSON fields are ignored when decoding.
     */
    private val retrofit = Retrofit.Builder()
        .baseUrl(server.url("/"))
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .addCallAdapterFactory(ApiResultCallAdapterFactory())
        .build()

    /**
     * Unconfined contexts start launched work in the calling thread. Later steps resume on
     * whichever thread resumes them.
     */
    private val contexts = object : CoroutineContextProvider {
        override fun getDefault(): CoroutineContext = Dispatchers.Unconfined
        override fun getIO(): CoroutineContext = Dispatchers.Unconfined
        override fun getUI(): CoroutineContext = Dispatchers.Unconfined
    }

    private val asset = """{"svg": "https://cdn/a.svg", "png": "https://cdn/a.png", "name": "a"}"""
    private val provider = """{"name": "Taxi", "color": "#000000", "assets": {"logo": $asset, "icon": $asset}}"""
    private val vehicle = """{"type": "BERLINE", "maxSeats": 4, "maxLuggages": 2, "assets": {"icon": $asset}}"""
    /**
     * Every offer built here is available, with the same vehicle and a 25.00 EUR total. Only the
     * reference and the quote id differ.
     */
    private fun offer(reference: String, quote: String) = """{"offerReference": "$reference", "isAvailable": true,
        "vehicle": $vehicle, "quoteId": "$quote", "quote": {"total": {"amount": "25.00", "currency": "EUR"},
        "totalWithoutDiscount": {"amount": "25.00", "currency": "EUR"}}}"""
    private val place = """{"address": "Gare de Lyon", "coordinates": {"latitude": 48.84, "longitude": 2.37}}"""
    /**
     * Two offers, off1 with quote q1 and off2 with quote q2, for one provider and one place used
     * as both origin and destination.
     */
    private val offers = """{"provider": $provider, "origin": $place, "destination": $place,
        "offers": [${offer("off1", "q1")}, ${offer("off2", "q2")}]}"""
    /**
     * Init-order reply for off1. It carries the operator's terms URL, which the test expects to
     * become providerTermsUrl. Its origin and destination hold latitude and longitude directly,
     * with no coordinates object.
     */
    private val summary = """{"provider": $provider, "termsAndConditionsUrl": "https://taxi.example/cgv", "mspReference": "m1",
        "origin": {"address": "Gare de Lyon", "latitude": 48.84, "longitude": 2.37},
        "destination": {"address": "Bastille", "latitude": 48.85, "longitude": 2.36},
        "offer": {"offerReference": "off1", "currency": "EUR", "vehicle": $vehicle, "priceDetail": {"amount": "25.00"}}}"""

    @After
    fun tearDown() = server.shutdown()

    /**
     * Builds a new view model over a fresh local store. That store is shared by the order
     * repository, the offer-selection use case and the terms-URL use case.
     */
    private fun offersModel(): VehicleForHireOffersViewModel {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val local = MaasDataLocalRepositoryImpl()
        val repository = VehicleForHireRepositoryImpl(
            VfhSearchOffersDataSource(retrofit.create()), VfhInitOrderDataSource(retrofit.create()),
            VfhCancelOrderDataSource(retrofit.create()), local, VehicleForHireRemoteOffersToOffersConverter(),
        )
        // Reads the real FirebaseRemoteConfig instance through the default Json.
        val remoteConfig = MaasRemoteConfigRepository(RemoteConfigReader(FirebaseRemoteConfig.getInstance(), Json))
        // The proxy answers every AppConfig method with false. This holds only while the converter
        // calls members that return Boolean; a call expecting another type gets a
        // ClassCastException.
        val appConfig = Proxy.newProxyInstance(AppConfig::class.java.classLoader, arrayOf(AppConfig::class.java)) { _, _, _ -> false } as AppConfig
        return VehicleForHireOffersViewModel(
            contexts, InitOrderVfhUseCaseImpl(repository, contexts), SearchOffersVfhUseCaseImpl(repository, contexts),
            VehicleForHireOfferToOfferUiModelConverter(app, ColorProviderImpl(), CurrencyProvider(), PricePromotionFactory(app)),
            VehicleForHireInitializedOfferToUiModelConverter(app, appConfig, ColorProviderImpl(), CurrencyProvider(), PricePromotionFactory(app)),
            remoteConfig,
            VehicleForHireOfferTracker(AnalyticsManager(FirebaseAnalytics.getInstance(app), BatchUserWrapper(app)), BatchEventWrapper()),
            GetProviderTermsUrlUseCaseImplV2(contexts, local), SelectOfferVfhUseCaseImpl(contexts, local),
            GetBonjourTermsUrlUseCaseImpl(contexts, remoteConfig), DiscountConditionsToUiModelConverter(app),
        ).apply {
            // Trip extras for provider "Taxi": Gare de Lyon as the origin and Bastille as the
            // destination. The search body is expected to carry "Bastille" from here.
            vehicleForHireExtras = VehicleForHireExtras("Taxi", 0, LatLng(48.84, 2.37), "Gare de Lyon", LatLng(48.85, 2.36), "Bastille", null)
        }
    }

    private fun settle(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        // Checks the condition, sleeps 20 ms, then runs posted main-looper tasks. It stops when
        // the condition holds or after 5 seconds, and leaves any timeout for the assertions to
        // report.
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun `the trip's offers are listed with the first chosen, and booking initializes the order of its quote`() {
        // The first queued reply lists the offers, and the second initializes the order.
        server.enqueue(MockResponse().setBody(offers))
        server.enqueue(MockResponse().setBody(summary))
        val model = offersModel()

        model.searchOffers("u1")
        settle { model.uiModelsLive.value != null }
        val listed = model.uiModelsLive.value!!.filterIsInstance<VehicleForHireItemUiModel.Offer>()
        // Offers keep the server's order, and only the first one, off1, starts selected.
        assertEquals(listOf("off1" to true, "off2" to false), listed.map { it.reference to it.isSelected })

        // Booking uses the offer chosen by the search, here off1.
        model.initOrder("u1")
        settle { model.initOrderLive.value != VehicleForHireInitOrderUiModel.Loading }
        // The init reply becomes an Offer outcome for off1.
        assertEquals("off1", (model.initOrderLive.value as VehicleForHireInitOrderUiModel.Offer).reference)
        assertEquals("https://taxi.example/cgv", model.providerTermsUrl)

        // takeRequest yields requests in the order they were sent, so the search comes first.
        val search = server.takeRequest()
        assertEquals("/offers/vtc/search", search.path)
        assertTrue(search.body.readUtf8().contains("Bastille"))
        val init = server.takeRequest().body.readUtf8()
        // The init body carries the user id and q1, the quote of the selected offer, not q2.
        assertTrue(init.contains("u1") && init.contains("q1"))
    }

    @Test
    fun `a trip without offers tells none were found, another failure the general error`() {
        // The first search gets 404 and the second gets 500.
        server.enqueue(MockResponse().setResponseCode(404))
        server.enqueue(MockResponse().setResponseCode(500))
        val model = offersModel()
        val outcomes = mutableListOf<String>()
        // Each error LiveData appends its own label, so the list records which one fired and in
        // what order.
        model.offerNotFoundErrorLive.observeForever { outcomes += "not found" }
        model.offerSearchGeneralErrorLive.observeForever { outcomes += "error" }

        model.searchOffers("u1")
        // Waiting for the first outcome before searching again keeps each search paired with its
        // own queued response.
        settle { outcomes.size == 1 }
        model.searchOffers("u1")
        settle { outcomes.size == 2 }

        // A 404 means no offers were found, while the 500 falls to the general search error.
        assertEquals(listOf("not found", "error"), outcomes)
    }
}
