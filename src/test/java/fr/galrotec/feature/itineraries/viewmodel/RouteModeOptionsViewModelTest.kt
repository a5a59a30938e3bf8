/*
 * Builds the mode options view model on its real use cases. The partners come from a MockWebServer
 * through the generated providers API, while saved options and the tooltip flag live in a
 * SharedPreferences file cleared after each test. viewModel() wires a fresh view model around the
 * same preferences, so within one test a second view model sees what the first stored.
 * loadedState() collects the state, pumping the main looper until a section carries partner icons.
 * The tooltip test instead reads the state once per view model while the server holds the
 * providers request unanswered.
 */
package fr.galrotec.feature.itineraries.viewmodel

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.data.itineraries.ItinerariesDataModule
import fr.galrotec.data.itineraries.repositories.ItinerariesProvidersRepositoryImpl
import fr.galrotec.data.itineraries.repositories.SavedRouteModeOptionsRepositoryImpl
import fr.galrotec.data.itineraries.usecases.GetSavedRouteModeOptionsUseCaseImpl
import fr.galrotec.data.itineraries.usecases.PatchRouteModeOptionsUseCaseImpl
import fr.galrotec.data.itineraries.usecases.RemoveSavedRouteModeOptionsUseCaseImpl
import fr.galrotec.data.itineraries.usecases.RouteSearchNeverDisplayModeTooltipUseCaseImpl
import fr.galrotec.data.itineraries.usecases.SetSavedRouteModeOptionsUseCaseImpl_Factory
import fr.galrotec.data.itineraries.usecases.ShouldShowModeOptionTooltipUseCaseImpl_Factory
import fr.galrotec.domain.itineraries.analytics.RouteTracker
import fr.galrotec.domain.itineraries.model.RouteModeOption
import fr.galrotec.feature.itineraries.R
import fr.galrotec.feature.itineraries.mappers.toDomainModel
import fr.galrotec.feature.itineraries.model.RouteModeOptionsUiState
import fr.galrotec.feature.itineraries.navigation.RouteScreen
import fr.galrotec.library.api.bff.generated.ItinerariesModule
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.design.manager.ColorProviderImpl
import java.lang.reflect.Proxy
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/**
 * Itinerary mode options: the screen's view model reads the shared-mobility partners from the BFF and the saved
 * choice from the preferences, through the app's own use cases and repositories.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RouteModeOptionsViewModelTest {

    private val server = MockWebServer()

    /**
     * Robolectric's application context, which opens the preferences file below.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * A file used only by this test class and emptied by tearDown, so every test starts with no
     * saved options and no tooltip flag.
     */
    private val prefs = context.getSharedPreferences("route_mode_options_test", Context.MODE_PRIVATE)

    /**
     * Unconfined everywhere: use-case code runs in whichever thread calls or resumes it, with no
     * hop to another thread.
     */
    private val contexts = object : CoroutineContextProvider {
        override fun getDefault(): CoroutineContext = Dispatchers.Unconfined
        override fun getIO(): CoroutineContext = Dispatchers.Unconfined
        override fun getUI(): CoroutineContext = Dispatchers.Unconfined
    }

    // Analytics are out of this test's scope: every tracking call is accepted and ignored.
    private val tracker = Proxy.newProxyInstance(
        RouteTracker::class.java.classLoader,
        arrayOf(RouteTracker::class.java),
    ) { _, _, _ -> null } as RouteTracker

    /**
     * Builds one asset object whose svg and png URLs and name all derive from name;
     * asset("dott-sausage") yields the svg the partners test expects first.
     */
    private fun asset(name: String) = """{"svg": "https://cdn/$name.svg", "png": "https://cdn/$name.png", "name": "$name"}"""

    /**
     * Two providers in this order; the expected icon list follows the same order, taken from each
     * pictoSausage's svg.
     */
    private val providers = """[
        {"id": "dott", "name": "Dott", "color": "#00A0E0",
         "assets": {"logo": ${asset("dott-logo")}, "icon": ${asset("dott-icon")}, "pictoSausage": ${asset("dott-sausage")}}},
        {"id": "lime", "name": "Lime", "color": "#00DD00",
         "assets": {"logo": ${asset("lime-logo")}, "icon": ${asset("lime-icon")}, "pictoSausage": ${asset("lime-sausage")}}}
    ]"""

    @After
    fun tearDown() {
        server.shutdown()
        // commit() writes synchronously, so the clearing is done before the next test opens the
        // file.
        prefs.edit().clear().commit()
    }

    /**
     * Each call builds a new Retrofit and a new view model; the preferences object is the only
     * state two calls share.
     */
    private fun viewModel(navigationModes: List<RouteModeOption>): RouteModeOptionsViewModel {
        val api = ItinerariesModule.provideGetProvidersApi(
            Retrofit.Builder()
                .baseUrl(server.url("/"))
                .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
                .addCallAdapterFactory(ApiResultCallAdapterFactory())
                .build()
        )
        // One repository instance serves the set, get and remove use cases, so all three work on
        // the same stored options.
        val savedModes = SavedRouteModeOptionsRepositoryImpl(ItinerariesDataModule.provideRouteModeOptions(prefs))
        // Both tooltip use cases get this same preference; in the tooltip test, that shared value
        // is what turns true into false on the second visit.
        val tooltipDisplayed = ItinerariesDataModule.provideTooltipModeOptionDisplayed(prefs)
        // The navigation argument is the JSON form of ModeOptions.Data, stored under the key data.
        return RouteModeOptionsViewModel(
            SavedStateHandle(
                mapOf("data" to Json.encodeToString(RouteScreen.ModeOptions.Data.serializer(), RouteScreen.ModeOptions.Data(navigationModes)))
            ),
            tracker,
            RouteSearchNeverDisplayModeTooltipUseCaseImpl(contexts, tooltipDisplayed),
            ShouldShowModeOptionTooltipUseCaseImpl_Factory.newInstance(contexts, tooltipDisplayed),
            PatchRouteModeOptionsUseCaseImpl(contexts, ItinerariesProvidersRepositoryImpl(api, ColorProviderImpl())),
            SetSavedRouteModeOptionsUseCaseImpl_Factory.newInstance(contexts, savedModes),
            GetSavedRouteModeOptionsUseCaseImpl(contexts, savedModes),
            RemoveSavedRouteModeOptionsUseCaseImpl(contexts, savedModes),
        )
    }

    // The view model works on the main looper: it is run until the partners answered by the BFF are shown.
    private fun RouteModeOptionsViewModel.loadedState(): RouteModeOptionsUiState {
        var loaded: RouteModeOptionsUiState? = null
        val collection = viewModelScope.launch {
            // States without any partner icons are skipped; loaded keeps the latest state that has
            // some.
            routeModeOptionsState.collect { state -> if (state.sections.any { it.partnersIconsUrl.isNotEmpty() }) loaded = state }
        }
        // Five seconds of polling: idle() runs queued main-looper work, and the sleep gives the
        // OkHttp call time to answer.
        val deadline = System.currentTimeMillis() + 5_000
        while (loaded == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        collection.cancel()
        // Throws IllegalStateException with this message when no state with partners arrived in
        // time.
        return checkNotNull(loaded) { "the mode options never showed the BFF's partners" }
    }

    @Test
    fun `the mode options list the BFF's shared-mobility partners under the default modes`() {
        // The one queued response serves the single providers request this test expects.
        server.enqueue(MockResponse().setBody(providers))

        // No navigation modes are passed, which is the case where the default modes are expected
        // below.
        val state = viewModel(navigationModes = emptyList()).loadedState()

        // Confirms the request went to the providers path.
        assertEquals("/itineraries/providers", server.takeRequest().path)
        // single() also fails if the partners section is missing or appears twice.
        val msp = state.sections.single { it.titleRes == R.string.route_mode_options_msp_title }
        assertEquals(listOf("https://cdn/dott-sausage.svg", "https://cdn/lime-sausage.svg"), msp.partnersIconsUrl)
        // Nothing was saved yet: the default modes are shown with their default choice, and saving starts unchecked.
        assertEquals(
            RouteModeOption.DEFAULT_OPTIONS.map { it::class to it.defaultState }.toSet(),
            state.toDomainModel().map { it::class to it.selected }.toSet(),
        )
        assertFalse(state.shouldSaveSelection)
    }

    @Test
    fun `the mode option tooltip is shown on the first visit only`() {
        // The BFF never answers, so the partners do not replace the state the tooltip is shown in.
        val tooltipShown = List(2) {
            // Queued once per iteration, since each new view model makes its own providers
            // request.
            server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE))
            val model = viewModel(navigationModes = emptyList())
            // A collector is started and left running; the state is then read from value rather
            // than from collected emissions.
            model.viewModelScope.launch { model.routeModeOptionsState.collect {} }
            // One idle runs the main-looper work queued so far, before value is read.
            shadowOf(Looper.getMainLooper()).idle()
            // The first view model finds no tooltip flag and shows the tooltip; the second, on the
            // same preferences, does not.
            model.routeModeOptionsState.value.showModeOptionTooltip
        }

        assertEquals(listOf(true, false), tooltipShown)
    }
}
