/*
 * Runs GetFilteredMicromobilityZonePoisUseCaseImpl over MicromobilityZonesRepositoryImpl against a
 * local MockWebServer. One test checks both directions of the exchange. The JSON body sent carries
 * the offer reference, the box corners and the parking filter. The response's polygons and points
 * come back as domain zones tagged with the operator name given in Params.
 */
package fr.galrotec.library.poi

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.domain.booking.common.models.VehicleTypeDomain
import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.domain.poi.usecases.GetFilteredMicromobilityZonePoisUseCase
import fr.galrotec.library.api.bff.generated.apis.MicromobilityZonesQueryMicromobilityZonesApi
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.map.sdk.api.model.LatLngBounds
import fr.galrotec.library.poi.data.repository.MicromobilityZonesRepositoryImpl
import fr.galrotec.library.poi.data.usecase.GetFilteredMicromobilityZonePoisUseCaseImpl
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.create

/**
 * A selected vehicle's zones on the map: asked for the visible area and the vehicle's offer, shown as the operator's
 * zones (a parking zone as its centre point).
 */
class MicromobilityZonePoisTest {

    private val server = MockWebServer()

    /**
     * Unconfined contexts run the use case inline inside runBlocking.
     */
    private val contexts = object : CoroutineContextProvider {
        override fun getDefault(): CoroutineContext = Dispatchers.Unconfined
        override fun getIO(): CoroutineContext = Dispatchers.Unconfined
        override fun getUI(): CoroutineContext = Dispatchers.Unconfined
    }

    /**
     * The Retrofit chain is built the same way as in the other BFF tests: mock server base URL,
     * lenient Json, and the ApiResultCallAdapterFactory.
     */
    private val useCase = GetFilteredMicromobilityZonePoisUseCaseImpl(
        contexts,
        MicromobilityZonesRepositoryImpl(
            Retrofit.Builder()
                .baseUrl(server.url("/"))
                .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
                .addCallAdapterFactory(ApiResultCallAdapterFactory())
                .build()
                .create<MicromobilityZonesQueryMicromobilityZonesApi>(),
        ),
    )

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun `a scooter's zones are asked with its offer and shown as its operator's`() = runBlocking {
        // The response holds one NO_PARKING polygon with three outline points and no holes, and
        // one PARKING point given only by its centroid.
        server.enqueue(
            MockResponse().setBody(
                """{"zones": [{"id": "z1", "type": "NO_PARKING", "holes": [],
                     "outline": [{"latitude": 48.85, "longitude": 2.35}, {"latitude": 48.86, "longitude": 2.35}, {"latitude": 48.86, "longitude": 2.36}]}],
                   "points": [{"id": "p1", "type": "PARKING", "centroid": {"latitude": 48.855, "longitude": 2.353}}]}""",
            ),
        )
        // The edge values are chosen so the northWest latitude checked below can be traced to
        // latitudeNorth 48.90.
        val bounds = LatLngBounds(latitudeNorth = 48.90, latitudeSouth = 48.80, longitudeEast = 2.40, longitudeWest = 2.30)

        // Params carry the bounds, zoom 16, the operator name "Trottinea", the vehicle type and
        // the offer reference. Only the operator name reappears in the result, on both zones.
        val zones = useCase(GetFilteredMicromobilityZonePoisUseCase.Params(bounds, 16f, "Trottinea", VehicleTypeDomain.KICKSCOOTER, "offer-tr-101"))
            .getOrThrow()

        // Parsing the body as JSON makes the checks independent of key order and spacing.
        val sent = Json.parseToJsonElement(server.takeRequest().body.readUtf8()).jsonObject
        assertEquals("offer-tr-101", sent["offerReference"]!!.jsonPrimitive.content)
        // The north-west corner takes its latitude from latitudeNorth, and 48.90 is serialised as
        // "48.9".
        assertEquals("48.9", sent["northWestCoordinates"]!!.jsonObject["latitude"]!!.jsonPrimitive.content)
        // For this kick-scooter request, the body carries parkingFilter set to true.
        assertEquals("true", sent["parkingFilter"]!!.jsonPrimitive.content)
        // The outline keeps its point order and is rebuilt as LatLng values. The PARKING point
        // becomes a ParkingCentroid holding the centroid's latitude and longitude.
        assertEquals(
            listOf(
                MapPoi.MicromobilityZone.NoParking("z1", "Trottinea", listOf(LatLng(48.85, 2.35), LatLng(48.86, 2.35), LatLng(48.86, 2.36)), emptyList()),
                MapPoi.MicromobilityZone.ParkingCentroid("p1", "Trottinea", 48.855, 2.353),
            ),
            zones,
        )
    }
}
