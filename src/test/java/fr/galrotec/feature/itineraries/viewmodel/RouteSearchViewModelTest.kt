/*
 * Drives the route search view model on its real search use case and repository, whose requests
 * reach a MockWebServer that answers each with one server-sent event holding a companion JSON
 * result. Collaborators outside the search are reflection proxies: quiet() answers empty values,
 * unused() fails on any call, and appConfig returns fixed defaults. Each test opens the view model
 * with an arrival, picks a departure through chooseDeparture(), then pumps the main looper until
 * the state shows what it waits for. answer() picks the itinerary id from each request body and
 * records it in answers, so awaitItinerary() returns the request a changed option produced.
 */
package fr.galrotec.feature.itineraries.viewmodel

import android.app.Application
import android.content.Context
import android.location.LocationManager
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.data.autocomplete.usacases.IsLocationAvailableUseCaseImpl
import fr.galrotec.data.itineraries.ItinerariesDataModule
import fr.galrotec.data.itineraries.converters.ItinerarySearchDomainConverter
import fr.galrotec.data.itineraries.repositories.ItinerarySearchRepositoryImpl
import fr.galrotec.data.itineraries.repositories.SavedRouteModeOptionsRepositoryImpl
import fr.galrotec.data.itineraries.usecases.GetItinerarySearchUseCaseImpl
import fr.galrotec.data.itineraries.usecases.GetSavedRouteModeOptionsUseCaseImpl
import fr.galrotec.data.itineraries.usecases.RouteSearchNeverDisplayFeedbackTooltipUseCaseImpl
import fr.galrotec.data.itineraries.usecases.RouteSearchNeverDisplayOptionTooltipUseCaseImpl
import fr.galrotec.domain.autocomplete.models.PoiSuggestionInputType
import fr.galrotec.domain.autocomplete.usecases.GetPoiSuggestionsUseCase
import fr.galrotec.domain.geospatial.usecases.DismissEditorialUseCase
import fr.galrotec.domain.itineraries.analytics.RouteTracker
import fr.galrotec.domain.itineraries.model.RouteModeOption
import fr.galrotec.domain.itineraries.model.RouteSearchPoint
import fr.galrotec.domain.itineraries.model.timeoptions.RouteTimeOption
import fr.galrotec.domain.itineraries.repository.ItinerariesRemoteConfigRepository
import fr.galrotec.domain.itineraries.usecase.SaveHistoryPointUseCase
import fr.galrotec.domain.itineraries.usecase.SetSelectedRoadmapUseCase
import fr.galrotec.domain.transit.usecases.BatchNextStopsPreviewUseCase
import fr.galrotec.domain.bookmark.models.HistoryPoint
import fr.galrotec.feature.autocomplete.converters.PoiSuggestionsUiConverter
import fr.galrotec.feature.autocomplete.converters.SuggestionToRouteSearchPointConverter
import fr.galrotec.feature.autocomplete.model.PoiSuggestionUiModel
import fr.galrotec.feature.itineraries.mappers.RouteSearchFilterOptionUiConverter
import fr.galrotec.feature.itineraries.mappers.RouteSearchPointUiConverter
import fr.galrotec.feature.itineraries.mappers.RouteSearchResultUiConverter
import fr.galrotec.feature.itineraries.model.ItinerarySearchResultUiModel
import fr.galrotec.feature.itineraries.model.RouteTimeOptionMode
import fr.galrotec.feature.itineraries.model.RouteUiModel
import fr.galrotec.feature.itineraries.navigation.RouteScreen
import fr.galrotec.feature.rating.usecase.TriggerRatingUseCase
import fr.galrotec.library.advertising.data.datasource.DisplayAdsDataSource
import fr.galrotec.library.advertising.domain.repository.AdsConfigRepository
import com.google.firebase.perf.FirebasePerformance
import fr.galrotec.library.analytics.AnalyticsModule
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.extension.now
import fr.galrotec.library.core.extension.plusDays
import fr.galrotec.library.core.android.AppConfig
import fr.galrotec.library.core.android.utils.DisplayMetricsProvider
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.core.model.IconContent
import fr.galrotec.library.core.model.TextContent
import fr.galrotec.library.core.prefs.BooleanPreference
import fr.galrotec.library.core.prefs.IntPreference
import fr.galrotec.library.core.prefs.StringSetPreference
import fr.galrotec.library.core.repository.TimeRepository
import fr.galrotec.library.core.utils.RefreshTimeFlow
import fr.galrotec.library.design.manager.ColorProviderImpl
import fr.galrotec.library.geofencing.manager.GeofencingManager
import fr.galrotec.library.geofencing.GeofencingModule
import fr.galrotec.library.geofencing.repository.GeofencingRemoteConfigRepository
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.location.AndroidDeviceLocationProvider
import fr.galrotec.library.location.FineGeoLocationManager
import fr.galrotec.library.location.LocationModule
import fr.galrotec.library.location.DevicePositionRepository
import fr.galrotec.library.location.repository.LocationRemoteConfigRepository
import fr.galrotec.library.core.android.manager.PermissionManager
import fr.galrotec.library.navigation.extras.MicromobilityInformationExtras
import fr.galrotec.library.navigation.extras.MicromobilityOriginFlowExtra
import fr.galrotec.library.privacy.data.repository.UserConsentRepository
import fr.galrotec.library.remote.config.repository.RemoteConfigReader
import java.lang.reflect.Proxy
import java.time.ZoneId
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.atTime
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.create

