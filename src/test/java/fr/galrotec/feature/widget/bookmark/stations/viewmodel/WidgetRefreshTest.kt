package fr.galrotec.feature.widget.bookmark.stations.viewmodel

import android.app.Application
import android.content.Context
import android.location.LocationManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.app.android.common.persistence.db.JsonConverters
import fr.galrotec.app.android.common.persistence.db.UserDatabase
import fr.galrotec.data.traffic.repositories.TrafficLineSituationsMapper
import fr.galrotec.data.traffic.repositories.TrafficLineSituationsRepositoryImpl
import fr.galrotec.data.traffic.usecases.GetTrafficLineSituationsUseCaseImpl
import fr.galrotec.data.transit.repositories.NextStopsRepositoryImpl
import fr.galrotec.data.transit.usecases.BatchNextStopsPreviewUseCaseImpl
import fr.galrotec.domain.authentication.repositories.AppAuthRepository
import fr.galrotec.domain.remoteconfig.models.RemoteConfigIntegerType
import fr.galrotec.feature.transit.R as TransitR
import fr.galrotec.library.bookmark.data.datasources.LocalBookmarkStationsDataSourceImpl
import fr.galrotec.library.bookmark.data.datasources.RemoteBookmarkStationsDataSourceImpl
import fr.galrotec.library.bookmark.data.repositories.BookmarkStationsRepositoryImpl
import fr.galrotec.library.bookmark.data.usecases.GetBookmarkStationsFlowUseCaseImpl
import fr.galrotec.library.bookmark.data.usecases.GetBookmarkTransitsCountUseCaseImpl
import fr.galrotec.library.bookmark.data.usecases.GetBookmarkZonesUseCaseImpl
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.android.AppConfig
import fr.galrotec.library.core.android.manager.PermissionManager
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.core.domain.usecase.NonSuspendUseCaseWithParams
import fr.galrotec.library.core.prefs.StringSetPreference
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.core.sync.SyncBookmarkStationsJob
import fr.galrotec.library.design.manager.ColorProviderImpl
import fr.galrotec.library.design.repository.IconRepository
import fr.galrotec.library.geofencing.GeofencingModule
import fr.galrotec.library.geofencing.manager.GeofencingManager
import fr.galrotec.library.geofencing.repository.GeofencingRemoteConfigRepository
import fr.galrotec.library.location.AndroidDeviceLocationProvider
import fr.galrotec.library.location.DevicePositionRepository
import fr.galrotec.library.location.FineGeoLocationManager
import fr.galrotec.library.location.LocationModule
import fr.galrotec.library.location.repository.LocationRemoteConfigRepository
import fr.galrotec.library.remote.config.repository.RemoteConfigReader
import java.lang.reflect.Proxy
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.create

