/*
 * Builds HomeBookmarkViewModel from real bookmark, travel-time and location classes over an
 * in-memory Room database, with a hand-written route search, and checks that a travel time lost to
 * a cancelled search comes back. The steps run in order: save a HOME place, ask the view model to
 * refresh, wait until the first search is running and hanging, then save a WORK place so the
 * bookmark list changes. The test passes once the first place shown is the home with a 21-minute
 * duration. settle runs the main looper and polls a condition for up to 20 seconds.
 */
package fr.galrotec.app.android.homelegacy.bookmark.route.viewmodel

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.LocationManager
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import fr.galrotec.app.android.common.persistence.db.JsonConverters
import fr.galrotec.app.android.common.persistence.db.UserDatabase
import fr.galrotec.app.android.homelegacy.bookmark.route.model.HomeBookmarkUiModel
import fr.galrotec.data.bookmarks.repositories.TravelTimeRepositoryImpl
import fr.galrotec.domain.bookmark.models.AddressBookmark
import fr.galrotec.domain.bookmark.repositories.HomeBookmarkRouteRemoteConfigRepository
import fr.galrotec.domain.home.models.HomeBookmarkRouteSearchResult
import fr.galrotec.domain.home.usecases.GetHomeBookmarkRouteAutoSearchResultUseCase
import fr.galrotec.library.account.data.repositories.BookmarkRepositoryImpl
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.android.AppConfig
import fr.galrotec.library.core.android.manager.PermissionManager
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.database.user.utils.UserDatabaseHelper
import fr.galrotec.library.geofencing.GeofencingModule
import fr.galrotec.library.geofencing.manager.GeofencingManager
import fr.galrotec.library.geofencing.repository.GeofencingRemoteConfigRepository
import fr.galrotec.library.location.AndroidDeviceLocationProvider
import fr.galrotec.library.location.FineGeoLocationManager
import fr.galrotec.library.location.LocationModule
import fr.galrotec.library.location.repository.LocationRemoteConfigRepository
import fr.galrotec.library.remote.config.repository.RemoteConfigReader
import java.lang.reflect.Proxy
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The legacy home's saved places: a travel-time search cancelled by a change of the bookmark list (the sync after a
 * save) is searched again for the new list, so the place gets its time back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeBookmarkTravelTimeTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The database lives in memory, so each test starts with no bookmarks. allowMainThreadQueries
     * lets the runBlocking saves reach it from the test thread.
     */
    private val database = Room.inMemoryDatabaseBuilder(app, UserDatabase::class.java)
        .addTypeConverter(JsonConverters(Json)).allowMainThreadQueries().build()

    /**
     * Closes the database after each test so no connection outlives the test.
     */
    @After
    fun tearDown() = database.close()

    /**
     * Every place gets the same coordinates, so only the name and type tell places apart.
     */
    private fun place(name: String, type: AddressBookmark.Type) =
        AddressBookmark(name = name, type = type, coordinates = AddressBookmark.Coordinates(48.85, 2.35))

    @Test
    fun `a search cancelled by a list change is asked again`() {
        val prefs = app.getSharedPreferences("home", Context.MODE_PRIVATE)
        val reader = RemoteConfigReader(FirebaseRemoteConfig.getInstance(), Json)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Grants fine location and turns location on in Robolectric's shadows, so the location
        // manager sees permission given and location enabled.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(locationManager).setLocationEnabled(true)
        // A dynamic proxy answers null to every AppConfig call.
        val appConfig = Proxy.newProxyInstance(AppConfig::class.java.classLoader, arrayOf(AppConfig::class.java)) { _, _, _ -> null } as AppConfig
        val location = FineGeoLocationManager(
            PermissionManager(app, appConfig), AndroidDeviceLocationProvider(locationManager), locationManager,
            LocationRemoteConfigRepository(reader), app, LocationModule.provideLocationPermissionDefinitelyDenied(prefs),
            GeofencingManager(GeofencingModule.provideGeofencingLastArrivalArea(prefs, Json), GeofencingRemoteConfigRepository(reader), TimeRepository()),
        )
        val bookmarks = BookmarkRepositoryImpl(
            object : UserDatabaseHelper {
                // Runs the block directly, without any database transaction around it.
                override suspend fun runInTransaction(block: suspend () -> Unit) = block()
            },
            database.addressBookmarkDao(), database.historyPointDao(),
        )
        val travelTimes = TravelTimeRepositoryImpl(TimeRepository())
        // the first search hangs until it is cancelled; the next ones answer 21 min
        val searches = AtomicInteger()
        val search = object : GetHomeBookmarkRouteAutoSearchResultUseCase {
            override suspend fun invoke(param: AddressBookmark): Result<HomeBookmarkRouteSearchResult> {
                // Only the first call reaches awaitCancellation, which never returns normally and
                // ends with the cancellation exception. Every later call answers.
                if (searches.incrementAndGet() == 1) awaitCancellation()
                // 21 * 60 = 1260 comes out as transportDuration 21 on the shown model, the value
                // the final check waits for.
                return Result.success(HomeBookmarkRouteSearchResult(21 * 60))
            }
        }
        val model = HomeBookmarkViewModel(
            object : CoroutineContextProvider {
                override fun getDefault() = Dispatchers.Default
                override fun getIO() = Dispatchers.IO
                // Dispatchers.Unconfined runs UI-context work at once on the calling thread, with
                // no hop through the main looper.
                override fun getUI() = Dispatchers.Unconfined
            },
            bookmarks,
            object : HomeBookmarkRouteRemoteConfigRepository { override val homeCardBookmarkLaunchRi = true },
            travelTimes, location, { }, BookmarkPointToHomeBookmarkConverter(app, travelTimes),
            BookmarkToRouteSearchPointConverter(), search,
        )
        var shown: List<HomeBookmarkUiModel> = emptyList()
        // observeForever keeps the LiveData active without a lifecycle, and shown always holds the
        // latest list.
        model.homeBookmarks.observeForever { shown = it }
        runBlocking { bookmarks.save(listOf(place("Domicile", AddressBookmark.Type.HOME))) }

        model.refreshHomeBookmarksRouteSearch()
        // the Room flow may give the same list twice, and collectLatest then asks again at once
        settle { searches.get() >= 1 }
        // This save changes the list while the first search hangs. The home can only get 21
        // minutes if the view model searches again.
        runBlocking { bookmarks.save(listOf(place("Travail", AddressBookmark.Type.WORK))) }

        // If the cancelled search were never repeated, the home would stay without a duration and
        // settle would fail after 20 seconds.
        settle { shown.firstOrNull()?.let { it.isHomeType && it.transportDuration == 21L } == true }
    }

    /**
     * Checks the condition first, so a condition that already holds returns without idling.
     * Otherwise it fails once the deadline passes, idles the main looper so posted LiveData
     * updates run, and sleeps 20 ms to give the Default and IO threads time.
     */
    private fun settle(until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!until()) {
            check(System.currentTimeMillis() < deadline) { "the home's places did not settle" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
