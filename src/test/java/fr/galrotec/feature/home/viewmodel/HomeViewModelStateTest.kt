/*
 * Builds a real HomeViewModel from concrete repositories over an in-memory Room user database,
 * Firestore documents written to a temporary JSON file, shared preferences and remote config.
 * Several collaborators are unused() proxies that throw on any non-void call. The model lives in a
 * ViewModelStore, and every coroutine context is unconfined. Each test writes its data, builds the
 * model, then settle() idles the main looper until the expected states appear.
 */
package fr.galrotec.feature.home.viewmodel

import android.app.Application
import android.content.Context
import android.location.LocationManager
import android.os.Looper
import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.storage.FirebaseStorage
import fr.galrotec.app.android.common.persistence.db.JsonConverters
import fr.galrotec.app.android.common.persistence.db.UserDatabase
import fr.galrotec.data.bookmarks.repositories.HomeBookmarkRouteRemoteConfigRepositoryImpl
import fr.galrotec.data.bookmarks.repositories.TravelTimeRepositoryImpl
import fr.galrotec.data.bookmarks.usecases.GetBookmarkTravelTimeUseCaseImpl
import fr.galrotec.data.bookmarks.usecases.RemoveBookmarkTravelTimeUseCaseImpl
import fr.galrotec.data.bookmarks.usecases.ShouldLaunchRIForHomeBookmarksUseCaseImpl
import fr.galrotec.data.home.repository.HomeCardPreferenceRepositoryImpl
import fr.galrotec.data.home.repository.HomeCardRepositoryImpl
import fr.galrotec.data.home.repository.HomeCardSourceRepositoryImpl
import fr.galrotec.data.home.usecase.GetHomeBannerUseCaseImpl
import fr.galrotec.data.home.usecase.GetHomeBookmarksUseCaseImpl
import fr.galrotec.data.home.usecase.GetHomeCardsUseCaseImpl
import fr.galrotec.data.home.usecase.HideHomeBannerUseCaseImpl
import fr.galrotec.data.homebanner.repository.HomeBannerPreferenceRepositoryImpl
import fr.galrotec.data.homebanner.repository.HomeBannerRepositoryImpl
import fr.galrotec.domain.bookmark.models.AddressBookmark
import fr.galrotec.feature.home.banner.repository.RemoteBannerToUiModelConverter
import fr.galrotec.feature.home.analytics.HomeBannerTrackerImpl
import fr.galrotec.feature.home.models.HomeBookmarkType
import fr.galrotec.feature.home.models.UiModelState
import fr.galrotec.library.account.data.repositories.BookmarkRepositoryImpl
import fr.galrotec.library.advertising.domain.usecase.GetCustomAdsFlowUseCase
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.BatchEventWrapper
import fr.galrotec.library.analytics.BatchUserWrapper
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.android.AppConfig
import fr.galrotec.library.core.android.manager.PermissionManager
import fr.galrotec.library.core.android.utils.DisplayMetricsProvider
import fr.galrotec.library.core.android.utils.VersionLimitsChecker
import fr.galrotec.library.core.manager.AccessibilityEventManager
import fr.galrotec.library.core.manager.Locales
import fr.galrotec.library.core.prefs.LongPreference
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.design.manager.ColorProviderImpl
import fr.galrotec.library.geofencing.GeofencingModule
import fr.galrotec.library.geofencing.manager.GeofencingManager
import fr.galrotec.library.geofencing.repository.GeofencingRemoteConfigRepository
import fr.galrotec.library.location.AndroidDeviceLocationProvider
import fr.galrotec.library.location.FineGeoLocationManager
import fr.galrotec.library.location.LocationModule
import fr.galrotec.library.location.repository.LocationRemoteConfigRepository
import fr.galrotec.library.remote.config.repository.RemoteConfigReader
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The composable home's view model builds its states from the app's sources: the cards from the Firestore documents
 * (the crisis card first), the banners converted for display (a closed one leaves), and the bookmarks of the user
 * database as the home's row.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeViewModelStateTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val prefs = app.getSharedPreferences("home", Context.MODE_PRIVATE)
    /**
     * Temporary file holding the Firestore documents as JSON; the first test puts its path in the
     * firestore.data property, and tearDown clears both.
     */
    private val documents = File.createTempFile("firestore", ".json")
    /**
     * In-memory user database; the JSON type converter is supplied by hand and main-thread queries
     * are allowed because bookmarks are saved with runBlocking on the test thread.
     */
    private val database = Room.inMemoryDatabaseBuilder(app, UserDatabase::class.java)
        .addTypeConverter(JsonConverters(Json)).allowMainThreadQueries().build()
    /**
     * Owns the view model built by model(); clearing it in tearDown ends the model's scope before
     * the database is closed.
     */
    private val store = ViewModelStore()
    /**
     * All three contexts are unconfined, so coroutines start in the calling thread and run there
     * up to their first suspension.
     */
    private val contexts = object : CoroutineContextProvider {
        override fun getDefault() = Dispatchers.Unconfined
        override fun getIO() = Dispatchers.Unconfined
        override fun getUI() = Dispatchers.Unconfined
    }

    @After
    fun tearDown() {
        store.clear()
        database.close()
        System.clearProperty("firestore.data")
        documents.delete()
    }

    @Test
    fun `cards, banners and bookmarks become the home's states`() {
        // The document keys carry the current locale's language, so the cards and ads are found
        // whatever language the runner uses.
        val language = Locales.current.language
        // One communication card, one crisis card and one advertising campaign, all enabled; the
        // crisis card has no order yet is expected first.
        documents.writeText(
            """{"communication_cards_$language": {"metro": {"headline": "New", "title": "Line 15", "body": "Opens soon", "image_url": "gs://cards/l15.png", "order": 1, "enabled": true, "target_os_type": ["ANDROID"]}},
                "crisis": {"home_communication_card": {"title": "Strike", "body": "Few trains", "enabled": true, "version": "2026-12-01T08:00:00Z"}},
                "advertisement_home_$language": {"summer": {"enabled": true, "order": 1, "target_os_type": ["ANDROID"], "campaign_id": "summer",
                    "content": {"headline": "Summer offer"}, "redirection": {"type": "BROWSER", "value": "https://www.example.org"},
                    "campaign": {"begin_date": "2020-01-01T00:00:00Z", "end_date": "2099-01-01T00:00:00Z"}}}}""",
        )
        System.setProperty("firestore.data", documents.path)
        val bookmarks = BookmarkRepositoryImpl(unused(), database.addressBookmarkDao(), database.historyPointDao())
        // One WORK bookmark with id 7, saved before the model is built.
        runBlocking { bookmarks.save(listOf(AddressBookmark(idLocal = 7, name = "Office", type = AddressBookmark.Type.WORK, coordinates = AddressBookmark.Coordinates(48.8, 2.3)))) }

        val model = model(bookmarks)
        // Waits until all three states are Success; while any one is still loading or failed, the
        // loop goes on until settle() gives up.
        settle { model.bannersUiState.value is UiModelState.Success && model.bookmarksUiState.value is UiModelState.Success && model.cardsUiState.value is UiModelState.Success }

        // Crisis card first, then the metro card.
        assertEquals(listOf("home_communication_card", "metro"), (model.cardsUiState.value as UiModelState.Success).data.map { it.id })
        val banner = (model.bannersUiState.value as UiModelState.Success).data.single()
        // The banner text is its headline with " >" appended on conversion.
        assertEquals("Summer offer >", banner.content)
        val row = (model.bookmarksUiState.value as UiModelState.Success).data
        // With only a work bookmark, the row is an empty home slot, the office and an empty other
        // slot, so the ids read null, 7, null.
        assertEquals(listOf(HomeBookmarkType.HOME, HomeBookmarkType.WORK, HomeBookmarkType.OTHER), row.map { it.type })
        assertEquals(listOf(null, 7, null), row.map { it.id })

        // Closing goes through processAction; settle then waits until the banner list is empty.
        model.processAction(HomeViewModel.UiAction.OnBannerClosed(banner))
        settle { (model.bannersUiState.value as UiModelState.Success).data.isEmpty() }
    }

    @Test
    fun `a bookmark whose route search failed is no longer loading`() {
        // No bookmark is saved in this test.
        val model = model(BookmarkRepositoryImpl(unused(), database.addressBookmarkDao(), database.historyPointDao()))
        val office = AddressBookmark(idLocal = 7, name = "Office", type = AddressBookmark.Type.WORK, coordinates = AddressBookmark.Coordinates(48.8, 2.3))

        // The reload is expected to throw IllegalStateException, the type the unused() proxies
        // raise on any non-void call.
        assertThrows(IllegalStateException::class.java) { runBlocking { model.reloadRouteSearch(office) } }

        // Even after the throw, no bookmark id may be left in loadingBookmarkIds.
        assertEquals(emptySet<Int>(), model.loadingBookmarkIds.value)
    }

    /**
     * Checks the condition first, then idles the main looper and sleeps 20 ms per round; after
     * five seconds check() throws IllegalStateException.
     */
    private fun settle(until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!until()) {
            check(System.currentTimeMillis() < deadline) { "the home's states did not settle" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Wires every HomeViewModel dependency around the given bookmark repository; the arguments
     * follow the constructor's order, with unused() wherever no working collaborator is built.
     */
    private fun model(bookmarks: BookmarkRepositoryImpl): HomeViewModel {
        // AppConfig proxy that answers only getVersionName; every other method returns null.
        val appConfig = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppConfig::class.java)) { _, method, _ ->
            if (method.name == "getVersionName") "9.13.0" else null
        } as AppConfig
        // One remote config reader shared by the location, geofencing and bookmark route
        // repositories.
        val reader = RemoteConfigReader(FirebaseRemoteConfig.getInstance(), Json)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val location = FineGeoLocationManager(
            PermissionManager(app, appConfig), AndroidDeviceLocationProvider(locationManager), locationManager,
            LocationRemoteConfigRepository(reader), app, LocationModule.provideLocationPermissionDefinitelyDenied(prefs),
            GeofencingManager(GeofencingModule.provideGeofencingLastArrivalArea(prefs, Json), GeofencingRemoteConfigRepository(reader), TimeRepository()),
        )
        val cards = HomeCardRepositoryImpl(
            HomeCardSourceRepositoryImpl(FirebaseFirestore.getInstance(), FirebaseStorage.getInstance(), VersionLimitsChecker(appConfig)),
            HomeCardPreferenceRepositoryImpl(prefs, LongPreference(prefs, "tickets", 0L), LongPreference(prefs, "info", -1L)),
            TimeRepository(),
        )
        // The same banner preference repository goes to both the banner use case and the hide use
        // case.
        val bannerPreferences = HomeBannerPreferenceRepositoryImpl(prefs)
        // One travel time repository backs both the get and the remove use cases.
        val travelTimes = TravelTimeRepositoryImpl(TimeRepository())
        // Returns an empty flow for any params, so no custom ad ever arrives.
        val noAds = object : GetCustomAdsFlowUseCase {
            override fun invoke(p: GetCustomAdsFlowUseCase.Params) = emptyFlow<Nothing>()
        }
        val create = {
            HomeViewModel(
                contexts, app, DisplayMetricsProvider(), noAds, location, unused(), GetHomeCardsUseCaseImpl(cards, contexts),
                GetHomeBookmarksUseCaseImpl(bookmarks), unused(), unused(), ShouldLaunchRIForHomeBookmarksUseCaseImpl(HomeBookmarkRouteRemoteConfigRepositoryImpl(reader)),
                GetBookmarkTravelTimeUseCaseImpl(travelTimes), unused(), unused(), RemoveBookmarkTravelTimeUseCaseImpl(travelTimes), unused(), unused(), unused(),
                GetHomeBannerUseCaseImpl(HomeBannerRepositoryImpl(FirebaseFirestore.getInstance(), app, TimeRepository()), bannerPreferences, contexts),
                HideHomeBannerUseCaseImpl(bannerPreferences, contexts),
                AccessibilityEventManager(app.getSystemService(AccessibilityManager::class.java)!!),
                RemoteBannerToUiModelConverter(app, ColorProviderImpl(), FirebaseStorage.getInstance(), VersionLimitsChecker(appConfig)),
                unused(), unused(), HomeBannerTrackerImpl(AnalyticsManager(FirebaseAnalytics.getInstance(app), BatchUserWrapper(app)), BatchEventWrapper()),
            )
        }
        // The factory ignores modelClass and returns create() cast to the requested type; the
        // provider keeps the instance in store.
        return ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) = create() as T
        })[HomeViewModel::class.java]
    }

    private companion object {
        /**
         * Proxy for interface T: void methods do nothing, and any other call throws
         * IllegalStateException naming the method.
         */
        inline fun <reified T> unused(): T = Proxy.newProxyInstance(
            T::class.java.classLoader,
            arrayOf(T::class.java),
        ) { _, method, _ -> if (method.returnType == Void.TYPE) null else error("not used: ${method.name}") } as T
    }
}
