/*
 * Builds AroundMeAddressViewModel over the real nearby lines use case and repository, whose
 * Retrofit service talks to a MockWebServer. Analytics, bookmarks, colors and remote config are
 * replaced by fixed objects. The address reaches the view model as JSON in the SavedStateHandle,
 * and its state flow is read until it leaves Loading. A second test checks that the route's
 * NavType writes an address holding URL-special signs into a value that comes back equal after URI
 * decoding.
 */
package fr.galrotec.feature.aroundme.viewmodel

import android.app.Application
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import arrow.core.left
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.data.aroundme.repositories.NearbyLinesRepositoryImpl
import fr.galrotec.data.aroundme.usecases.GetNearbyLinesUseCaseImpl
import fr.galrotec.domain.aroundme.analytics.AroundMeTracker
import fr.galrotec.domain.aroundme.repository.AroundMeRemoteConfigRepository
import fr.galrotec.domain.bookmark.models.HistoryPoint
import fr.galrotec.domain.bookmark.usecases.GetAddressBookmarkByIdUseCase
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.feature.aroundme.navigation.AroundMeScreen
import fr.galrotec.feature.aroundme.ui.model.AroundMeAddressUiState
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.core.domain.ColorProvider
import java.lang.reflect.Proxy
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.create

/**
 * Around me, an address's card (a place search result): the view model over the real use case and repository, the
 * BFF answered by MockWebServer: the lines around the address, and the address as an itinerary's destination.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AroundMeAddressViewModelTest {

    private val server = MockWebServer()

    /**
     * Every context is Unconfined, so the use case runs on the caller's thread. The server's
     * answer then reaches the state without a scheduler to advance.
     */
    private val contexts = object : CoroutineContextProvider {
        override fun getDefault(): CoroutineContext = Dispatchers.Unconfined
        override fun getIO(): CoroutineContext = Dispatchers.Unconfined
        override fun getUI(): CoroutineContext = Dispatchers.Unconfined
    }

    /**
     * Returns null for every color, so no checked value depends on color parsing.
     */
    private val colors = object : ColorProvider {
        override fun parseColorOrNull(argb: String): Int? = null
        override fun parseColorOrNull(hue: Float, saturation: Float, value: Float): Int? = null
    }

    /** Analytics are not under test: every call is accepted and ignored. */
    private val tracker = Proxy.newProxyInstance(
        AroundMeTracker::class.java.classLoader,
        arrayOf(AroundMeTracker::class.java),
    ) { _, _, _ -> null } as AroundMeTracker

    /**
     * A fixed side of 500 for the square searched around the address. The test checks only the
     * latitude sent, not the square.
     */
    private val config = object : AroundMeRemoteConfigRepository {
        override fun getAddressSquareSearchSide(): Int = 500
    }

    /** The address is no bookmark. */
    private val bookmarks = Proxy.newProxyInstance(
        GetAddressBookmarkByIdUseCase::class.java.classLoader,
        arrayOf(GetAddressBookmarkByIdUseCase::class.java),
    ) { _, _, _ -> null } as GetAddressBookmarkByIdUseCase

    /**
     * bookmarkId is null. The name, address, postal code, city, type and coordinates are the
     * values expected back in the search point, and poiId becomes its originId.
     */
    private val address = AroundMeScreen.AddressData(
        poiId = "addr-1",
        bookmarkId = null,
        latitude = 48.8584,
        longitude = 2.3470,
        name = "12 Rue des Lilas",
        fullAddress = "12 Rue des Lilas, 75000 Paris",
        historyPointType = HistoryPoint.Type.ADDRESS,
        address = "12 Rue des Lilas",
        postalCode = "75000",
        city = "Paris",
    )

    /**
     * A new view model, use case, repository and Retrofit service on each call. The converter
     * ignores unknown keys, so fields the mapping does not use may stay in the answer.
     * ApiResultCallAdapterFactory wraps the service's calls.
     */
    private fun viewModel() = AroundMeAddressViewModel(
        // The navigation arguments hold the route's data as its NavType writes it: JSON.
        SavedStateHandle(mapOf("data" to Json.encodeToString(address))),
        GetNearbyLinesUseCaseImpl(
            contexts,
            config,
            NearbyLinesRepositoryImpl(
                Retrofit.Builder()
                    .baseUrl(server.url("/"))
                    .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
                    .addCallAdapterFactory(ApiResultCallAdapterFactory())
                    .build()
                    .create(),
                colors,
            ),
        ),
        bookmarks,
        tracker,
    )

    /**
     * Main is replaced by an unconfined test dispatcher, so view model work starts at once under
     * runBlocking. tearDown puts the real one back.
     */
    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        // The server is shut down after each test; it was started by the first server.url call.
        server.shutdown()
    }

    @Test
    fun `the card shows the lines around the address and leads to an itinerary there`() = runBlocking {
        // One queued answer with a single line. Its displayNamesByWay list is what the state must
        // show as that line's directions.
        server.enqueue(
            MockResponse().setBody(
                """{"lines": [{"id": "104", "displayNamesByWay": ["Montparnasse Sud", "Gare du Nord Sud"], "displayCode": "4",
                   "businessMode": "METRO", "color": {"background": "#BE418D", "font": "#FFFFFF"},
                   "labels": {"displayName": "Métro 4", "accessibilityName": "Métro 4"}}]}""",
            ),
        )

        // Waits at most five seconds for the first state past Loading. The cast fails the test if
        // that state is anything but Success.
        val state = withTimeout(5_000) {
            viewModel().stateAddress.first { it !is AroundMeAddressUiState.Loading }
        } as AroundMeAddressUiState.Success

        // The Success state is built from the answer, so the request is already recorded when it
        // is taken here.
        val request = server.takeRequest()
        assertEquals("/around-me/lines/query", request.path)
        // The body is checked as text, e.g. for "latitude":48.8584 written as given in the
        // address.
        assertTrue(request.body.readUtf8().contains("\"latitude\":48.8584"))
        // The title is the address name, held on the left side of an Either.
        assertEquals("12 Rue des Lilas".left(), state.title)
        assertEquals(listOf(listOf("Montparnasse Sud", "Gare du Nord Sud")), state.lines.map { it.directions })
        // The search point carries the address fields unchanged, with poiId as originId and the
        // ADDRESS type.
        assertEquals(
            RouteSearchPoint.Saved(
                name = "12 Rue des Lilas",
                address = "12 Rue des Lilas",
                addressPostalCode = "75000",
                addressCity = "Paris",
                originId = "addr-1",
                historyPointType = HistoryPoint.Type.ADDRESS,
                coordinateLatitude = 48.8584,
                coordinateLongitude = 2.3470,
            ),
            state.searchPoint,
        )
    }

    @Test
    fun `an address with a slash, a question mark or a percent sign goes through the route`() {
        // The name and full address hold '/', '?', '%' and '#', signs that would cut or change a
        // route's path or query if written raw.
        val signs = address.copy(name = "12/14 Rue des Lilas", fullAddress = "12/14 Rue des Lilas? 50% #2, 75000 Paris")
        // The Address route has one typed argument, so single() takes its NavType and fails if
        // there are more.
        val navType = AroundMeScreen.Address.typeMap.values.single()

        // The value is written exactly as the navigation library would put it into the route.
        val routeValue = navType.serializeAsValue(signs)

        // No raw '/', '?' or '#' may remain in the value; a '%' may, as escaping itself writes
        // one.
        assertTrue(routeValue.none { it == '/' || it == '?' || it == '#' })
        // The navigation library URI-decodes a route's value before its NavType parses it.
        assertEquals(signs, navType.parseValue(Uri.decode(routeValue)))
    }
}
