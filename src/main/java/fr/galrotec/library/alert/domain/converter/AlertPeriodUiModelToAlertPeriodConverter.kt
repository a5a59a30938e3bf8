/*
 * Maps UI alert periods back to account alert periods, copying each id, turning days into enum
 * ordinals and formatting times with formatToTime. The line and deleted flag come from the mutable
 * fields below, so callers set them before converting, and every item in one call shares them.
 */
package fr.galrotec.library.alert.domain.converter

import fr.galrotec.domain.account.data.models.AlertPeriod
import fr.galrotec.library.alert.data.repository.lineCodeToAlertLineName
import fr.galrotec.library.alert.model.AlertPeriodUiModel
import fr.galrotec.library.core.converter.BaseConverter
import fr.galrotec.library.core.extension.formatToTime
import javax.inject.Inject

class AlertPeriodUiModelToAlertPeriodConverter @Inject constructor() :
    BaseConverter<List<AlertPeriodUiModel>, List<AlertPeriod>>() {
    var lineCode: String? = null
    var deleted: Boolean = false

    override fun doConversion(source: List<AlertPeriodUiModel>): List<AlertPeriod> {
        return source.map {
            AlertPeriod(
                id = it.id,
                line = lineCodeToAlertLineName[lineCode],
                days = it.days.map { day -> day.ordinal }.toSet(),
                startHour = it.startTime.formatToTime(),
                endHour = it.endTime.formatToTime(),
                deleted = deleted
            )
        }
    }

}
