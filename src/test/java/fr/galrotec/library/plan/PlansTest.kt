/*
 * Runs the map listing and download path end to end against a local HTTP server. Retrofit clients
 * built on a MockWebServer feed PlanRepositoryImpl, which also holds a file cache and an in-memory
 * Room DAO, and the listing and download use cases are called on top of that repository. The
 * coroutine provider returns Dispatchers.Unconfined, so the use cases run inline inside
 * runBlocking. MockWebServer answers requests in the order responses were enqueued, so each test
 * enqueues them in the order the repository asks. The offline test depends on the downloads made
 * earlier in the same test having been recorded through the shared repository.
 */
package fr.galrotec.library.plan

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.app.android.common.persistence.db.UserDatabase
import fr.galrotec.domain.plan.models.PlanDescriptor
import fr.galrotec.library.api.bff.generated.apis.AssetsGetMapsApi
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.core.repository.FileCache
import fr.galrotec.app.android.common.persistence.db.JsonConverters
import fr.galrotec.library.plan.data.datasources.PlanFileApi
import fr.galrotec.library.plan.data.repositories.PlanRepositoryImpl
import fr.galrotec.library.plan.data.usecases.GetPlanFileUseCaseImpl
import fr.galrotec.library.plan.data.usecases.GetPlansDescriptorsUseCaseImpl
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.create

/**
 * The network maps: listed from the BFF, downloaded as PDF once, and still listed offline from
 * the maps downloaded before.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PlansTest {

    private val server = MockWebServer()

    /**
     * All three contexts are Unconfined, so a context switch inside a use case stays on the test
     * thread and the enqueued responses are consumed in a predictable order.
     */
    private val contexts = object : CoroutineContextProvider {
        override fun getDefault(): CoroutineContext = Dispatchers.Unconfined
        override fun getIO(): CoroutineContext = Dispatchers.Unconfined
        override fun getUI(): CoroutineContext = Dispatchers.Unconfined
    }

    /**
     * An in-memory database starts empty for each test instance. allowMainThreadQueries lets the
     * DAO run on the test thread, and JsonConverters is supplied as an instance built on the
     * default Json.
     */
    private val database = Room.inMemoryDatabaseBuilder(
        ApplicationProvider.getApplicationContext(),
        UserDatabase::class.java,
    ).addTypeConverter(JsonConverters(Json)).allowMainThreadQueries().build()

    /**
     * The base URL is the mock server root, so API paths such as /maps reach its queue.
     * ignoreUnknownKeys lets response fields the models don't declare pass, and
     * ApiResultCallAdapterFactory adapts the API calls to the result type the repository expects.
     */
    private val retrofit = Retrofit.Builder()
        .baseUrl(server.url("/"))
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .addCallAdapterFactory(ApiResultCallAdapterFactory())
        .build()

    /**
     * A single repository backs both use cases, so the descriptors recorded by the downloads are
     * the ones the offline listing reads back.
     */
    private val repository = PlanRepositoryImpl(
        retrofit.create<PlanFileApi>(),
        FileCache(ApplicationProvider.getApplicationContext()),
        retrofit.create<AssetsGetMapsApi>(),
        database.cachedGeneralPlanDescriptorDao(),
    )

    @After
    fun tearDown() {
        database.close()
        server.shutdown()
    }

    /**
     * The download URL points back at the mock server, so each getFile call consumes the next
     * enqueued response. For example, plan("bus1", BUS) downloads from /bus1.pdf and uses "Plan
     * bus1" for both name fields.
     */
    private fun plan(id: String, type: PlanDescriptor.Type) =
        PlanDescriptor(id, "Plan $id", "Plan $id", server.url("/$id.pdf").toString(), type, null)

    @Test
    fun `maps are listed from the BFF`() = runBlocking {
        server.enqueue(
            MockResponse().setBody(
                """[{"id": "m1", "displayName": "Métro", "accessibilityName": "Plan du métro", "shortName": "M", "type": "RAIL",
                    "url": {"id": "u1", "pdfLink": "https://cdn/m1.pdf", "pngLink": "https://cdn/m1.png", "webpLink": "https://cdn/m1.webp"}}]""",
            ),
        )

        // The second pair of parentheses invokes the use case, and getOrThrow rethrows any failure
        // in the result.
        val plans = GetPlansDescriptorsUseCaseImpl(contexts, repository)().getOrThrow()

        // The mapping traced from the body: displayName becomes the name, accessibilityName is
        // kept, pdfLink is picked over the png and webp links, and RAIL becomes Type.RAIL.
        // shortName "M" appears nowhere in the expected descriptor.
        assertEquals(listOf(PlanDescriptor("m1", "Métro", "Plan du métro", "https://cdn/m1.pdf", PlanDescriptor.Type.RAIL, null)), plans)
        assertEquals("/maps", server.takeRequest().path)
    }

    @Test
    fun `offline, the list holds the maps downloaded before, one per type and no event map`() = runBlocking {
        val getFile = GetPlanFileUseCaseImpl(contexts, repository)
        listOf(plan("bus1", PlanDescriptor.Type.BUS), plan("bus2", PlanDescriptor.Type.BUS), plan("event", PlanDescriptor.Type.EVENT))
            .forEach {
                server.enqueue(MockResponse().setBody("%PDF ${it.planId}"))
                // The file returned by the use case must hold exactly the bytes that were served,
                // for example "%PDF bus2".
                assertEquals("%PDF ${it.planId}", getFile(it).getOrThrow().readText())
            }
        // The listing request fails with 503, which sends the use case to the descriptors cached
        // from the earlier downloads.
        server.enqueue(MockResponse().setResponseCode(503))

        val plans = GetPlansDescriptorsUseCaseImpl(contexts, repository)().getOrThrow()

        // Of the three downloads, the result keeps only bus2. It is the later of the two BUS maps,
        // and the EVENT map is left out.
        assertEquals(listOf(plan("bus2", PlanDescriptor.Type.BUS)), plans)
    }
}
