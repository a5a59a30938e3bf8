/*
 * Pairs BookmarkRepositoryImpl, over an in-memory Room user database, with
 * AddressBookmarkRemoteRepositoryImpl, over a MockWebServer, and checks the JSON that goes out.
 * The local side turns each bookmark's synchronisation state into pending operations; the remote
 * side sends them all in one request body under "operations", and the test parses that body back.
 * Responses are queued before each call and consumed in order. The tests cover a create that
 * returns as synchronised, a delete that meets a server error, and the local cleanup of deletions.
 */
package fr.galrotec.library.account.data.repositories

import androidx.room.Room
import androidx.room.withTransaction
import androidx.test.core.app.ApplicationProvider
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import fr.galrotec.app.android.common.persistence.db.JsonConverters
import fr.galrotec.app.android.common.persistence.db.UserDatabase
import fr.galrotec.domain.bookmark.models.AddressBookmark
import fr.galrotec.domain.bookmark.models.SynchronisationType
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.api.call.ApiResultCallAdapterFactory
import fr.galrotec.library.database.user.utils.UserDatabaseHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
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
 * Address bookmarks between the user database and the BFF: a bookmark made on the phone goes out
 * as a create operation and comes back synchronised; a deleted one goes out as a delete of its
 * remote id; dangling deletions are dropped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AddressBookmarkSyncTest {

    /**
     * One lenient Json serves both the Retrofit converter and the parsing of the sent bodies.
     */
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * No dispatcher is set: every call consumes the next enqueued response, in order.
     */
    private val server = MockWebServer()

    private val database = Room.inMemoryDatabaseBuilder(
        ApplicationProvider.getApplicationContext(),
        UserDatabase::class.java,
    ).addTypeConverter(JsonConverters(Json)).allowMainThreadQueries().build()

    /**
     * Runs the repository's multi-step writes inside a single Room transaction.
     */
    private val local = BookmarkRepositoryImpl(
        object : UserDatabaseHelper {
            override suspend fun runInTransaction(block: suspend () -> Unit) = database.withTransaction(block)
        },
        database.addressBookmarkDao(),
        database.historyPointDao(),
    )

    private val remote = Retrofit.Builder()
        .baseUrl(server.url("/"))
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .addCallAdapterFactory(ApiResultCallAdapterFactory())
        .build()
        .let { retrofit ->
            AddressBookmarkRemoteRepositoryImpl(
                object : CoroutineContextProvider {
                    override fun getDefault() = Dispatchers.Unconfined
                    override fun getIO() = Dispatchers.Unconfined
                    override fun getUI() = Dispatchers.Unconfined
                },
                retrofit.create(),
                retrofit.create(),
            )
        }

    /**
     * A bookmark made on the phone: remote id and synchronisation state keep their constructor
     * defaults, and the first test expects it to go out as a create.
     */
    private val office = AddressBookmark(
        name = "Bureau",
        type = AddressBookmark.Type.WORK,
        coordinates = AddressBookmark.Coordinates(48.87, 2.33),
        address = AddressBookmark.Address(city = "Paris", postalCode = "75009", streetAddress = "rue Auber", streetNumber = "12"),
    )

    @After
    fun tearDown() {
        database.close()
        server.shutdown()
    }

    /**
     * takeRequest returns the next recorded request and waits until one has arrived; single()
     * throws unless the body holds exactly one operation.
     */
    private fun sentOperation(): JsonObject =
        json.parseToJsonElement(server.takeRequest().body.readUtf8()).jsonObject["operations"]!!.jsonArray.single().jsonObject

    @Test
    fun `a bookmark made on the phone is sent to the BFF and stored back as synchronised`() = runBlocking {
        local.save(listOf(office))
        // Queued before the call, because the remote call consumes the response as it runs.
        server.enqueue(MockResponse().setBody("[]"))

        assertTrue(remote.manageAddressBookmarkList(local.getAddressBookOperations()).isSuccess)
        val operation = sentOperation()
        assertEquals("create", operation["operationType"]!!.jsonPrimitive.content)
        assertEquals("Bureau", operation["name"]!!.jsonPrimitive.content)
        // The WORK type goes out in lower case.
        assertEquals("work", operation["type"]!!.jsonPrimitive.content)
        assertEquals("rue Auber", operation["address"]!!.jsonObject["streetAddress"]!!.jsonPrimitive.content)

        // The server now returns the bookmark with the remote id r1 assigned.
        server.enqueue(
            MockResponse().setBody(
                """[{"id": "r1", "name": "Bureau", "type": "work", "coordinates": {"latitude": 48.87, "longitude": 2.33},
                   "address": {"city": "Paris", "postalCode": "75009", "streetAddress": "rue Auber", "streetNumber": "12"}}]""",
            ),
        )
        // The local rows are cleared first, so the only stored bookmark afterwards is the one the
        // BFF returned.
        local.clearAllLocalBookmarks()
        local.save(remote.getBookmarkPointList().getOrThrow())

        val stored = local.getAllAddressBookmarkBookmarkList().single()
        assertEquals("r1", stored.idRemote)
        assertEquals(SynchronisationType.SYNCHRONIZED, stored.synchronisationType)
        assertEquals(office.address, stored.address)
        // A bookmark saved from the server answer produces no pending operation.
        assertTrue(local.getAddressBookOperations().isEmpty())
    }

    @Test
    fun `a deleted bookmark goes out as a delete of its remote id, and a BFF error is a failure`() = runBlocking {
        // Already synchronised under r1, so deleting it must lead to a delete of that remote id.
        local.save(listOf(office.copy(idRemote = "r1", synchronisationType = SynchronisationType.SYNCHRONIZED)))
        // A logical delete keeps the row, marked deleted, so that it still yields an operation.
        local.deleteLogicallyById(local.getAllAddressBookmarkBookmarkList().single().idLocal)
        // A 500 answer turns the whole call into a failure, yet the request has already gone out
        // and can still be inspected.
        server.enqueue(MockResponse().setResponseCode(500))

        assertTrue(remote.manageAddressBookmarkList(local.getAddressBookOperations()).isFailure)
        val operation = sentOperation()
        // A delete carries exactly two fields: the remote id and the operation type.
        assertEquals(mapOf("id" to "r1", "operationType" to "delete"), operation.mapValues { it.value.jsonPrimitive.content })
    }

    @Test
    fun `cleanup drops deleted bookmarks the BFF never had and keeps those it must delete`() = runBlocking {
        // Only the second bookmark has a remote id, r2.
        local.save(listOf(office, office.copy(name = "Maison", type = AddressBookmark.Type.HOME, idRemote = "r2")))
        local.getAllAddressBookmarkBookmarkList().forEach { local.deleteLogicallyById(it.idLocal) }

        // Both rows are marked deleted; cleanup keeps only the one that still has a remote id to
        // delete on the BFF.
        local.cleanupDangling()

        assertEquals(listOf("r2"), local.getAllAddressBookmarkBookmarkList().map { it.idRemote })
        assertEquals(listOf(SynchronisationType.DELETED), local.getAllAddressBookmarkBookmarkList().map { it.synchronisationType })
    }
}
