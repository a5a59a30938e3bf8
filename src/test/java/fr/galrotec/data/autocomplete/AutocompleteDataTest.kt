/*
 * Checks autocompletion: suggestions come from the BFF through AutocompletionRepositoryImpl, and
 * suggestions convert to and from history points. On the remote path, the repository's local
 * repositories are proxies that throw on any call. Because of this, the test only passes if the
 * search uses just the network service and the POI converter. The history round trip checks that a
 * stop place converted to a history point and back equals the original, apart from the lines that
 * are supplied when converting back.
 */
package fr.galrotec.data.autocomplete

import android.app.Application
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.data.autocomplete.converters.AutocompletionSuggestionToHistoryPointConverterImpl
import fr.galrotec.data.autocomplete.converters.RemotePoisToAutocompletionSuggestionConverter
import fr.galrotec.data.autocomplete.converters.toHistorySuggestion
import fr.galrotec.data.autocomplete.repositories.AutocompletionRepositoryImpl
import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.domain.bookmark.models.HistoryPoint
import fr.galrotec.domain.bookmark.repositories.BookmarkRepository
import fr.galrotec.domain.bookmark.repositories.HistoryPointRepository
import fr.galrotec.domain.lines.models.HistoryLine
import fr.galrotec.domain.lines.repositories.HistoryLineRepository
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.core.api.call.BetaApi
import fr.galrotec.library.core.domain.models.BusinessMode
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.design.manager.ColorProviderImpl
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
import java.lang.reflect.Proxy

/**
 * Search suggestions from the BFF, and the conversions between suggestions and history points.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AutocompleteDataTest {

    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    /**
     * Opts in to the BetaApi marker for this test.
     */
    @OptIn(BetaApi::class)
    @Test
    fun `remote suggestions keep the server order and group a stop's known lines by mode`() = runBlocking {
        // The stop lists three line ids, but only L1 and B1 have matching entries in the
        // response's lines array.
        server.enqueue(
            MockResponse().setBody(
                """{"pois": [
                    {"type": "STOP_AREA", "id": "sa1", "name": {"displayName": "Châtelet", "accessibilityName": "Châtelet"},
                     "coordinates": {"latitude": 48.86, "longitude": 2.34}, "lineIds": ["L1", "unknown", "B1"]},
                    {"type": "ADDRESS", "id": "a1", "name": {"displayName": "1 rue de Rivoli", "accessibilityName": "1 rue de Rivoli"},
                     "coordinates": {"latitude": 48.85, "longitude": 2.36}, "address": {"city": "Paris", "postalCode": "75001"}}],
                   "lines": [$METRO_LINE, $BUS_LINE]}""",
            ),
        )
        val retrofit = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .build()
        // Only the remote service and the converter are real. A call on any of the three proxies
        // throws, and the test fails.
        val repository = AutocompletionRepositoryImpl(
            unused<BookmarkRepository>(),
            unused<HistoryLineRepository>(),
            unused<HistoryPointRepository>(),
            retrofit.create(),
            RemotePoisToAutocompletionSuggestionConverter(ColorProviderImpl()),
        )

        // The arguments are the search text, the maximum number of responses and the two viewport
        // corners, north-east first.
        val suggestions = repository.getAutocompleteSuggestions("chat", 10, LatLng(48.9, 2.4), LatLng(48.8, 2.3)).getOrThrow()

        val body = server.takeRequest().body.readUtf8()
        // The maximum count and the text are serialised next to each other in the request body.
        assertTrue(body.contains(""""maxResponses":10,"text":"chat""""))
        assertTrue(body.contains(""""southWestCoordinates":{"latitude":48.8,"longitude":2.3}"""))
        // The first suggestion is the stop, in the same position the server gave it.
        val stop = suggestions[0] as AutocompletionSuggestion.StopArea
        // no address: empty postal code and city
        assertEquals("" to "", stop.addressPostalCode to stop.addressCity)
        // The modes follow the order of the stop's lineIds: METRO for L1, then BUS for B1. The
        // unmatched id adds no mode.
        assertEquals(listOf(BusinessMode.METRO, BusinessMode.BUS), stop.lines.keys.toList())
        assertEquals(listOf("L1"), stop.lines.getValue(BusinessMode.METRO).map { it.lineId })
        val address = suggestions[1] as AutocompletionSuggestion.Address
        // The address's display name, postal code and city are joined with ", ".
        assertEquals("1 rue de Rivoli, 75001, Paris", address.fullAddress())
    }

    @Test
    fun `a stop saved in history comes back as the same suggestion, with its lines`() {
        val stop = AutocompletionSuggestion.StopPlace(
            id = "sp1", name = "Nation", addressPostalCode = "75012", addressCity = "Paris",
            latitude = 48.84, longitude = 2.39, lines = emptyMap(),
        )
        // Converting a stop place gives a history point.
        val historyPoint = AutocompletionSuggestionToHistoryPointConverterImpl().convertOrNull(stop)!!
        val line = HistoryLine("L1", "1", "metro_1", null, 1, 2)

        // The copy with id 7 stands for a point read back from storage. The lines map supplies the
        // lines that the history point itself does not keep.
        val back = historyPoint.copy(id = 7).toHistorySuggestion(mapOf(BusinessMode.METRO to listOf(line)))!!

        assertEquals(7, back.id)
        val suggestion = back.suggestion as AutocompletionSuggestion.StopPlace
        // Everything but the lines must round-trip unchanged. The lines come only from the map
        // given to toHistorySuggestion.
        assertEquals(stop.copy(lines = suggestion.lines), suggestion)
        // The line's icon name is carried into the suggestion.
        assertEquals("metro_1", suggestion.lines.getValue(BusinessMode.METRO).single().iconName)
        // a location suggestion makes no history point, a bus stop history point no suggestion
        assertNull(AutocompletionSuggestionToHistoryPointConverterImpl().convertOrNull(AutocompletionSuggestion.MyLocation))
        assertNull(HistoryPoint(originId = "b", type = HistoryPoint.Type.BUS_STOP).toHistorySuggestion(emptyMap()))
    }

    /**
     * Builds a proxy for an interface. Any call on it throws an error that names the method
     * called.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            error("not used: ${method.name}")
        } as T

    /**
     * Line JSON objects that are interpolated into the suggestion response. Each has a business
     * mode and a display code.
     */
    private companion object {
        const val METRO_LINE = """{"id": "L1", "displayNamesByWay": [], "displayCode": "1", "businessMode": "METRO",
            "color": {}, "labels": {"displayName": "Métro 1", "accessibilityName": "Métro 1"}}"""
        const val BUS_LINE = """{"id": "B1", "displayNamesByWay": [], "displayCode": "29", "businessMode": "BUS",
            "color": {}, "labels": {"displayName": "Bus 29", "accessibilityName": "Bus 29"}}"""
    }
}
