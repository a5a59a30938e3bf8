/*
 * Turns account alert periods into line-type database entities, dropping any period that has no id
 * or whose line has no entry in the mapper's lines table. Each kept period has its times cut to
 * hours and minutes and parsed, its day indexes turned into a WeekDay set, and a check for the
 * full-day range that marks it as always notified.
 */
package fr.galrotec.library.alert.domain.converter

import fr.galrotec.domain.account.data.models.AlertPeriod
import fr.galrotec.library.alert.data.repository.AlertIdMapper
import fr.galrotec.library.core.converter.BaseConverter
import fr.galrotec.library.core.model.HourMinute
import fr.galrotec.library.core.model.WeekDay
import fr.galrotec.library.database.user.entity.AlertPeriodEntity
import fr.galrotec.library.database.user.entity.AlertPeriodType
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AlertPeriodToEntityConverter @Inject constructor(
    private val alertIdMapper: AlertIdMapper
) :
    BaseConverter<List<AlertPeriod>, List<AlertPeriodEntity>>() {

    companion object {
        const val ALWAYS_NOTIFIED_START_HOUR = "00:00"
        const val ALWAYS_NOTIFIED_END_HOUR = "23:59"
    }

    override fun doConversion(source: List<AlertPeriod>): List<AlertPeriodEntity> {

        return source.filter {
            // Both checks make the later non-null assertions on the mapped line and on the id safe
            // to reach, and a failing period is silently dropped, so the output can be shorter
            // than the input.
            it.id != null && alertIdMapper.lines[it.line] != null
        }
            .map {
                // Keeps the first five characters, e.g. "08:30:00" becomes "08:30". A shorter
                // string is kept whole.
                val startDate = it.startHour.take(5)
                val endDate = it.endHour.take(5)
                val alertTypeEntity = AlertPeriodType.LINE
                val startHour: HourMinute
                val endHour: HourMinute
                val line = alertIdMapper.lines[it.line]!!
                // Only the exact pair "00:00" to "23:59" counts as always notified, so "00:00" to
                // "23:58" does not.
                val alwaysNotified = startDate == ALWAYS_NOTIFIED_START_HOUR && endDate == ALWAYS_NOTIFIED_END_HOUR
                // Each day is an ordinal index into WeekDay, so an index out of range throws, and
                // repeated days collapse in the set.
                val days = it.days.map { day ->
                    WeekDay.values()[day]
                }.toSet()
                // A blank time becomes a default HourMinute instead of being parsed.
                startHour = if (startDate.isBlank()) HourMinute() else {
                    HourMinute.parse(startDate)
                }
                endHour = if (endDate.isBlank()) HourMinute() else {
                    HourMinute.parse(endDate)
                }

                AlertPeriodEntity(
                    type = alertTypeEntity,
                    alertedItemId = line,
                    alwaysNotified = alwaysNotified,
                    periodDays = days,
                    periodStart = startHour,
                    periodEnd = endHour,
                    syncId = it.id!!
                )
            }
    }
}
