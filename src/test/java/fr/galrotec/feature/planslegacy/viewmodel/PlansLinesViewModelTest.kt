/*
 * Drives PlansLinesViewModel end to end under Robolectric, with a MockWebServer answering the map
 * and line requests and the view model built over real use cases and repositories wired to that
 * server, an in-memory Room database and a preferences file. The single test first loads the tab
 * headers and waits on plansWithFallback, then asks for the rail group and waits on
 * plansItemUiModels until its Loading placeholder is gone. Results are delivered on the main
 * looper, so await must idle that looper between polls or no value would ever arrive.
 */
package fr.galrotec.feature.planslegacy.viewmodel

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.app.android.common.persistence.db.JsonConverters
import fr.galrotec.app.android.common.persistence.db.UserDatabase
import fr.galrotec.data.lines.repositories.LastSelectedLinesRepositoryImpl
import fr.galrotec.data.lines.repositories.LinesWithPlanRepositoryImpl
import fr.galrotec.data.lines.usecases.SaveLineSelectedUseCaseImpl
import fr.galrotec.domain.plan.models.PlanDescriptor
import fr.galrotec.domain.plan.models.PlansLineGroup
import fr.galrotec.feature.planslegacy.R
import fr.galrotec.feature.planslegacy.model.NetworkPlan
import fr.galrotec.feature.planslegacy.tracker.PlansTracker
import fr.galrotec.feature.planslegacy.ui.mapper.LinesToGroupPlanLineUiModelConverter
import fr.galrotec.feature.planslegacy.ui.model.PlansItemUiModel
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.BatchEventWrapper
import fr.galrotec.library.analytics.BatchUserWrapper
import fr.galrotec.library.analytics.mapper.PianoStatusMapper
import fr.galrotec.library.analytics.piano.PianoAnalyticsManager
import fr.galrotec.library.api.bff.generated.apis.AssetsGetMapsApi
import fr.galrotec.library.api.bff.generated.apis.StructureGetLinesApi
import fr.galrotec.library.api.bff.generated.apis.StructureSearchLinesApi
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.android.converters.LineIconConverter
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.core.prefs.StringPreference
import fr.galrotec.library.core.repository.FileCache
import fr.galrotec.library.design.manager.ColorProviderImpl
import fr.galrotec.library.design.repository.IconRepository
import fr.galrotec.library.plan.data.datasources.PlanFileApi
import fr.galrotec.library.plan.data.repositories.PlanRepositoryImpl
import fr.galrotec.library.plan.data.usecases.GetPlanLinesUseCaseImpl
import fr.galrotec.library.plan.data.usecases.GetPlansDescriptorsUseCaseImpl
import java.lang.reflect.Proxy
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.create

