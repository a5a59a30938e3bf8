/*
 * Builds the line disruptions view model by hand, with real use cases, repositories and mappers on
 * a Retrofit pointed at a MockWebServer, and shows its screen with setContent in a bare
 * ComponentActivity. The server holds one queued answer: line L1, with no situations and a
 * twitterUrl. The test waits for the "Voir sur X" text in the semantics tree, runs the nearest
 * click action above it, then reads the activity Robolectric saw started and the tracker calls a
 * proxy recorded.
 */
package fr.galrotec.feature.traffic.ui

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import androidx.lifecycle.SavedStateHandle
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.data.geospatial.repository.EditorialConfigRepositoryImpl
import fr.galrotec.data.geospatial.usecases.DismissEditorialUseCaseImpl
import fr.galrotec.data.traffic.repositories.TrafficLineSituationsMapper
import fr.galrotec.data.traffic.repositories.TrafficLineSituationsRepositoryImpl
import fr.galrotec.data.traffic.usecases.GetTrafficLineSituationDetailsUseCaseImpl
import fr.galrotec.domain.traffic.analytics.TrafficTracker
import fr.galrotec.feature.traffic.mappers.LineSituationDetailsMapper
import fr.galrotec.feature.traffic.viewmodel.TrafficLineSituationDetailsViewModel
import fr.galrotec.feature.transit.converters.DisruptionsDetailsMapper
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.core.prefs.StringSetPreference
import fr.galrotec.library.design.manager.ColorProviderImpl
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.create

/**
 * A line's disruptions screen shows the line's social feed link the BFF gives ("Voir sur X"); tapping it opens the
 * feed in the browser and tracks the tap.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrafficLineSocialFeedTest {

    /**
     * JUnit builds the class anew for each test, so each test gets its own server, controller and
     * record list.
     */
    private val server = MockWebServer()
    private val controller: ActivityController<ComponentActivity> = Robolectric.buildActivity(ComponentActivity::class.java)
    /**
     * Names of the TrafficTracker methods called, in call order, filled by the proxy built in
     * model.
     */
    private val tracked = mutableListOf<String>()

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        server.shutdown()
        // Compose's main dispatcher posts to the main looper; what is still queued when the test ends must run now, or
        // it waits forever for a message the next test's looper no longer holds.
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks()
    }

    @Test
    fun `the line's social feed button opens the feed`() {
        server.enqueue(
            MockResponse().setBody(
                """{"line": {"id": "L1", "displayNamesByWay": [], "displayCode": "A", "businessMode": "RER", "color": {},
                    "labels": {"displayName": "RER A", "accessibilityName": "RER A"}},
                    "isAlertable": false, "situations": [], "twitterUrl": "https://x.example/RER_A"}""",
            ),
        )
        val activity = controller.setup().get()
        // The activity is the context the view model uses for its preferences and its disruptions
        // mapper; the two other callbacks do nothing here.
        activity.setContent { TrafficLineSituationDetailsScreen(setOnActionClick = {}, navigateToCreateAlert = {}, model = model(activity)) }

        val button = await { compose(activity.window.decorView)?.semanticsOwner?.unmergedRootSemanticsNode?.find("Voir sur X") }
        // The text node itself need not carry the click: the walk goes from it up through its
        // parents and runs the first OnClick found, failing if none of them has one.
        generateSequence(button) { it.parent }.firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick) }.action!!.invoke()
        // Runs what the click posted to the main thread before the started activity is read.
        ShadowLooper.idleMainLooper()

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse("https://x.example/RER_A"), opened.data)
        // Only tracker calls whose names contain "XAccount" are compared, so other tracking does
        // not matter; exactly one such call must have happened.
        assertEquals(listOf("trackTrafficEventXAccount"), tracked.filter { it.contains("XAccount") })
    }

    private fun model(context: Context): TrafficLineSituationDetailsViewModel {
        // Every dispatcher is Unconfined, so coroutines start on the thread that launches them
        // instead of moving to other pools.
        val contexts = object : CoroutineContextProvider {
            override fun getDefault() = Dispatchers.Unconfined
            override fun getIO() = Dispatchers.Unconfined
            override fun getUI() = Dispatchers.Unconfined
        }
        val retrofit = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .build()
        // One string set, under the key "dismissed" in the "traffic" shared preferences, is handed
        // to both the situations mapper and the editorial repository.
        val dismissed = StringSetPreference(context.getSharedPreferences("traffic", Context.MODE_PRIVATE), "dismissed", null)
        // A dynamic proxy answers every TrafficTracker method: it records the method's name and
        // returns null.
        val tracker = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TrafficTracker::class.java)) { _, method, _ ->
            tracked += method.name
            null
        } as TrafficTracker
        return TrafficLineSituationDetailsViewModel(
            SavedStateHandle(mapOf("lineId" to "L1")),
            tracker,
            GetTrafficLineSituationDetailsUseCaseImpl(
                contexts,
                TrafficLineSituationsRepositoryImpl(TrafficLineSituationsMapper(ColorProviderImpl(), dismissed), retrofit.create(), retrofit.create()),
            ),
            DismissEditorialUseCaseImpl(contexts, EditorialConfigRepositoryImpl(contexts, Json, dismissed)),
            LineSituationDetailsMapper(DisruptionsDetailsMapper(context)),
        )
    }

    /**
     * Polls for up to ten seconds: each round idles the main looper and returns the first non-null
     * value of get; past the deadline it fails with an IllegalStateException, otherwise it sleeps
     * 20 ms.
     */
    private fun <T : Any> await(get: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            ShadowLooper.idleMainLooper()
            get()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "the social feed button did not show" }
            Thread.sleep(20)
        }
    }

    /**
     * Depth-first search of the view tree for the first view that is a ViewRootForTest; null while
     * none is attached.
     */
    private fun compose(view: View): ViewRootForTest? =
        view as? ViewRootForTest ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull { compose(it) }

    /**
     * Depth-first: the node itself when one of its Text values equals text exactly, else the first
     * match among its children, else null.
     */
    private fun SemanticsNode.find(text: String): SemanticsNode? =
        takeIf { config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
            ?: children.firstNotNullOfOrNull { it.find(text) }
}
