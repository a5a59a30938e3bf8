/*
 * Turns one stored alert period into a LineAlertPeriod. The line key is recovered by a reverse
 * lookup in AlertIdMapper.lines, whose values are compared with the entity's alertedItemId. Start
 * and end are passed as their toString forms.
 */
package fr.galrotec.library.alert.domain.converter

import fr.galrotec.library.alert.data.repository.AlertIdMapper
import fr.galrotec.library.alert.model.LineAlertPeriod
import fr.galrotec.library.core.converter.BaseConverter
import fr.galrotec.library.database.user.entity.AlertPeriodEntity

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AlertPeriodEntityToLineAlertPeriodConverter @Inject constructor(
    private val alertIdMapper: AlertIdMapper,
) : BaseConverter<AlertPeriodEntity, LineAlertPeriod>() {

    override fun doConversion(source: AlertPeriodEntity) = LineAlertPeriod(
        id = source.id.toString(),
        line = alertIdMapper.lines.filter {
            // first() throws NoSuchElementException when no value matches. When several values
            // match, the first key in map iteration order wins.
            it.value == source.alertedItemId
        }.keys.first(),
        days = source.periodDays,
        startHour = source.periodStart.toString(),
        endHour = source.periodEnd.toString(),
    )
}
