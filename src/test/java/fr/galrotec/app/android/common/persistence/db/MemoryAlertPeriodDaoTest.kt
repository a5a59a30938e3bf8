/*
 * Tests MemoryAlertPeriodDao by saving, finding, deleting and replacing alert periods, then checks
 * that AlertLinesRepository builds its line ids from what the dao holds. JUnit creates a new test
 * object for each test, so each test starts with its own empty dao. The period helper builds every
 * period, so periods differ only in type, item, start hour and sync id.
 */
package fr.galrotec.app.android.common.persistence.db

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import fr.galrotec.library.core.model.HourMinute
import fr.galrotec.library.core.model.WeekDay
import fr.galrotec.library.database.user.entity.AlertPeriodEntity
import fr.galrotec.library.database.user.entity.AlertPeriodType
import fr.galrotec.library.traffic.data.repository.AlertLinesRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The line alert periods that DbModule keeps since the user database dropped their table: the
 * table's unique key still decides what a save replaces, and the alert lines read the saved lines
 * back (AlertLinesRepository, as AlertLineApixRepositoryImpl asks it).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MemoryAlertPeriodDaoTest {

    private val dao = MemoryAlertPeriodDao()

    /**
     * Days are always Monday and Friday, and the end is always two hours after the start, so start
     * = 7 gives 07:00 to 09:00.
     */
    private fun period(type: AlertPeriodType, item: String, start: Int, syncId: String? = null) = AlertPeriodEntity(
        type = type,
        alertedItemId = item,
        alwaysNotified = false,
        periodDays = setOf(WeekDay.MONDAY, WeekDay.FRIDAY),
        periodStart = HourMinute(start, 0),
        periodEnd = HourMinute(start + 2, 0),
        syncId = syncId,
    )

    @Test
    fun `a period saved again with the same key replaces the first, another time of day is a second row`() {
        dao.insert(listOf(period(AlertPeriodType.LINE, "12", start = 7, syncId = "a")))
        // The first period in this batch matches the saved one except for its sync id. The 17
        // o'clock period is a new time of day for the same line.
        dao.insert(listOf(period(AlertPeriodType.LINE, "12", start = 7, syncId = "b"), period(AlertPeriodType.LINE, "12", start = 17)))

        // The 7 o'clock row now has "b" in place of "a", and the 17 o'clock row has no sync id.
        assertEquals(listOf("b", null), dao.find(AlertPeriodType.LINE, "12").map { it.syncId })
        // Two distinct ids across all rows: the replacement left no third row behind.
        assertEquals(2, dao.all().map { it.id }.toSet().size)
        assertEquals(2, dao.delete(AlertPeriodType.LINE, "12"))
        assertEquals(emptyList<AlertPeriodEntity>(), dao.all())
    }

    @Test
    fun `the alert lines are the lines of the saved periods, once each`() {
        dao.insert(listOf(period(AlertPeriodType.LINE, "3", start = 8)))
        dao.clearAndInsertInTransaction(
            listOf(
                period(AlertPeriodType.LINE, "12", start = 7),
                period(AlertPeriodType.LINE, "12", start = 17),
                period(AlertPeriodType.ROUTE, "99", start = 7),
                period(AlertPeriodType.LINE, "4", start = 9),
            ),
        )
        // The repository also takes a referential dao. An in-memory Room database supplies it, and
        // allowMainThreadQueries lets the test thread query it.
        val referential = Room.inMemoryDatabaseBuilder(
            ApplicationProvider.getApplicationContext(),
            ReferentialDatabase::class.java,
        ).allowMainThreadQueries().build()

        assertEquals(setOf(12, 4), AlertLinesRepository(dao, referential.referentialDao()).getAlertLineIds())
        referential.close()
    }
}