/**
 * The Plans tab: each tab's network map and the rail list with its regional maps, through the
 * view model over the real use cases and repositories, the BFF answered by MockWebServer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlansLinesViewModelTest {

    /**
     * The dispatcher picks an answer by path prefix. Any other path gets a 404, so an unexpected
     * request fails loudly instead of hanging.
     */
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when {
                // Three map descriptors with ids rail, bus and regional, one of each type.
                // joinToString wraps them in brackets and separates them with commas, which yields
                // a JSON array.
                request.path!!.startsWith("/maps") -> MockResponse().setBody(
                    listOf("rail" to "RAIL", "bus" to "BUS", "regional" to "REGIONAL").joinToString(",", "[", "]") { (id, type) ->
                        """{"id": "$id", "displayName": "Plan $id", "accessibilityName": "Plan $id", "shortName": "$id",
                            "type": "$type", "url": {"id": "$id", "pdfLink": "https://cdn/$id.pdf", "pngLink": "", "webpLink": ""}}"""
                    },
                )
                // One metro line and one bus line, so the rail group can be checked to hold the
                // metro line and not the bus one.
                request.path!!.startsWith("/lines") -> MockResponse().setBody(
                    """[{"id": "L1", "displayNamesByWay": ["Nation", "Étoile"], "displayCode": "1", "businessMode": "METRO",
                        "color": {"background": "#FFCE00"}, "labels": {"displayName": "Métro 1", "accessibilityName": "Métro 1"}},
                       {"id": "B38", "displayNamesByWay": ["Nord", "Sud"], "displayCode": "38", "businessMode": "BUS",
                        "color": {"background": "#0064B0"}, "labels": {"displayName": "Bus 38", "accessibilityName": "Bus 38"}}]""",
                )
                else -> MockResponse().setResponseCode(404)
            }
        }
    }

    /**
     * Default and IO work both run on Dispatchers.IO, off the main looper. UI work runs on
     * Dispatchers.Main, which under Robolectric is the main looper that await idles.
     */
    private val contexts = object : CoroutineContextProvider {
        override fun getDefault(): CoroutineContext = Dispatchers.IO
        override fun getIO(): CoroutineContext = Dispatchers.IO
        override fun getUI(): CoroutineContext = Dispatchers.Main
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Main-thread queries are allowed so DAO calls made from the looper do not throw. The JSON
     * type converter is handed in as an instance. The database is closed in tearDown.
     */
    private val database = Room.inMemoryDatabaseBuilder(app, UserDatabase::class.java)
        .addTypeConverter(JsonConverters(Json)).allowMainThreadQueries().build()

    /**
     * Returns a dynamic proxy of interface T on which every call returns null. A method with a
     * primitive return type would throw on unboxing, so it only fits dependencies whose methods
     * return objects or are not called.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * The view model is built lazily, on its first use inside the test, after the server and
     * database fields exist.
     */
    private val viewModel: PlansLinesViewModel by lazy {
        // Every generated API and the plan file API share this Retrofit instance at the server
        // root. The JSON parser ignores unknown keys, so extra fields in the canned bodies are
        // harmless.
        val retrofit = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .build()
        // Plan descriptors come from the maps API and are cached through the in-memory database's
        // descriptor DAO.
        val plans = PlanRepositoryImpl(retrofit.create<PlanFileApi>(), FileCache(app), retrofit.create<AssetsGetMapsApi>(),
            database.cachedGeneralPlanDescriptorDao())
        val lines = LinesWithPlanRepositoryImpl(retrofit.create<StructureGetLinesApi>(), retrofit.create<StructureSearchLinesApi>(),
            ColorProviderImpl())
        // The last selected lines are kept in a private preferences file under last_lines,
        // starting from null.
        val lastSelected = LastSelectedLinesRepositoryImpl(
            StringPreference(app.getSharedPreferences("plans_lines", Context.MODE_PRIVATE), "last_lines", null))
        // The two interface dependencies are null-returning proxies from unused.
        val piano = PianoAnalyticsManager(app, unused(), unused(), PianoStatusMapper(), "collect.example", 1)
        // The arguments are, in order: lines by group, saving the selected line, plan descriptors,
        // the converter from lines to UI groups, and the tracker.
        PlansLinesViewModel(
            GetPlanLinesUseCaseImpl(lines, contexts),
            SaveLineSelectedUseCaseImpl(contexts, lastSelected),
            GetPlansDescriptorsUseCaseImpl(contexts, plans),
            LinesToGroupPlanLineUiModelConverter(app, LineIconConverter(app, IconRepository(contexts, app.assets, app)), contexts),
            PlansTracker(AnalyticsManager(FirebaseAnalytics.getInstance(app), BatchUserWrapper(app)), piano, BatchEventWrapper()),
        )
    }

    @After
    fun tearDown() {
        // Closing the database and shutting the server after each test keeps one test's state out
        // of the next.
        database.close()
        server.shutdown()
    }

    /** Runs the main looper until the live data holds a value that [match] accepts. */
    private fun <T> LiveData<T>.await(match: (T) -> Boolean): T {
        // Up to 500 rounds of idling and a 10 ms sleep, about five seconds of waiting. The sleep
        // leaves time for work on the IO dispatcher to post its result.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            // Because repeat is inline, this return leaves await itself with the first matching
            // value.
            value?.takeIf(match)?.let { return it }
            Thread.sleep(10)
        }
        // Fails with the last value seen, which shows how far loading got.
        error("no matching value: $value")
    }

    @Test
    fun `each tab shows the network map of its type and the rail list starts with the regional maps`() {
        // Starts the header load. Its result only appears through plansWithFallback.
        viewModel.getHeadersPlan()
        val tabs = viewModel.plansWithFallback.await { it.isNotEmpty() }

        // The served rail and bus maps fill the first two tabs. The third tab gets no descriptor
        // and relies only on its fallback.
        assertEquals(listOf("rail", "bus", null), tabs.map { it.planDescriptor?.planId })
        // Each tab's fallback, by position, no matter whether a descriptor was found.
        assertEquals(listOf(NetworkPlan.Metro, NetworkPlan.Bus, NetworkPlan.Noctilien), tabs.map { it.planFallback })

        // Asks for the rail group. The list shows Loading first, hence the wait for another first
        // item.
        viewModel.getLinesByType(PlansLineGroup.RAIL)
        val items = viewModel.plansItemUiModels.await { it.firstOrNull() != PlansItemUiModel.Loading }

        // The rail list opens with the regional maps category header, ahead of any line.
        assertEquals(PlansItemUiModel.Category(R.string.plan_item_category_regional_map), items[0])
        val regional = items[1] as PlansItemUiModel.GenericMapBff
        // The served regional map comes right after the header, with its id and type kept.
        assertEquals("regional" to PlanDescriptor.Type.REGIONAL, regional.planDescriptor.planId to regional.planDescriptor.type)
        assertEquals(NetworkPlan.Idfm, regional.planFallback)
        // the rail group holds the metro line alone, the bus line is in the bus tab
        assertEquals(listOf("L1"), items.filterIsInstance<PlansItemUiModel.LineDetail>().map { it.id })
        // Unlike other groups that may carry one, the rail list has no search button.
        assertNull(items.firstOrNull { it == PlansItemUiModel.SearchButton })
    }
}
