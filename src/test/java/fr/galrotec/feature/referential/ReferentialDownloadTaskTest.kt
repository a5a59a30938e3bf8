/*
 * Runs ReferentialDownloadTask twice against a MockWebServer that serves the version info, a
 * changelog and a zip holding version 2. The /info answer reads minVersion on each request, so
 * raising it between the runs turns version 2 from optional into mandatory. task() builds a new
 * task each time, over an installed version preference that defaults to 1.
 */
package fr.galrotec.feature.referential

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.perf.FirebasePerformance
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.feature.referential.model.ReferentialDownloadResult
import fr.galrotec.feature.referential.repository.MapixRepository
import fr.galrotec.feature.referential.service.ReferentialDownloadTask
import fr.galrotec.library.analytics.util.Tracer
import fr.galrotec.library.api.mapix.MapixEnvConfig
import fr.galrotec.library.api.mapix.MapixResponseBuilder
import fr.galrotec.library.api.mapix.MapixWS
import fr.galrotec.library.core.api.call.ApiCallAdapterFactory
import fr.galrotec.library.core.prefs.IntPreference
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The referential download job's task: a served version newer than the installed one is downloaded
 * into the cache folder; when the server makes it mandatory (its minimum version is above the
 * installed one), the task asks for a forced update with the server's changelog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReferentialDownloadTaskTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = MockWebServer()
    /**
     * The minimum mandatory version, read by the dispatcher on each /info request.
     */
    private var minVersion = 1

    /**
     * A zip built once, with a single 64-byte entry named ref.2.db.
     */
    private val zip = ByteArrayOutputStream().also { bytes ->
        ZipOutputStream(bytes).use { it.putNextEntry(ZipEntry("ref.2.db")); it.write(ByteArray(64) { 1 }) }
    }.toByteArray()

    init {
        server.dispatcher = object : Dispatcher() {
            // Answers by exact path. The info body points at the zip through the server's own URL.
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/info" -> MockResponse().setBody(
                    """{"url": "${server.url("/ref.2.zip")}", "version": 2, "minmandatoryversion": $minVersion}"""
                )
                "/changelog" -> MockResponse().setBody("""[{"version": 2, "msg": "Nouvelles données du réseau"}]""")
                "/ref.2.zip" -> MockResponse().setBody(Buffer().write(zip))
                else -> MockResponse().setResponseCode(404)
            }
        }
    }

    /**
     * The download target, a databases folder in the cache directory.
     */
    private val downloadDir = File(app.cacheDir, "databases")

    private fun task(): ReferentialDownloadTask {
        val mapixWS = retrofit2.Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(ApiCallAdapterFactory(MapixResponseBuilder()))
            .build()
            .create(MapixWS::class.java)
        // The info, changelog and base URLs all point at the mock server.
        val env = object : MapixEnvConfig {
            override val mapixBaseUrl = server.url("/").toString()
            override val mapixInfoUrl = server.url("/info").toString()
            override val mapixChangelogUrl = server.url("/changelog").toString()
            override val proxyMapixBaseUrl = server.url("/").toString()
        }
        // The installed version, 1 unless set, below the served version 2.
        val installed = IntPreference(app.getSharedPreferences("prefs", Context.MODE_PRIVATE), "referential_version", 1)
        return ReferentialDownloadTask(
            MapixRepository(mapixWS, env),
            installed,
            downloadDir,
            Tracer(FirebasePerformance.getInstance(), "referential_download"),
        )
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun aNewerOptionalVersionIsDownloadedAndAMandatoryOneAsksForAForcedUpdateWithItsChangelog() {
        // With minVersion 1, not above the installed 1, the newer version is optional and is only
        // downloaded.
        assertEquals(ReferentialDownloadResult.Downloaded, task().call())
        assertTrue(File(downloadDir, "ref.2.db").length() > 0)

        // Deleting the file lets the final check prove that the second run wrote it again.
        File(downloadDir, "ref.2.db").delete()
        minVersion = 2
        val result = task().call()

        // minVersion 2 is above the installed 1, so the task asks for a forced update and carries
        // the changelog text served for version 2.
        assertEquals(ReferentialDownloadResult.ForceUpdate(changelog = "Nouvelles données du réseau"), result)
        assertTrue(File(downloadDir, "ref.2.db").exists())
    }
}
