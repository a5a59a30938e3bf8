/*
 * Feeds account alert periods through AlertPeriodToEntityConverter, built with a real
 * AlertIdBffMapper, and checks the line alert rows it returns. The first test sets two accepted
 * periods beside one without an id and one with a line the mapper does not know, so the two kept
 * rows show both the filtering and the preserved order; the second checks how loose hour strings
 * are read.
 */
package fr.galrotec.library.alert

import fr.galrotec.domain.account.data.models.AlertPeriod
import fr.galrotec.library.alert.data.repository.AlertIdBffMapper
import fr.galrotec.library.alert.domain.converter.AlertPeriodToEntityConverter
import fr.galrotec.library.core.model.HourMinute
import fr.galrotec.library.core.model.WeekDay
import fr.galrotec.library.database.user.entity.AlertPeriodType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Alert periods synchronised from the account become line alert rows: the line takes its alert id,
 * the remote id becomes the sync id, only 00:00-23:59 is "always notified", and periods without an
 * id or with an unknown line are left out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AlertPeriodToEntityTest {

    /**
     * The mapper turns a line name such as Métro-1 into the alertedItemId checked below.
     */
    private val converter = AlertPeriodToEntityConverter(AlertIdBffMapper())

    @Test
    fun `periods become line alert rows`() {
        val entities = converter.convertUnchecked(
            listOf(
                AlertPeriod("p1", "Métro-1", setOf(0, 4), "07:30:00", "09:00:00", false),
                AlertPeriod("p2", "RER-A", setOf(5), "00:00:00", "23:59:00", false),
                AlertPeriod(null, "Métro-1", setOf(1), "07:30:00", "09:00:00", false),
                AlertPeriod("p3", "Ligne inconnue", setOf(1), "07:30:00", "09:00:00", false),
            ),
        )

        // Rows keep input order and the third and fourth periods are dropped.
        assertEquals(listOf("p1", "p2"), entities.map { it.syncId })
        val morning = entities[0]
        assertEquals(AlertPeriodType.LINE, morning.type)
        assertEquals("LIG:IDFM:C01371", morning.alertedItemId)
        // Days count from zero: 0 gives MONDAY and 4 gives FRIDAY.
        assertEquals(setOf(WeekDay.MONDAY, WeekDay.FRIDAY), morning.periodDays)
        assertEquals(HourMinute(7, 30), morning.periodStart)
        assertEquals(HourMinute(9, 0), morning.periodEnd)
        // Only p2, spanning 00:00:00 to 23:59:00, becomes always notified.
        assertEquals(listOf(false, true), entities.map { it.alwaysNotified })
    }

    @Test
    fun `a blank start hour takes the default time and a short end hour is read whole`() {
        val entity = converter.convertUnchecked(
            listOf(AlertPeriod("p1", "Métro-1", setOf(0), "", "7:05", false)),
        ).single()

        // A blank start becomes HourMinute() with its default arguments, and the one-digit hour in
        // 7:05 still parses as 7 and 5.
        assertEquals(HourMinute(), entity.periodStart)
        assertEquals(HourMinute(7, 5), entity.periodEnd)
    }
}
