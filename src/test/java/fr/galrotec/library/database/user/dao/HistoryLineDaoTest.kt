/*
 * Runs the real history-line DAO against an in-memory Room user database, created per test
 * instance and closed after each test. Each test saves entities built by line(), then reads them
 * back through selectByIds and compares their fields.
 */
package fr.galrotec.library.database.user.dao

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import fr.galrotec.app.android.common.persistence.db.JsonConverters
import fr.galrotec.app.android.common.persistence.db.UserDatabase
import fr.galrotec.library.database.user.entity.HistoryLineEntity
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Lines of the search history in the user database: saved lines are read back by id, and saving a
 * line id again replaces the stored line.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HistoryLineDaoTest {

    private val database = Room.inMemoryDatabaseBuilder(
        ApplicationProvider.getApplicationContext(),
        UserDatabase::class.java,
    ).addTypeConverter(JsonConverters(Json)).allowMainThreadQueries().build()

    /**
     * Taken once from the database field, so it shares that database's lifetime and is closed with
     * it.
     */
    private val dao = database.historyLineDao()

    @After
    fun tearDown() = database.close()

    /**
     * assetUrl and backgroundColor are set as properties after construction, so the read-back also
     * checks that they survive a save.
     */
    private fun line(id: String, code: String) = HistoryLineEntity(id, code).apply {
        assetUrl = "https://assets.example/$id.svg"
        // 0xFF0000FF is a Long literal in Kotlin; toInt keeps its low 32 bits, which gives a
        // negative Int.
        backgroundColor = 0xFF0000FF.toInt()
    }

    @Test
    fun `saved lines are read back by id`() = runBlocking {
        dao.save(listOf(line("L1", "1"), line("L2", "2"), line("L3", "3")))

        // Results are sorted by lineId before comparing, so the test assumes no order from the
        // query; L2 must be left out.
        val read = dao.selectByIds(listOf("L1", "L3"))!!.sortedBy { it.lineId }

        assertEquals(listOf("L1" to "1", "L3" to "3"), read.map { it.lineId to it.lineCode })
        assertEquals("https://assets.example/L1.svg", read.first().assetUrl)
        assertEquals(0xFF0000FF.toInt(), read.first().backgroundColor)
    }

    @Test
    fun `saving a line id again replaces the stored line`() = runBlocking {
        dao.save(listOf(line("L1", "1")))
        // Saving the same id L1 with a new code must leave one row holding "1bis", not two rows.
        dao.save(listOf(line("L1", "1bis")))

        assertEquals(listOf("1bis"), dao.selectByIds(listOf("L1"))!!.map { it.lineCode })
    }
}
