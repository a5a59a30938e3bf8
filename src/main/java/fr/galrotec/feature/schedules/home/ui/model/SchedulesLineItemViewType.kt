package fr.galrotec.feature.schedules.home.ui.model

/**
 * View types of the schedules line list items
 */
enum class SchedulesLineItemViewType {
    /**
     * One entry for each SchedulesLineItemUiModel subtype.
     */
    CATEGORY_TITLE,
    LINE_DETAIL,
    NO_LINE_FOUND_ERROR,
    BANNER_AD,
}
