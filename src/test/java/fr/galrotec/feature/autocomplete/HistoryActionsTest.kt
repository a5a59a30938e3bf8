/*
 * Runs the history actions view model over the real use cases and repositories, backed by an
 * in-memory Room user database. Every coroutine context and Room executor runs inline in the test
 * thread. A fake sync scheduler counts on-demand sync requests. The single test seeds three
 * history points through the repository. It then bookmarks one, deletes it and deletes the rest,
 * checks the database after each step, and checks the sync count at the end.
 */
package fr.galrotec.feature.autocomplete

import android.app.Application
import androidx.room.Room
import androidx.room.withTransaction
import androidx.test.core.app.ApplicationProvider
import fr.galrotec.app.android.common.persistence.db.JsonConverters
import fr.galrotec.app.android.common.persistence.db.UserDatabase
import fr.galrotec.domain.bookmark.models.HistoryPoint
import fr.galrotec.feature.autocomplete.viewmodel.HistoryActionsViewModel
import fr.galrotec.library.account.data.repositories.BookmarkRepositoryImpl
import fr.galrotec.library.account.data.usecases.DeleteAllHistoryPointsUseCaseImpl
import fr.galrotec.library.account.data.usecases.DeleteHistoryPointUseCaseImpl
import fr.galrotec.library.account.data.usecases.SaveBookmarkHistoryPointUseCaseImpl
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.sync.SyncBookmarksJobScheduler
import fr.galrotec.library.database.user.repositories.HistoryPointRepositoryImpl
import fr.galrotec.library.database.user.utils.UserDatabaseHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The history actions of the search suggestions: a history entry becomes a bookmark, one entry or
 * the whole history is deleted, each time with a bookmark sync requested.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HistoryActionsTest {

    /**
     * Queries and transactions run on the calling thread through Runnable::run, with main-thread
     * queries allowed, so the test can read results right after each view model call; the database
     * is closed in tearDown.
     */
    private val database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Application>(), UserDatabase::class.java)
        .addTypeConverter(JsonConverters(Json)).allowMainThreadQueries()
        .setQueryExecutor(Runnable::run).setTransactionExecutor(Runnable::run).build()
    private val unconfined = object : CoroutineContextProvider {
        override fun getDefault() = Dispatchers.Unconfined
        override fun getIO() = Dispatchers.Unconfined
        override fun getUI() = Dispatchers.Unconfined
    }
    private val history = HistoryPointRepositoryImpl(database.historyPointDao())
    /**
     * The repository's transactions go through Room's withTransaction on the same database.
     */
    private val bookmarks = BookmarkRepositoryImpl(
        object : UserDatabaseHelper {
            override suspend fun runInTransaction(block: suspend () -> Unit) = database.withTransaction(block)
        },
        database.addressBookmarkDao(),
        database.historyPointDao(),
    )
    /**
     * Incremented by both on-demand overloads, so either one counts as a sync request.
     */
    private var syncRequests = 0
    private val viewModel = HistoryActionsViewModel(
        SaveBookmarkHistoryPointUseCaseImpl(unconfined, bookmarks),
        DeleteHistoryPointUseCaseImpl(unconfined, history),
        DeleteAllHistoryPointsUseCaseImpl(unconfined, history),
        object : SyncBookmarksJobScheduler {
            override fun schedulePeriodicSync() = Unit
            override fun cancelSync() = Unit
            override fun scheduleOnDemandSync() { syncRequests++ }
        override fun scheduleOnDemandSync(delayInSeconds: Int) { syncRequests++ }
        },
    )

    /**
     * Only the id and name vary; type, coordinates and address are the same for every point.
     */
    private fun point(id: String, name: String) = HistoryPoint(
        originId = id,
        type = HistoryPoint.Type.POI,
        name = HistoryPoint.Name(name),
        coordinates = HistoryPoint.Coordinates(48.86, 2.34),
        addressHistoryPoint = HistoryPoint.AddressHistoryPoint(address = "rue de Rivoli", addressPostalCode = "75001", addressCity = "Paris"),
    )

    /**
     * Main is replaced by Dispatchers.Unconfined, so the view model's launches run at once in the
     * test thread.
     */
    @Before
    fun setUp() = Dispatchers.setMain(Dispatchers.Unconfined)

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        database.close()
    }

    @Test
    fun `a history entry is bookmarked, then entries are deleted one by one or all at once`() = runBlocking {
        // saveHistoryPoint returns the new row id as a Long; the view model takes it as an Int.
        val louvre = history.saveHistoryPoint(point("poi-1", "Louvre")).toInt()
        history.saveHistoryPoint(point("poi-2", "Orsay"))
        history.saveHistoryPoint(point("poi-3", "Rodin"))

        viewModel.saveBookmark(louvre)
        assertEquals(listOf("Louvre"), bookmarks.getAllAddressBookmarkBookmarkList().map { it.name })

        viewModel.deleteHistoryPoint(louvre)
        // Sorted because only membership, not order, is checked; the limit of 10 is above the
        // three saved points.
        assertEquals(listOf("Orsay", "Rodin"), history.getLastEntriesHistoryPointList(10).first().map { it.name.simple }.sorted())

        viewModel.deleteAllHistoryPoints()
        assertTrue(history.getLastEntriesHistoryPointList(10).first().isEmpty())
        // One sync request each for the bookmark, the single delete and the delete-all.
        assertEquals(3, syncRequests)
    }
}
