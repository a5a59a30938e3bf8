/*
 * Exercises bookmark creation and editing through BookmarkViewModel and
 * BookmarkRouteActionsViewModel, on the real bookmark repository and an in-memory Room user
 * database whose work runs inline. Each bookmark view model is made fresh but shares the
 * repository and a fake sync scheduler that counts on-demand requests. A test initialises the form
 * and idles the main looper so LiveData values are posted. It then edits values and joins the save
 * Job before reading the database. The last test goes through the route actions view model
 * instead, adding and deleting with no form.
 */
package fr.galrotec.feature.bookmark

import fr.galrotec.domain.bookmark.models.ManagingOperation
import fr.galrotec.domain.bookmark.models.SynchronisationType
import android.os.Looper
import androidx.room.Room
import androidx.room.withTransaction
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.analytics.FirebaseAnalytics
import fr.galrotec.app.android.common.persistence.db.JsonConverters
import fr.galrotec.app.android.common.persistence.db.UserDatabase
import fr.galrotec.data.autocomplete.converters.AutocompletionSuggestionToHistoryPointConverterImpl
import fr.galrotec.domain.autocomplete.models.AutocompletionSuggestion
import fr.galrotec.domain.bookmark.models.AddressBookmark
import fr.galrotec.feature.bookmark.route.actions.viewmodel.BookmarkRouteActionsViewModel
import fr.galrotec.feature.bookmark.route.tracker.BookmarkTracker
import fr.galrotec.feature.bookmark.route.viewmodel.BookmarkFormDataToEntityConverter
import fr.galrotec.feature.bookmark.route.viewmodel.BookmarkViewModel
import fr.galrotec.library.account.data.repositories.BookmarkRepositoryImpl
import fr.galrotec.library.analytics.AnalyticsManager
import fr.galrotec.library.analytics.BatchUserWrapper
import fr.galrotec.library.core.CoroutineContextProvider
import fr.galrotec.library.core.sync.SyncBookmarksJobScheduler
import fr.galrotec.library.database.user.utils.UserDatabaseHelper
import fr.galrotec.library.navigation.extras.AddBookmarkExtras
import fr.galrotec.library.navigation.extras.EditBookmarkExtras
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Address bookmarks made and edited through the bookmark screen's view model and the suggestion
 * actions, on the real repository and user database.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BookmarkEditTest {

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Queries and transactions run inline on the calling thread, so rows written by a save are
     * readable right after its Job completes.
     */
    private val database = Room.inMemoryDatabaseBuilder(context, UserDatabase::class.java)
        .addTypeConverter(JsonConverters(Json)).allowMainThreadQueries()
        .setQueryExecutor(Runnable::run).setTransactionExecutor(Runnable::run).build()
    private val repository = BookmarkRepositoryImpl(
        object : UserDatabaseHelper {
            override suspend fun runInTransaction(block: suspend () -> Unit) = database.withTransaction(block)
        },
        database.addressBookmarkDao(),
        database.historyPointDao(),
    )
    private val coroutines = object : CoroutineContextProvider {
        override fun getDefault() = Dispatchers.Unconfined
        override fun getIO() = Dispatchers.Unconfined
        override fun getUI() = Dispatchers.Unconfined
    }
    /**
     * Both on-demand overloads count, so the expected totals equal the number of saves and deletes
     * made.
     */
    private var syncRequests = 0
    private val syncScheduler = object : SyncBookmarksJobScheduler {
        override fun schedulePeriodicSync() = Unit
        override fun cancelSync() = Unit
        override fun scheduleOnDemandSync() { syncRequests++ }
        override fun scheduleOnDemandSync(delayInSeconds: Int) { syncRequests++ }
    }

    /**
     * A new view model per call; the tracker goes through real Firebase and Batch wrappers on the
     * Robolectric context.
     */
    private fun bookmarkViewModel() = BookmarkViewModel(
        coroutines,
        repository,
        BookmarkTracker(AnalyticsManager(FirebaseAnalytics.getInstance(context), BatchUserWrapper(context))),
        syncScheduler,
        BookmarkFormDataToEntityConverter(repository),
        AutocompletionSuggestionToHistoryPointConverterImpl(),
    )

    private val office = AutocompletionSuggestion.Address(
        id = "addr-1", address = "12 rue Auber", addressPostalCode = "75009", addressCity = "Paris",
        latitude = 48.87, longitude = 2.33,
    )
    /**
     * A bounding box with both bounds null.
     */
    private val noBox = EditBookmarkExtras.BoundingBox(null, null)

    @After
    fun tearDown() = database.close()

    @Test
    fun `work bookmark is saved from the chosen address, and an edit takes the new name and type`() = runBlocking {
        val viewModel = bookmarkViewModel()
        viewModel.initBookmarkForm(EditBookmarkExtras.Work(bookmarkId = null, boundingBox = noBox))
        // Runs the work posted to the main looper so the LiveData values read next are set; the !!
        // below needs a value there.
        shadowOf(Looper.getMainLooper()).idle()
        // Saving stays off until an address is chosen.
        assertFalse(viewModel.saveEnabledLiveData.value!!)

        // editValue's result prints as address, postal code and city joined by ", ", and choosing
        // it turns saving on.
        assertEquals("12 rue Auber, 75009, Paris", viewModel.editValue(office).toString())
        assertTrue(viewModel.saveEnabledLiveData.value!!)
        // saveBookmark returns a Job; join waits for the write before the database is read.
        viewModel.saveBookmark().join()

        val saved = repository.getAllAddressBookmarkBookmarkList().single()
        assertEquals(AddressBookmark.Type.WORK, saved.type)
        assertEquals("Paris", saved.address?.city)
        assertEquals(48.87, saved.coordinates.latitude!!, 0.0)
        // The single save asked for one on-demand sync.
        assertEquals(1, syncRequests)
        // the place's id is no BFF id: the new bookmark waits as CREATED and the sync sends it
        assertEquals(SynchronisationType.CREATED, saved.synchronisationType)
        assertEquals(listOf(ManagingOperation.CREATE), repository.getAddressBookOperations().map { it.managingOperation })

        // Editing the bookmark takes the typed name (trimmed), the screen's type and the new place.
        val edit = bookmarkViewModel()
        // Other extras with the saved local id load the existing bookmark, so its type becomes
        // OTHER though it was saved as WORK.
        edit.initBookmarkForm(EditBookmarkExtras.Other(bookmarkId = saved.idLocal, boundingBox = noBox))
        shadowOf(Looper.getMainLooper()).idle()
        edit.editName("  Bureau ")
        // The new place keeps the city but changes id, address and postal code, so the postal code
        // read back shows the edit was applied.
        edit.editValue(office.copy(id = "addr-2", address = "1 place Vendôme", addressPostalCode = "75001"))
        edit.saveBookmark().join()

        // Picked by name, so the check does not depend on which rows the list returns after the
        // edit.
        val bureau = repository.getAllAddressBookmarkBookmarkList().single { it.name == "Bureau" }
        assertEquals(AddressBookmark.Type.OTHER, bureau.type)
        assertEquals("75001", bureau.address?.postalCode)
    }

    @Test
    fun `an edit of a bookmark that no longer exists fails without saving`() = runBlocking {
        val viewModel = bookmarkViewModel()
        // Id 42 points at no row in the empty database.
        viewModel.initBookmarkForm(EditBookmarkExtras.Home(bookmarkId = 42, boundingBox = noBox))
        shadowOf(Looper.getMainLooper()).idle()

        // The form reports an error instead of loading the bookmark, and nothing gets written.
        assertTrue(viewModel.formInitializationLiveData.value!!.error)
        assertTrue(repository.getAllAddressBookmarkBookmarkList().isEmpty())
    }

    @Test
    fun `a suggestion's action adds it as an other bookmark and the delete action removes it`() = runBlocking {
        // Shares the repository and scheduler, so the sync count covers both of its calls.
        val actions = BookmarkRouteActionsViewModel(coroutines, repository, syncScheduler)
        actions.saveBookmark(
            AddBookmarkExtras.Address(
                id = "addr-3", address = "5 rue de Rivoli", addressPostalCode = "75004", addressCity = "Paris",
                latitude = 48.85, longitude = 2.35,
            ),
        )
        val added = repository.getAllAddressBookmarkBookmarkList().single()
        assertEquals(AddressBookmark.Type.OTHER, added.type)
        assertEquals("Paris", added.address?.city)

        actions.deleteBookmark(added.idLocal)
        // The check passes when no row is left or the row left is flagged deleted for the sync.
        assertNull(repository.getAddressBookmark(added.idLocal)?.takeIf { !it.synchronisationType.isDeleted })
        // One sync request for the add and one for the delete.
        assertEquals(2, syncRequests)
    }
}
