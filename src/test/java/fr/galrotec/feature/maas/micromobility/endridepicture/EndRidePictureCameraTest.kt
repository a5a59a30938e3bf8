/*
 * Drives EndRidePictureHomeViewModel through three steps: permission granted, camera, picture
 * accepted. It runs under Robolectric with the real use cases and repository, which talk to a
 * MockWebServer. The upload address is seeded into MaasDataLocalRepositoryImpl before the view
 * model exists. The first UI event carries the content URI, and the test writes a JPEG into it
 * through the content resolver, as a camera app would. Accepting the picture then sends the PUT.
 * Events are collected into a list on an unconfined coroutine, and the test polls the main looper
 * until the expected count arrives.
 */
package fr.galrotec.feature.maas.micromobility.endridepicture

import android.app.Application
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.feature.maas.micromobility.endridepicture.tracker.MicromobilityEndRidePictureTracker
import fr.galrotec.feature.maas.micromobility.endridepicture.ui.home.EndRidePictureHomeViewModel
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.BatchUserWrapper
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.android.AppConfig
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.maas.data.common.repository.MaasDataLocalRepositoryImpl
import fr.galrotec.library.maas.data.localdata.interactor.impl.GetLocalOrderDataUseCaseImpl
import fr.galrotec.library.maas.data.micromobility.endridepicture.data.datasource.MicromobilityEndPictureDataSource
import fr.galrotec.library.maas.data.micromobility.endridepicture.data.datasource.MicromobilityEndReasonPictureDataSource
import fr.galrotec.library.maas.data.micromobility.endridepicture.data.repository.MicromobilityEndPictureRepositoryImpl
import fr.galrotec.library.maas.data.micromobility.endridepicture.domain.usecase.GetTempEndPictureUriUseCaseImpl
import fr.galrotec.library.maas.data.micromobility.endridepicture.domain.usecase.UploadEndPictureUseCaseImpl
import java.io.File
import java.lang.reflect.Proxy
import java.nio.file.Files
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.create

/**
 * Parking photo at the end of a ride: the camera app writes its picture where the screen asked (the app's file
 * provider), and the accepted picture is uploaded to the order's upload address; the flow then ends.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the phone's image decoder reads the picture
class EndRidePictureCameraTest {

    /**
     * A single empty response with the default status is queued for the upload.
     */
    private val server = MockWebServer()

    /**
     * Every context is Unconfined, so use-case work runs on the thread that starts it instead of
     * on a pool.
     */
    private val contexts = object : CoroutineContextProvider {
        override fun getDefault(): CoroutineContext = Dispatchers.Unconfined
        override fun getIO(): CoroutineContext = Dispatchers.Unconfined
        override fun getUI(): CoroutineContext = Dispatchers.Unconfined
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * Polls for up to 5 seconds, sleeping 20 ms and draining the main looper each round, because
     * Robolectric runs posted main-thread work only when the looper is idled. At the deadline it
     * returns without failing, and the cast or assertion that follows reports the problem.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun `the camera's picture is uploaded to the order's address and the flow ends`() {
        server.enqueue(MockResponse())
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Registers the FileProvider with Robolectric, so the content URI handed out for the
        // picture can be opened for writing.
        Robolectric.buildContentProvider(FileProvider::class.java).create()
        val retrofit = Retrofit.Builder().baseUrl(server.url("/"))
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(ApiResultCallAdapterFactory()).build()
        // The PUT goes to the address stored here, so the path of this server URL is the one the
        // assertion expects.
        val local = MaasDataLocalRepositoryImpl().apply {
            setEndOfRidePictureUploadUrl(server.url("/micromobility/parking-photos/o1").toString())
        }
        // A dynamic proxy implements AppConfig. getApplicationId returns the package name and
        // every other method returns null; an AppConfig method with a primitive return type would
        // throw on that null.
        val appConfig = Proxy.newProxyInstance(AppConfig::class.java.classLoader, arrayOf(AppConfig::class.java)) { _, m, _ ->
            if (m.name == "getApplicationId") context.packageName else null
        } as AppConfig
        val repository = MicromobilityEndPictureRepositoryImpl(
            context, MicromobilityEndPictureDataSource(retrofit.create()), MicromobilityEndReasonPictureDataSource(retrofit.create()),
        )
        val model = EndRidePictureHomeViewModel(
            GetTempEndPictureUriUseCaseImpl(context, appConfig, contexts),
            UploadEndPictureUseCaseImpl(local, repository, contexts),
            GetLocalOrderDataUseCaseImpl(local),
            MicromobilityEndRidePictureTracker(AnalyticsManager(FirebaseAnalytics.getInstance(context), BatchUserWrapper(context))),
        )
        // Events are kept in emission order: index 0 must be LaunchCamera and index 1 must be
        // Exit.
        val events = mutableListOf<EndRidePictureHomeViewModel.UiEvent>()
        // The Unconfined collector subscribes at once on this thread, so the events emitted after
        // the intents below are not missed.
        GlobalScope.launch(Dispatchers.Unconfined) { model.uiEvent.collect { events += it } }

        // Granting the permission is what makes the view model emit LaunchCamera with the target
        // URI.
        model.sendIntent(EndRidePictureHomeViewModel.UiAction.PermissionGranted)
        idleUntil { events.isNotEmpty() }
        val camera = events.first() as EndRidePictureHomeViewModel.UiEvent.LaunchCamera
        // The stub JPEG is read relative to the working directory and copied into the URI. The
        // native graphics mode lets the picture actually be decoded later.
        context.contentResolver.openOutputStream(camera.uri)!!.use { Files.copy(File("stubs/gallery/photo.jpg").toPath(), it) }
        model.sendIntent(EndRidePictureHomeViewModel.UiAction.UserAcceptImage)
        // The second event is expected to come after the upload.
        idleUntil { events.size == 2 }

        // Waits at most 5 seconds; takeRequest then returns null, and the !! fails the test.
        val upload = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("PUT /micromobility/parking-photos/o1", "${upload.method} ${upload.path}")
        // A non-empty body shows that the picture's bytes were sent.
        assertTrue(upload.bodySize > 0)
        assertEquals(EndRidePictureHomeViewModel.UiEvent.Exit, events[1])
    }
}
