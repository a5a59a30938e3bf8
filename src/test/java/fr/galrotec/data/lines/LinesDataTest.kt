/*
 * Checks two lines repositories. LinesWithAlertingRepositoryImpl fetches lines through a Retrofit
 * StructureGetLinesApi pointed at MockWebServer and maps one line with its colours and labels.
 * LastSelectedLinesRepositoryImpl keeps recent ids in a string preference, and the test feeds it a
 * sequence of ids and reads back the kept list. Robolectric supplies the context, the shared
 * preferences and the Color constants.
 */
package fr.galrotec.data.lines

import android.app.Application
import android.content.Context
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.data.lines.repositories.LastSelectedLinesRepositoryImpl
import fr.galrotec.data.lines.repositories.LinesWithAlertingRepositoryImpl
import fr.galrotec.library.api.bff.generated.apis.StructureGetLinesApi
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.core.domain.models.BusinessMode
import fr.galrotec.library.core.prefs.StringPreference
import fr.galrotec.library.design.manager.ColorProviderImpl
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.create

/**
 * Lines read from the BFF and the last selected lines kept in preferences.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LinesDataTest {

    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun `an alertable line is fetched with the alerting filter and mapped with its colours`() = runBlocking {
        // The body is a JSON array with one line and no font colour.
        server.enqueue(
            MockResponse().setBody(
                """[{"id": "L1", "displayNamesByWay": ["Nord", "Sud"], "displayCode": "4", "businessMode": "METRO",
                    "color": {"background": "#FF0000"}, "labels": {"displayName": "Ligne 4", "accessibilityName": "Métro 4"},
                    "replacedLineId": "L0"}]""",
            ),
        )
        // Same decoder and call adapter as the other BFF tests, so unknown keys are skipped.
        val api = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .build()
            .create<StructureGetLinesApi>()

        // getOrThrow turns a failed call into an exception that fails the test.
        val line = LinesWithAlertingRepositoryImpl(api, ColorProviderImpl()).getLineById("L1").getOrThrow()

        // The request carries the alerting filter but no line id, so L1 is picked from the
        // returned list.
        assertEquals("/lines?withAlertingOnly=true", server.takeRequest().path)
        assertEquals("4", line.lineCode)
        assertEquals(BusinessMode.METRO, line.mode)
        // Directions keep the order of displayNamesByWay.
        assertEquals(listOf("Nord", "Sud"), line.directions)
        assertEquals("Métro 4", line.lineNameLabels.accessibilityName)
        // Background #FF0000 parses to Color.RED.
        assertEquals(Color.RED, line.backgroundColor)
        // no font colour sent: white; a replaced line id marks a replacement line
        assertEquals(Color.WHITE, line.fontColor)
        assertTrue(line.isReplacementLine)
    }

    @Test
    fun `the last selected lines keep the three newest first, without duplicates or blank ids`() {
        val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("lines", Context.MODE_PRIVATE)
        // The preference starts empty (null default), so the list builds up only from the calls
        // below.
        val repository = LastSelectedLinesRepositoryImpl(StringPreference(prefs, "last_lines", null))

        // Trace: A; B A; C B A; " B " trimmed to B and moved to the front, giving B C A; the blank
        // id is ignored; D is added and A falls beyond three, giving D B C.
        listOf("A", "B", "C", " B ", "  ", "D").forEach(repository::saveSelectedLineId)

        assertEquals(listOf("D", "B", "C"), repository.lastSelectedLineIds)
    }
}
