/*
 * Builds a real MapLibre MapView under Robolectric, waits for its map and centres the camera on a
 * position. It then passes the map's visible region and zoom to PublicTransportPoisRepositoryImpl,
 * whose API client points at a MockWebServer. The steps must run in order: MapLibre is
 * initialised, the view is measured and laid out, and the main looper is idled before the map
 * callback fires and the projection has a viewport. The checks cover the stop area parsed from the
 * response and the region and zoom carried in the request body.
 */
package fr.galrotec.library.poi

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.domain.poi.models.MapPoi
import fr.galrotec.library.api.bff.generated.apis.PointsOfInterestQueryPoisApi
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.core.domain.ColorProvider
import fr.galrotec.library.map.sdk.api.model.LatLngBounds
import fr.galrotec.library.poi.data.repository.PublicTransportPoisRepositoryImpl
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.maplibre.android.MapLibre
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.create

/**
 * The stations around the device's position: once the map is ready and centred on the position, the stations of the
 * region it shows (read as the map controller reads it) are fetched from the BFF.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StationsAroundPositionTest {

    private val server = MockWebServer()

    /**
     * The fake colour provider always returns null, since no colour is asserted.
     */
    private val colors = object : ColorProvider {
        override fun parseColorOrNull(argb: String): Int? = null
        override fun parseColorOrNull(hue: Float, saturation: Float, value: Float): Int? = null
    }

    /**
     * The repository is called directly, without a use case, so no coroutine context provider is
     * needed.
     */
    private val repository = PublicTransportPoisRepositoryImpl(
        colors,
        Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .build()
            .create<PointsOfInterestQueryPoisApi>(),
    )

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun `once the map is ready, the stations of the region around the position are fetched`() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // MapLibre has to be initialised with a context before a MapView can be created.
        MapLibre.getInstance(context)
        val mapView = MapView(context)
        // An exact 1080×1920 size gives the map a non-empty viewport. Without it, the visible
        // region would have no extent to measure.
        mapView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        mapView.layout(0, 0, 1080, 1920)
        var map: MapLibreMap? = null
        // The callback is posted rather than run at once, so map stays null until the main looper
        // runs.
        mapView.getMapAsync { map = it }
        // Idling the Robolectric main looper runs the pending tasks, including delivery of the
        // map.
        shadowOf(Looper.getMainLooper()).idle()
        // If the callback never ran, the test fails here with a named message instead of a later
        // NullPointerException.
        val ready = checkNotNull(map) { "the map is not ready" }
        // moveCamera applies the position without animation, so the projection read on the next
        // line already reflects centre 48.8566, 2.3522 at zoom 15.
        ready.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(48.8566, 2.3522), 15.0))
        // The map's visible region, which the test turns into the repository's bounds.
        val region = ready.projection.getVisibleRegion(false).latLngBounds
        // One stop area is linked through lineIds "101" to the single line in the response.
        server.enqueue(
            MockResponse().setBody(
                """{"pois": [{"type": "STOP_AREA", "id": "1005", "stopAreaId": "1005", "displayName": "Hôtel de Ville",
                  "coordinates": {"latitude": 48.8573, "longitude": 2.3514}, "lineIds": ["101"],
                  "address": {"city": "Paris", "postalCode": "75000"}}],
                 "lines": [{"id": "101", "displayNamesByWay": ["Nation Sud", "Étoile Nord"], "displayCode": "1",
                  "businessMode": "METRO", "color": {"background": "#FFCE00", "font": "#000000"},
                  "labels": {"displayName": "Métro 1", "accessibilityName": "Métro 1"}}]}""",
            ),
        )

        // The region is copied field by field in LatLngBounds' north, south, east, west order. The
        // camera zoom is a Double and is narrowed to Float.
        val stations = repository.getTransportPois(
            LatLngBounds(region.latitudeNorth, region.latitudeSouth, region.longitudeEast, region.longitudeWest),
            ready.cameraPosition.zoom.toFloat(),
            null,
        )

        // The cast fails the test if the returned point is not a StopArea.
        assertEquals(listOf("Hôtel de Ville"), stations.map { (it as MapPoi.PublicTransport.StopArea).name })
        // The request body is read with org.json, which Robolectric provides.
        val body = JSONObject(server.takeRequest().body.readUtf8())
        val northEast = body.getJSONObject("northEastCoordinates")
        val southWest = body.getJSONObject("southWestCoordinates")
        // the region is the map's, around the position: a few hundred metres at zoom 15
        assertTrue(body.toString(), southWest.getDouble("latitude") < 48.8566 && 48.8566 < northEast.getDouble("latitude"))
        // The centre longitude must fall strictly inside the box, as the latitude check above it
        // does.
        assertTrue(body.toString(), southWest.getDouble("longitude") < 2.3522 && 2.3522 < northEast.getDouble("longitude"))
        // At zoom 15 on a 1080-pixel width, the box spans less than 0.05 degrees of longitude.
        assertTrue(body.toString(), northEast.getDouble("longitude") - southWest.getDouble("longitude") < 0.05)
        // A zero delta works because 15.0 survives the Double to Float conversion and
        // serialisation exactly.
        assertEquals(15.0, body.getDouble("zoomLevel"), 0.0)
    }
}
