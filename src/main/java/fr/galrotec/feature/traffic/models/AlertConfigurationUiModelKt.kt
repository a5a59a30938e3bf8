/*
 * Supplies default alert days, a default time slot and short weekday labels for the alert
 * configuration screen.
 */
package fr.galrotec.feature.traffic.models

import fr.galrotec.library.core.extension.capitalizeLocalized
import fr.galrotec.library.core.extension.getDisplayName
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalTime

private const val DISPLAY_LABEL_LENGTH = 2

/**
 * Each access builds a fresh list in which weekdays are checked and the weekend is unchecked.
 */
val alertDefaultDays: List<AlertDayUiModel>
    get() = listOf(
        AlertDayUiModel(dayOfWeek = DayOfWeek.MONDAY, checked = true),
        AlertDayUiModel(dayOfWeek = DayOfWeek.TUESDAY, checked = true),
        AlertDayUiModel(dayOfWeek = DayOfWeek.WEDNESDAY, checked = true),
        AlertDayUiModel(dayOfWeek = DayOfWeek.THURSDAY, checked = true),
        AlertDayUiModel(dayOfWeek = DayOfWeek.FRIDAY, checked = true),
        AlertDayUiModel(dayOfWeek = DayOfWeek.SATURDAY, checked = false),
        AlertDayUiModel(dayOfWeek = DayOfWeek.SUNDAY, checked = false)
    )

/**
 * The default slot runs from 07:00 to 09:00 on the default days and cannot be deleted.
 */
val defaultSlot: AlertSlotUiModel
    get() = AlertSlotUiModel(
        days = alertDefaultDays,
        startTime = LocalTime(7, 0),
        endTime = LocalTime(9, 0),
        deletable = false
    )

/**
 * Takes the first two letters of the full day name in the current default locale and capitalizes
 * them, so in English Monday gives Mo.
 */
val DayOfWeek.displayLabel: String
    get() = getDisplayName(TextStyle.FULL, Locale.getDefault())
        .take(DISPLAY_LABEL_LENGTH)
        .capitalizeLocalized()