/**
 * The widget's refresh: the bookmarked stops are read from the user database and their zones,
 * next departures and line traffic from the BFF, then turned into the widget's rows. A note longer
 * than the remote-config limit is cut with an ellipsis.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WidgetRefreshTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/bookmarks/transits/query" -> MockResponse().setBody(ZONES)
                "/next-stops/preview/batch" -> MockResponse().setBody(NEXT_STOPS)
                "/lines/situations" -> MockResponse().setBody(SITUATIONS)
                else -> MockResponse().setResponseCode(404)
            }
        }
    }

    private val database = Room.inMemoryDatabaseBuilder(app, UserDatabase::class.java)
        .addTypeConverter(JsonConverters(Json)).allowMainThreadQueries().build()

    private val contexts = object : CoroutineContextProvider {
        override fun getDefault() = Dispatchers.Unconfined
        override fun getIO() = Dispatchers.Unconfined
        override fun getUI() = Dispatchers.Unconfined
    }

    @After
    fun tearDown() {
        server.shutdown()
        database.close()
    }

    private fun model(): WidgetViewModel {
        val retrofit = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .build()
        val prefs = app.getSharedPreferences("widget-test", Context.MODE_PRIVATE)
        val bookmarks = BookmarkStationsRepositoryImpl(
            LocalBookmarkStationsDataSourceImpl(database.transitBookmarkDao()),
            RemoteBookmarkStationsDataSourceImpl(retrofit.create(), retrofit.create(), retrofit.create(), ColorProviderImpl()),
            object : AppAuthRepository {
                override suspend fun isLogged() = Result.success(false)
                override suspend fun login() = TODO()
                override suspend fun logout() = TODO()
                override suspend fun refreshToken(forceRefresh: Boolean) = TODO()
                override suspend fun getUserData() = TODO()
                override suspend fun userFlow() = TODO()
            },
            object : SyncBookmarkStationsJob {
                override fun schedulePeriodicSync() = Unit
                override fun cancelSync() = Unit
                override fun scheduleOnDemandSync() = Unit
                override fun scheduleOnDemandSync(delayInSeconds: Int) = Unit
            },
        )
        // The device position, with no location granted: the zones are asked for without one.
        val reader = RemoteConfigReader(FirebaseRemoteConfig.getInstance(), Json)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val position = DevicePositionRepository(
            FineGeoLocationManager(
                PermissionManager(app, Proxy.newProxyInstance(AppConfig::class.java.classLoader, arrayOf(AppConfig::class.java)) { _, _, _ -> null } as AppConfig),
                AndroidDeviceLocationProvider(locationManager),
                locationManager,
                LocationRemoteConfigRepository(reader),
                app,
                LocationModule.provideLocationPermissionDefinitelyDenied(prefs),
                GeofencingManager(GeofencingModule.provideGeofencingLastArrivalArea(prefs, Json), GeofencingRemoteConfigRepository(reader), TimeRepository()),
            ),
        )
        val situations = TrafficLineSituationsRepositoryImpl(
            TrafficLineSituationsMapper(ColorProviderImpl(), StringSetPreference(prefs, "dismissed", null)),
            retrofit.create(),
            retrofit.create(),
        )
        val noteMaxLength = object : NonSuspendUseCaseWithParams<RemoteConfigIntegerType, Int> {
            override fun invoke(param: RemoteConfigIntegerType) = Result.success(12)
        }
        return WidgetViewModel(
            app,
            contexts,
            GetBookmarkZonesUseCaseImpl(contexts, bookmarks, position),
            GetBookmarkStationsFlowUseCaseImpl(bookmarks, position),
            GetBookmarkTransitsCountUseCaseImpl(contexts, bookmarks),
            GetTrafficLineSituationsUseCaseImpl(contexts, situations),
            BatchNextStopsPreviewUseCaseImpl(contexts, NextStopsRepositoryImpl(retrofit.create(), retrofit.create())),
            noteMaxLength,
            IconRepository(contexts, app.assets, app),
            TimeRepository(),
        )
    }

    @Test
    fun `a bookmarked stop becomes a row with its next departures by destination and its line's traffic colour`() = runBlocking {
        val model = model()
        assertTrue(model.isBookmarkStationsEmpty())
        LocalBookmarkStationsDataSourceImpl(database.transitBookmarkDao()).addBookmarkStation("T1")

        assertFalse(model.isBookmarkStationsEmpty())
        model.buildWidgetListItemsUiModels()

        val row = model.widgetListItemsUiModels.single()!!
        assertEquals("Gare de Lyon", row.title)
        assertEquals("T1", row.transitParameters.transitId)
        assertEquals(Color.Green.toArgb(), row.textColor)
        assertEquals(listOf("La Défense", "Nation"), row.nextStopGroups.keys.toList())
        val approaching = app.getString(TransitR.string.next_stops_train_approaching)
        assertTrue(row.nextStopGroups.getValue("La Défense").toString().contains(approaching))
        // The 20-character note is over the limit of 12: 10 characters and an ellipsis are kept.
        assertTrue(row.nextStopGroups.getValue("Nation").toString().endsWith("(Train cour\u2026)"))
    }

    private companion object {
        const val LINE = """{"id": "L1", "displayNamesByWay": [], "displayCode": "A", "businessMode": "RER",
            "color": {}, "labels": {"displayName": "RER A", "accessibilityName": "RER A"}}"""

        const val ZONES = """{"transitZones": [{"coordinates": {"latitude": 48.84, "longitude": 2.37},
            "labels": {"displayName": "Gare de Lyon", "accessibilityName": "Gare de Lyon"},
            "transits": [{"id": "T1", "lineId": "L1", "directionNameLabels": {"displayName": "La Défense", "accessibilityName": "La Défense"},
                "coordinates": {"latitude": 48.84, "longitude": 2.37}, "poiId": "P1", "isLineEnd": false}]}],
            "lines": [$LINE]}"""

        const val NEXT_STOPS = """{"transitsNextStops": [{"transitId": "T1",
            "realTimeNextStops": [{"destinationName": {"displayName": "La Défense", "accessibilityName": "La Défense"},
                "status": "APPROACHING", "waitingTimeInMinutes": 1},
              {"destinationName": {"displayName": "Nation", "accessibilityName": "Nation"},
                "status": "AVAILABLE_WAITING_TIME", "waitingTimeInMinutes": 5, "additionalWaitingTimeNote": "Train court en queue"}],
            "theoreticalNextStops": []}]}"""

        const val SITUATIONS = """{"lineSituations": [{"line": $LINE, "outlineColor": "#00FF00", "outlineWidth": 2.0,
            "trackingSituation": "travaux", "criticity": "HIGH", "pictoType": "ongoingWork"}]}"""
    }
}
