/*
 * Runs GetFilteredDockingStationPoisUseCaseImpl over DockingStationPoisRepositoryImpl, whose
 * generated API client talks to a local MockWebServer. The fake ColorProvider parses only
 * "#00FF00", so a colour in the result shows that the provider's colour string went through it.
 * One test checks how a response becomes map points and how the request body is built from the
 * bounds. The other checks the zoom thresholds that decide whether a request is sent at all.
 */
package fr.galrotec.library.poi

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.domain.poi.models.MapPoisFilter
import fr.galrotec.domain.poi.usecases.GetFilteredDockingStationPoisUseCase
import fr.galrotec.library.api.bff.generated.apis.DockingStationsQueryDockingStationsPoisApi
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.core.domain.ColorProvider
import fr.galrotec.library.map.sdk.api.model.LatLngBounds
import fr.galrotec.library.poi.data.repository.DockingStationPoisRepositoryImpl
import fr.galrotec.library.poi.data.usecase.GetFilteredDockingStationPoisUseCaseImpl
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.create

/**
 * Docking stations on the map, fetched from the BFF once the map is zoomed in far enough.
 */
class DockingStationPoisTest {

    private val server = MockWebServer()

    /**
     * Unconfined contexts keep the use case on the test thread inside runBlocking.
     */
    private val contexts = object : CoroutineContextProvider {
        override fun getDefault(): CoroutineContext = Dispatchers.Unconfined
        override fun getIO(): CoroutineContext = Dispatchers.Unconfined
        override fun getUI(): CoroutineContext = Dispatchers.Unconfined
    }

    /**
     * This fake returns 0xFF00FF00.toInt() for "#00FF00" and null for any other string. The
     * literal needs toInt because it is a Long, being above Int.MAX_VALUE. The HSV overload always
     * returns null.
     */
    private val colors = object : ColorProvider {
        override fun parseColorOrNull(argb: String): Int? = if (argb == "#00FF00") 0xFF00FF00.toInt() else null
        override fun parseColorOrNull(hue: Float, saturation: Float, value: Float): Int? = null
    }

    private val useCase = GetFilteredDockingStationPoisUseCaseImpl(
        contexts,
        DockingStationPoisRepositoryImpl(
            Retrofit.Builder()
                .baseUrl(server.url("/"))
                .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
                .addCallAdapterFactory(ApiResultCallAdapterFactory())
                .build()
                .create<DockingStationsQueryDockingStationsPoisApi>(),
            colors,
        ),
    )

    /**
     * A 0.1-degree box. The test reads its north and east edges back from the request body.
     */
    private val bounds = LatLngBounds(latitudeNorth = 48.90, latitudeSouth = 48.80, longitudeEast = 2.40, longitudeWest = 2.30)

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun `stations of a known provider are shown, with the provider's icon and colour`() = runBlocking {
        // The same asset is reused for logo, icon and pictoSausage. The expected point carries its
        // svg URL.
        val asset = """{"svg": "https://cdn/icon.svg", "png": "https://cdn/icon.png", "name": "icon"}"""
        server.enqueue(
            MockResponse().setBody(
                """{"pois": [
                  {"id": "s1", "displayName": "Gare", "coordinates": {"latitude": 48.85, "longitude": 2.35}, "type": "DOCKING_STATION",
                   "accessibilityName": "Gare", "providerId": "p1", "status": "OPEN"},
                  {"id": "s2", "displayName": "Autre", "coordinates": {"latitude": 48.86, "longitude": 2.36}, "type": "DOCKING_STATION",
                   "accessibilityName": "Autre", "providerId": "unknown", "status": "OPEN"}],
                 "providers": [{"name": "Velo", "id": "p1", "assets": {"logo": $asset, "icon": $asset, "pictoSausage": $asset},
                   "color": "#00FF00", "termsAndConditionsUrl": "https://terms"}]}""",
            ),
        )

        // Zoom 15 with no filter is exactly at the threshold that the second test shows is needed
        // without a filter.
        val stations = useCase(GetFilteredDockingStationPoisUseCase.Params(bounds, 15f, null)).getOrThrow()

        // Only s1 remains. s2 has providerId "unknown", which matches no provider in the list, and
        // it does not appear in the result. s1 takes the provider's svg icon and the colour parsed
        // from "#00FF00".
        assertEquals(
            listOf(MapPoi.DockingStation("s1", 48.85, 2.35, "Gare", "p1", "https://cdn/icon.svg", 0xFF00FF00.toInt())),
            stations,
        )
        // The body is read as raw text, so the checks below depend on how kotlinx serialises the
        // JSON. 48.90 and 2.40 come out as 48.9 and 2.4, with no spaces.
        val body = server.takeRequest().body.readUtf8()
        assertTrue(body, body.contains("\"northEastCoordinates\":{\"latitude\":48.9,\"longitude\":2.4}"))
        // With no filter in Params, the body carries "filter":false.
        assertTrue(body, body.contains("\"filter\":false"))
    }

    @Test
    fun `below zoom 15, or 13 with a filter, nothing is fetched`() = runBlocking {
        // 14.9 without a filter is below 15, and 12.9 with BikeStationFilter is below 13. Both
        // return an empty success.
        assertEquals(emptyList<MapPoi.DockingStation>(), useCase(GetFilteredDockingStationPoisUseCase.Params(bounds, 14.9f, null)).getOrThrow())
        assertEquals(emptyList<MapPoi.DockingStation>(), useCase(GetFilteredDockingStationPoisUseCase.Params(bounds, 12.9f, MapPoisFilter.BikeStationFilter)).getOrThrow())
        // Zero recorded requests show that those empty results were decided locally, without
        // calling the server.
        assertEquals(0, server.requestCount)
        // At exactly 13 with the filter, the threshold is met, so a request is sent. The 500 then
        // comes back as a failure, not as an empty list.
        server.enqueue(MockResponse().setResponseCode(500))
        assertTrue(useCase(GetFilteredDockingStationPoisUseCase.Params(bounds, 13f, MapPoisFilter.BikeStationFilter)).isFailure)
    }
}
