package fr.galrotec.feature.schedules.timeoption.ui.model

/**
 * What the schedules time options dialog shows for the selected option: the view model builds it
 * from the selection and the clock, the dialog and SchedulesTimeOptionsLayout render it.
 */
sealed class SchedulesTimeOptionsUiModel {

    /**
     * An option tied to a day: its label and whether the previous and next day may be picked.
     * The previous day is reachable once the selection is after today, the next one while it stays
     * within the maximum schedule delay.
     */
    abstract class HasDateSelection(
        val isAfterToday: Boolean,
        val canShowNextDay: Boolean,
        val label: String,
    ) : SchedulesTimeOptionsUiModel() {
        val dateLabel: String get() = label
        val isPreviousDayEnabled: Boolean get() = isAfterToday
        val isNextDayEnabled: Boolean get() = canShowNextDay
    }

    object ImmediateDeparture : SchedulesTimeOptionsUiModel()

    class DeferredDeparture(
        isAfterToday: Boolean,
        canShowNextDay: Boolean,
        label: String,
        val hourOfDay: Int,
        val minute: Int,
    ) : HasDateSelection(isAfterToday, canShowNextDay, label) {
        val hour: Int get() = hourOfDay
    }

    class FirstDeparture(
        isAfterToday: Boolean,
        canShowNextDay: Boolean,
        label: String,
    ) : HasDateSelection(isAfterToday, canShowNextDay, label)

    class LastDeparture(
        isAfterToday: Boolean,
        canShowNextDay: Boolean,
        label: String,
    ) : HasDateSelection(isAfterToday, canShowNextDay, label)
}