/**
 * Planning an itinerary: the route search view model, opened with the arrival chosen on the home,
 * gets a departure from the suggestions, then searches with the app's own use case and repository;
 * the BFF streams the itineraries over server-sent events, and the results list shows them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RouteSearchViewModelTest {

    /**
     * Shut down by tearDown; each test sets its dispatcher before the first request, and
     * viewModel() only reads its URL.
     */
    private val server = MockWebServer()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Holds every preference built below: tooltips, dismissed ids, saved mode options, the
     * location permission flag and the geofencing arrival area. tearDown empties it.
     */
    private val prefs = app.getSharedPreferences("route_search_test", Context.MODE_PRIVATE)

    /**
     * IO work runs on real IO threads, while Dispatchers.Main only advances when a helper idles
     * the main looper.
     */
    private val contexts = object : CoroutineContextProvider {
        override fun getDefault(): CoroutineContext = Dispatchers.IO
        override fun getIO(): CoroutineContext = Dispatchers.IO
        override fun getUI(): CoroutineContext = Dispatchers.Main
    }

    // What this job doesn't reach (analytics, ratings, history, suggestions typed in) accepts every
    // call and answers nothing.
    private inline fun <reified T> quiet(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            when (method.returnType) {
                // The declared return type is compared exactly: a List result gets an empty list,
                // a Flow result gets a flow that completes at once, and anything else gets Unit.
                List::class.java -> emptyList<Any>()
                Flow::class.java -> emptyFlow<Any>()
                else -> Unit
            }
        } as T

    /**
     * Any call, including the toString, equals or hashCode a Java Proxy also routes to its
     * handler, throws IllegalStateException naming the method.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            error("not used: ${method.name}")
        } as T

    /**
     * Int methods return 1, Boolean methods false, String methods an empty string, and the rest
     * null; the same object feeds the permission manager and the option tooltip use case.
     */
    private val appConfig = Proxy.newProxyInstance(AppConfig::class.java.classLoader, arrayOf(AppConfig::class.java)) { _, method, _ ->
        when (method.returnType) {
            Int::class.javaPrimitiveType -> 1
            Boolean::class.javaPrimitiveType -> false
            String::class.java -> ""
            else -> null
        }
    } as AppConfig

    @After
    fun tearDown() {
        server.shutdown()
        // commit() clears synchronously, so no stored value leaks into the next test.
        prefs.edit().clear().commit()
    }

    /**
     * Builds the fine location manager on Robolectric's system LocationManager. One
     * RemoteConfigReader backs both the location and the geofencing remote-config repositories.
     */
    private fun fineLocation(): FineGeoLocationManager {
        val reader = RemoteConfigReader(FirebaseRemoteConfig.getInstance(), Json)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return FineGeoLocationManager(
            PermissionManager(app, appConfig),
            AndroidDeviceLocationProvider(locationManager),
            locationManager,
            LocationRemoteConfigRepository(reader),
            app,
            LocationModule.provideLocationPermissionDefinitelyDenied(prefs),
            GeofencingManager(
                GeofencingModule.provideGeofencingLastArrivalArea(prefs, Json),
                GeofencingRemoteConfigRepository(reader),
                TimeRepository(),
            ),
        )
    }

    /**
     * One holder shared by the search view model and by the line and station options view model of
     * the exclusion test; it is what lets that options screen offer L1 and s9 from the search's
     * filterOptions.
     */
    private val lineStationOptions = RouteLineStationOptionsStateHolderImpl()

    /**
     * Each call builds a new Retrofit and a new view model opened on the given arrival with no
     * departure; the location manager is also new per call and shared as noted below.
     */
    private fun viewModel(arrival: RouteSearchPoint): RouteSearchViewModel {
        val retrofit = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .build()
        // The feedback_tooltip and option_tooltip keys and defaults are the same ones given to the
        // two tooltip use cases below, so the repository and those use cases share one stored
        // value each. The ads configuration fails on any call, and the consent proxy answers false
        // to every call.
        val searchRepository = ItinerarySearchRepositoryImpl(
            retrofit.create(),
            ItinerarySearchDomainConverter(app, ColorProviderImpl()),
            BooleanPreference(prefs, "feedback_tooltip", false),
            IntPreference(prefs, "option_tooltip", 0),
            object : ItinerariesRemoteConfigRepository {
                override suspend fun getFaqUrl() = Result.success("https://example.org/faq")
            },
            StringSetPreference(prefs, "dismissed", null),
            unused<AdsConfigRepository>(),
            DisplayAdsDataSource(app, DisplayMetricsProvider()),
            // no consent to ads: no ad is looked up
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserConsentRepository::class.java)) { _, _, _ -> false }
                as UserConsentRepository,
        )
        // This one instance goes to the availability use case, to the view model, to the search
        // use case and to that use case's device position repository.
        val location = fineLocation()
        // Backed by prefs, which tearDown empties, so each test starts with nothing saved.
        val savedModes = SavedRouteModeOptionsRepositoryImpl(ItinerariesDataModule.provideRouteModeOptions(prefs))
        // Only the arrival is set; the departure comes later from chooseDeparture().
        val route = RouteScreen.RouteSearch.Data(arrivalPoint = arrival)
        return RouteSearchViewModel(
            SavedStateHandle(mapOf("data" to Json.encodeToString(RouteScreen.RouteSearch.Data.serializer(), route))),
            IsLocationAvailableUseCaseImpl(contexts, location),
            object : RefreshTimeFlow() {
                // Emits a single Unit and returns, so the refresh it drives ticks once.
                override suspend fun collectSafely(collector: FlowCollector<Unit>) = collector.emit(Unit)
            },
            // none of these itineraries has a public transport leg: no next departures to look up
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BatchNextStopsPreviewUseCase::class.java)) { _, _, _ ->
                emptyList<Any>()
            } as BatchNextStopsPreviewUseCase,
            RouteSearchNeverDisplayFeedbackTooltipUseCaseImpl(contexts, BooleanPreference(prefs, "feedback_tooltip", false)),
            RouteSearchNeverDisplayOptionTooltipUseCaseImpl(contexts, appConfig, IntPreference(prefs, "option_tooltip", 0)),
            location,
            quiet<GetPoiSuggestionsUseCase>(),
            PoiSuggestionsUiConverter(SuggestionToRouteSearchPointConverter(app)),
            GetItinerarySearchUseCaseImpl(contexts, searchRepository, location, DevicePositionRepository(location)),
            RouteSearchResultUiConverter(app),
            quiet<SaveHistoryPointUseCase>(),
            quiet<DismissEditorialUseCase>(),
            quiet<SetSelectedRoadmapUseCase>(),
            RouteSearchFilterOptionUiConverter(app),
            RouteSearchPointUiConverter(),
            TimeRepository(),
            quiet<RouteTracker>(),
            lineStationOptions,
            GetSavedRouteModeOptionsUseCaseImpl(contexts, savedModes),
            quiet<TriggerRatingUseCase>(),
            AnalyticsModule.provideRouteSearchTracer(FirebasePerformance.getInstance()),
        )
    }

    /**
     * Builds a saved search point. The arrival uses STOP_AREA and the departure ADDRESS; the first
     * test checks that the request sends these by id and by coordinates respectively.
     */
    private fun place(id: String, name: String, type: HistoryPoint.Type, latitude: Double, longitude: Double) = RouteSearchPoint.Saved(
        name = name,
        originId = id,
        historyPointType = type,
        coordinateLatitude = latitude,
        coordinateLongitude = longitude,
    )

    /**
     * Sends the action a tap on a departure suggestion produces: the point is Gare de Lyon as an
     * ADDRESS at 48.84, 2.37, and the tracking event holds only the fields the action requires.
     * With an arrival already set, this is what starts the first search in every test.
     */
    private fun RouteSearchViewModel.chooseDeparture() {
        processAction(
            RouteSearchViewModel.UiAction.OnSuggestionClicked(
                PoiSuggestionInputType.RI_DEPARTURE,
                PoiSuggestionUiModel.PoiSuggestion(
                    id = "a1",
                    icon = IconContent.IconId(android.R.drawable.ic_menu_mylocation),
                    title = TextContent.TextString("Gare de Lyon"),
                    subTitle = null,
                    searchPoint = place("a1", "Gare de Lyon", HistoryPoint.Type.ADDRESS, 48.84, 2.37),
                    suggestionActions = emptyList(),
                    suggestionEvent = RouteTracker.SelectedPoiSuggestionEvent(
                        origin = RouteTracker.SelectedPoiSuggestionEvent.PoiSuggestionOrigin.ROUTE_SEARCH,
                        section = RouteTracker.SelectedPoiSuggestionEvent.PoiSuggestionSection.OTHER,
                        rawSearchInput = "gare",
                        position = 0,
                    ),
                ),
            ),
        )
    }

    // The view model works on the main looper: it is run until the search shows its final result.
    private fun RouteSearchViewModel.completeResult(): ItinerarySearchResultUiModel.Complete {
        var complete: ItinerarySearchResultUiModel.Complete? = null
        // Kept only for the failure message, so a timeout shows the last result seen.
        var last: ItinerarySearchResultUiModel? = null
        // Records every result and keeps the latest Complete one; the loop below exits as soon as
        // one is held.
        val collection = viewModelScope.launch {
            routeSearchState.collect { state ->
                last = state.itinerariesResult
                (state.itinerariesResult as? ItinerarySearchResultUiModel.Complete)?.let { complete = it }
            }
        }
        // Ten seconds of polling: idle() runs main-looper work, and the sleep lets the IO threads
        // read the stream.
        val deadline = System.currentTimeMillis() + 10_000
        while (complete == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        collection.cancel()
        // On timeout, the message carries the last result and server.requestCount, which tells a
        // search never sent from one never completed.
        return checkNotNull(complete) { "the search never completed: $last after ${server.requestCount} request(s)" }
    }

    @Test
    fun `choosing a departure searches from it to the arrival and lists the streamed itineraries`() {
        // The saved mode options load on their own and may change the inputs after the departure
        // is chosen, which searches again: every search gets the same stream.
        server.dispatcher = object : Dispatcher() {
            // Every request, including a second search the saved options may trigger, gets the
            // same event. That event is an event line, one data line with STREAM's newlines turned
            // to spaces because a newline would end that data line, and a blank line that closes
            // the event.
            override fun dispatch(request: RecordedRequest) = MockResponse().setHeader("Content-Type", "text/event-stream")
                .setBody("event: data\ndata: ${STREAM.replace("\n", " ")}\n\n")
        }
        val model = viewModel(arrival = place("sa1", "Châtelet", HistoryPoint.Type.STOP_AREA, 48.86, 2.36))

        model.chooseDeparture()
        // Blocks until a Complete result appears, or fails after ten seconds.
        val result = model.completeResult()

        // takeRequest() returns the earliest recorded request, the one the departure choice sent.
        val request = server.takeRequest()
        assertEquals("/itineraries/stream", request.path)
        // The body also serves as the assertion message below, so a failure shows the whole
        // request.
        val body = request.body.readUtf8()
        // the stop area goes by its id, the address by its coordinates
        assertTrue(body, body.contains("\"sa1\"") && body.contains("48.84"))
        // u1 is STREAM's metadata uuid.
        assertEquals("u1", result.searchId)
        // STREAM holds one itinerary, so exactly one summary row is expected among the results.
        val summary = result.results.filterIsInstance<RouteUiModel.RouteSummaryUiModel>().single()
        // i1 is the id of that only itinerary.
        assertEquals("i1", summary.itineraryId)
        // the departure field now shows the chosen place
        assertEquals(TextContent.TextString("Gare de Lyon"), model.routeSearchState.value.departureSearchField.content)
    }


    // Runs the main looper until the search lists the given itinerary, and returns the request that asked for it.
    private fun RouteSearchViewModel.awaitItinerary(id: String): RecordedRequest {
        // Once true it stays true, so a later state without the itinerary cannot undo the match.
        var found = false
        val collection = viewModelScope.launch {
            routeSearchState.collect { state ->
                found = found || (state.itinerariesResult as? ItinerarySearchResultUiModel.Complete)?.results
                    ?.filterIsInstance<RouteUiModel.RouteSummaryUiModel>()?.any { it.itineraryId == id } == true
            }
        }
        // Same ten-second polling as completeResult(); the assertion after it reports a timeout.
        val deadline = System.currentTimeMillis() + 10_000
        while (!found && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        collection.cancel()
        assertTrue("itinerary $id never listed", found)
        // Drains every request recorded so far: takeRequest with a zero timeout gives null once
        // the queue is empty, and that null ends the sequence. It then returns the last request
        // the dispatcher answered with id. Taking consumes requests, so a later call sees only
        // newer ones; clone() leaves each body unread for the caller, and last() throws if none
        // matches.
        return generateSequence { server.takeRequest(0, java.util.concurrent.TimeUnit.SECONDS) }
            .last { it.body.clone().readUtf8().let { body -> answers[body] == id } }
    }

    // Each search is answered by its own rule; the answer's itinerary is kept by request body.
    private val answers = mutableMapOf<String, String>()

    /**
     * Installs a dispatcher in which rule chooses the itinerary id from each request body. It
     * records body to id in answers and replies with STREAM, i1 renamed to that id; ids listed in
     * accessible also get an IMPAIRED accessibility level.
     */
    private fun answer(accessible: Set<String> = emptySet(), rule: (body: String) -> String) {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Cloned so the recorded body stays unread for awaitItinerary() and the test.
                val body = request.body.clone().readUtf8()
                val id = rule(body)
                // Locked because the dispatcher runs on the server's threads while the test thread
                // looks answers up.
                synchronized(answers) { answers[body] = id }
                // replace("i1", id) renames every occurrence, so with i2 the section entry, the
                // tag link and the tracking id tr-i1 all follow. The accessibility level goes
                // right after the itinerary's modes field, the only place that text occurs in
                // STREAM.
                return MockResponse().setHeader("Content-Type", "text/event-stream")
                    .setBody("event: data\ndata: ${STREAM.replace("i1", id).replace("\n", " ").let {
                        if (id in accessible) it.replace("\"modes\": \"metro\",", "\"modes\": \"metro\", \"accessibilityLevel\": \"IMPAIRED\",") else it
                    }}\n\n")
            }
        }
    }

    /**
     * False both for a missing key, where the lookup gives null, and for an explicit JSON null.
     */
    private fun JsonElement?.isSet() = this != null && this !is JsonNull

    /**
     * Polls for up to ten seconds like the helpers above but never fails by itself, so callers
     * assert afterwards.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun `arriving by a time picked in the time options searches again for that arrival`() {
        // A body with an arrival time set is answered with i2; any other body gets i1.
        answer { body -> if (Json.parseToJsonElement(body).jsonObject["arrivalDateTime"].isSet()) "i2" else "i1" }
        val model = viewModel(arrival = place("sa1", "Châtelet", HistoryPoint.Type.STOP_AREA, 48.86, 2.36))
        model.chooseDeparture()
        // This also drains the first search's requests, so the next awaitItinerary() sees only
        // requests sent after the time change.
        model.awaitItinerary("i1")

        // the time options, opened on an immediate departure: arrive by tomorrow 09:27, confirmed
        val options = RouteTimeOptionsViewModel(
            SavedStateHandle(mapOf("data" to Json.encodeToString(RouteScreen.TimeOptions.Data.serializer(),
                RouteScreen.TimeOptions.Data(RouteTimeOption.ImmediateDeparture)))),
            quiet<RouteTracker>(),
        )
        // Set by the events collector when the options view model emits its selection.
        var chosen: RouteTimeOption? = null
        // Keeps the options state collected; idleUntil then waits for its value to be non-null
        // before any action is sent.
        val watch = options.viewModelScope.launch { options.routeTimeOptionsState.collect {} }
        val events = options.viewModelScope.launch {
            options.uiEvent.collect { (it as? RouteTimeOptionsViewModel.UiEvent.OnTimeOptionSelected)?.let { e -> chosen = e.timeOption } }
        }
        idleUntil { options.routeTimeOptionsState.value != null }
        // Tomorrow at 09:27 local time, built from the date now() returns.
        val arrival = now().date.plusDays(days = 1).atTime(hour = 9, minute = 27)
        // Sent in this order: arrival mode, then the date and time, then validation.
        options.processAction(RouteTimeOptionsViewModel.UiAction.OnModeChange(RouteTimeOptionMode.ARRIVAL))
        options.processAction(RouteTimeOptionsViewModel.UiAction.OnDateTimeChange(arrival))
        options.processAction(RouteTimeOptionsViewModel.UiAction.OnValidateClick)
        idleUntil { chosen != null }
        watch.cancel()
        events.cancel()
        // The picked option comes back as DeferredArrival holding the same date and time.
        assertEquals(RouteTimeOption.DeferredArrival(arrival), chosen)

        // Handing the option to the search view model starts a new search, answered with i2
        // because its body now has an arrival time.
        model.processAction(RouteSearchViewModel.UiAction.OnTimeOptionSelected(chosen!!))
        val body = Json.parseToJsonElement(model.awaitItinerary("i2").body.readUtf8()).jsonObject
        // The request carries an instant; the local 09:27 is read in the system time zone, so in a
        // zone at UTC+1 it is expected as 08:27Z.
        assertEquals(arrival.toJavaLocalDateTime().atZone(ZoneId.systemDefault()).toInstant(),
            java.time.Instant.parse(body.getValue("arrivalDateTime").jsonPrimitive.content))
        // Arriving by a time leaves the departure time absent or null.
        assertFalse(body.toString(), body["departureDateTime"].isSet())
    }

    @Test
    fun `a line and a station left out in the options search again without them`() {
        // A body naming L1 in quotes, as the exclusion list does, is answered with i2; the first
        // search's body has no such value.
        answer { body -> if ("\"L1\"" in body) "i2" else "i1" }
        val model = viewModel(arrival = place("sa1", "Châtelet", HistoryPoint.Type.STOP_AREA, 48.86, 2.36))
        model.chooseDeparture()
        model.awaitItinerary("i1")

        // the lines and stations of the results, as the options screen shows them: metro 1 and Bastille unticked
        val options = RouteLineStationOptionsViewModel(lineStationOptions, quiet<RouteTracker>())
        // Overwritten by every event, so only a NavigateToRouteSearch leaves it non-null.
        var chosen: RouteLineStationOptionsViewModel.UiEvent.NavigateToRouteSearch? = null
        val events = options.viewModelScope.launch {
            options.uiEvent.collect { chosen = it as? RouteLineStationOptionsViewModel.UiEvent.NavigateToRouteSearch }
        }
        // Runs the looper once so the collector is active before the actions are sent.
        shadowOf(Looper.getMainLooper()).idle()
        // L1 and s9 are the line and the station that STREAM's filterOptions offers.
        options.processAction(RouteLineStationOptionsViewModel.UiAction.OnCheckedChange("L1", RouteLineStationOptionsViewModel.TypeId.LINE))
        options.processAction(RouteLineStationOptionsViewModel.UiAction.OnCheckedChange("s9", RouteLineStationOptionsViewModel.TypeId.STATION))
        options.processAction(RouteLineStationOptionsViewModel.UiAction.OnValidateClick)
        idleUntil { chosen != null }
        events.cancel()

        // Passes on the options the confirmation carried, which makes the search view model search
        // again.
        model.processAction(RouteSearchViewModel.UiAction.OnLineStationExcluded(chosen!!.lineStationOptions))
        val body = Json.parseToJsonElement(model.awaitItinerary("i2").body.readUtf8()).jsonObject
        // The excluded ids travel as JSON string arrays.
        assertEquals("[\"L1\"]", body.getValue("excludedLinesIds").toString())
        assertEquals("[\"s9\"]", body.getValue("excludedStationsIds").toString())
    }

    @Test
    fun `the reduced-mobility option searches again for step-free itineraries and shows them accessible`() {
        // getValue() throws if a body lacks withReducedMobility, so every search body is expected
        // to carry it. true gets i2, which is also listed in accessible.
        answer(accessible = setOf("i2")) { body -> if (Json.parseToJsonElement(body).jsonObject.getValue("withReducedMobility").jsonPrimitive.boolean) "i2" else "i1" }
        val model = viewModel(arrival = place("sa1", "Châtelet", HistoryPoint.Type.STOP_AREA, 48.86, 2.36))
        model.chooseDeparture()
        model.awaitItinerary("i1")

        // Sends the default mode options with only the accessibility option switched on.
        model.processAction(RouteSearchViewModel.UiAction.OnModeFiltersSelected(
            RouteModeOption.DEFAULT_OPTIONS.map { if (it is RouteModeOption.AccessibilityOption) it.copy(selected = true) else it }))
        model.awaitItinerary("i2")
        // Read from value after i2 was listed; the Complete result is expected to still be there.
        val summary = (model.routeSearchState.value.itinerariesResult as ItinerarySearchResultUiModel.Complete).results
            .filterIsInstance<RouteUiModel.RouteSummaryUiModel>().single()
        // i2's answer differs from i1's only by its id and its IMPAIRED accessibility level, so
        // this flag follows that field.
        assertTrue(summary.toString(), summary.details.isAccessible)
    }

    @Test
    fun `a shared scooter's itinerary opens that vehicle's information with its way`() {
        // Every request gets SCOOTER_STREAM as one event, framed as in the first test.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setHeader("Content-Type", "text/event-stream")
                .setBody("event: data\ndata: ${SCOOTER_STREAM.replace("\n", " ")}\n\n")
        }
        val model = viewModel(arrival = place("sa1", "Châtelet", HistoryPoint.Type.STOP_AREA, 48.86, 2.36))
        model.chooseDeparture()
        // Waits for the result so that m1 is listed before it is selected.
        model.completeResult()
        var opened: RouteSearchViewModel.UiEvent.NavigateToMicromobility? = null
        // Keeps only the micromobility navigation event.
        val events = model.viewModelScope.launch {
            model.uiEvent.collect { (it as? RouteSearchViewModel.UiEvent.NavigateToMicromobility)?.let { e -> opened = e } }
        }
        // Lets the collector start before the itinerary is tapped.
        shadowOf(Looper.getMainLooper()).idle()

        // the results list's tap on the itinerary (its tracking event plays no part in a booking)
        model.processAction(RouteSearchViewModel.UiAction.OnItinerarySelected("m1", object : RouteTracker.ItinerarySelectionEvent {}))
        idleUntil { opened != null }
        events.cancel()

        // Fails with this message when no navigation event arrived within ten seconds.
        val booking = checkNotNull(opened) { "no micromobility information opened" }
        // Provider p1, external id ext-9, the coordinates, battery 80 and the vehicle type come
        // from the MICROMOBILITY_POINT step, while offer-9 comes from the KICKSCOOTER_SEGMENT
        // step.
        assertEquals(MicromobilityInformationExtras("p1", "ext-9", LatLng(48.845, 2.371), 80, "KICKSCOOTER", "offer-9"), booking.extra)
        with(booking.itineraryFlowExtra) {
            // Origin and destination addresses are the names of the pick-up point and of the
            // parking zone point.
            assertEquals("Rue de Lyon" to "Quai de la Rapée", origin.address to destination.address)
            // 1.2 km is the segment's lengthInKilometers, and 6 minutes is its 360 seconds divided
            // by 60.
            assertEquals(MicromobilityOriginFlowExtra.FromItineraryFlow.DistanceExtra(1.2, "km") to 6L, distance to durationInMinutes)
        }
    }

    private companion object {
        /**
         * One BOOKING itinerary m1 made of a pick-up point, a scooter segment and a parking zone
         * point, with its provider p1 listed under providers.
         */
        const val SCOOTER_STREAM =
            """{"metadata": {"sections": [{"id": "s1", "itinerariesIds": ["m1"]}], "uuid": "u2", "trackingId": "kickscooter",
              "travelDurations": "6", "tags": []},
            "itineraries": [{"id": "m1", "modes": "kickscooter", "departureDateTime": "2026-12-14T10:00:00Z",
              "arrivalDateTime": "2026-12-14T10:06:00Z", "durationInSeconds": 360, "caloricExpenditure": 0.0,
              "trackingId": "tr-m1", "detailAction": "BOOKING", "steps": [
              {"stepType": "MICROMOBILITY_POINT", "coordinates": {"latitude": 48.845, "longitude": 2.371}, "accessibilityLevel": "UNKNOWN",
               "name": {"displayName": "Rue de Lyon", "accessibilityName": "Rue de Lyon"}, "batteryPercentage": 80, "currentRangeInKm": 12.5,
               "providerId": "p1", "externalProviderId": "ext-9", "dateTime": "2026-12-14T10:00:00Z", "vehicleType": "KICKSCOOTER"},
              {"stepType": "KICKSCOOTER_SEGMENT", "departureDateTime": "2026-12-14T10:00:00Z", "arrivalDateTime": "2026-12-14T10:06:00Z",
               "polyline": {"value": "_p~iF~ps|U_ulLnnqC"}, "durationInSeconds": 360, "providerId": "p1", "lengthInKilometers": 1.2,
               "offerReference": "offer-9"},
              {"stepType": "MICROMOBILITY_PARKING_ZONE_POINT", "coordinates": {"latitude": 48.85, "longitude": 2.365}, "accessibilityLevel": "UNKNOWN",
               "name": {"displayName": "Quai de la Rapée", "accessibilityName": "Quai de la Rapée"}, "dateTime": "2026-12-14T10:06:00Z",
               "providerId": "p1"}]}],
            "providers": [{"id": "p1", "name": "Trottinea", "color": "#00AA55", "assets": {
              "logo": {"svg": "l.svg", "png": "l.png", "name": "l"}, "icon": {"svg": "i.svg", "png": "i.png", "name": "i"},
              "pictoSausage": {"svg": "s.svg", "png": "s.png", "name": "s"}}}],
            "lines": [], "tags": [],
            "filterOptions": {"availableLinesForFilters": [], "availableStationsForFilters": [], "maxLinesAndStationsFilters": 3}}"""

        /**
         * Linked to i1 by the metadata's tags entry with id t1.
         */
        const val TAG1 = """{"id": "t1", "labels": {"displayName": "Rapide", "accessibilityName": "Rapide"},
            "backgroundColor": "#00FF00", "textColor": "#000000"}"""

        /**
         * The itinerary i1: an address point at the departure's coordinates, then a hub at
         * Châtelet on line L1. Its modes field is the text answer() matches to add an
         * accessibility level.
         */
        const val ITINERARY =
            """{"id": "i1", "modes": "metro", "departureDateTime": "2026-12-14T10:00:00Z", "arrivalDateTime": "2026-12-14T10:20:00Z",
            "durationInSeconds": 1200, "caloricExpenditure": 12.0, "trackingId": "tr-i1", "detailAction": "ROADMAP",
            "steps": [
              {"stepType": "ADDRESS_POINT", "coordinates": {"latitude": 48.84, "longitude": 2.37}, "accessibilityLevel": "UNKNOWN",
               "pictoType": "pin", "dateTime": "2026-12-14T10:00:00Z"},
              {"stepType": "HUB_POINT", "coordinates": {"latitude": 48.86, "longitude": 2.36}, "accessibilityLevel": "IMPAIRED",
               "name": {"displayName": "Châtelet", "accessibilityName": "Châtelet"}, "durationInSeconds": 120,
               "dateTime": "2026-12-14T10:10:00Z", "departureLineId": "L1", "arrivalLineId": "L1"}]}"""

        /**
         * Cross-referenced by id: the section and the tag both name i1, lines defines the L1 used
         * by the hub step, and filterOptions offers L1 and the station s9 that the exclusion test
         * unticks.
         */
        const val STREAM =
            """{"metadata": {"sections": [{"id": "s1", "itinerariesIds": ["i1"]}], "uuid": "u1", "trackingId": "metro",
              "travelDurations": "20", "tags": [{"id": "t1", "itineraryId": "i1"}]},
            "itineraries": [$ITINERARY],
            "providers": [],
            "lines": [{"id": "L1", "displayNamesByWay": ["Nord"], "displayCode": "1", "businessMode": "METRO",
              "color": {"background": "#0000FF"}, "facilities": {"hasAirConditioning": true},
              "labels": {"displayName": "Métro 1", "accessibilityName": "Métro 1"}}],
            "tags": [$TAG1],
            "filterOptions": {"availableLinesForFilters": ["L1"], "availableStationsForFilters": [{"id": "s9", "name": {"displayName": "Bastille", "accessibilityName": "Bastille"}}],
              "maxLinesAndStationsFilters": 3}}"""
    }
}
