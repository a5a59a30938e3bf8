/*
 * Gives one view type per SchedulesLineDetailItemUiModel subclass, in the same order.
 */
package fr.galrotec.feature.schedules.home.ui.model

internal enum class SchedulesLineDetailItemViewType {
    PLAN_LOADING,
    PLAN_PREVIEW,
    PLAN_UNAVAILABLE,
    SECTION_TITLE,
    STATION_ITEM
}
