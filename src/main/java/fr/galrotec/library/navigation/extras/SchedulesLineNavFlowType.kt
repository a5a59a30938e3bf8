package fr.galrotec.library.navigation.extras

/**
 * Enum used to manage the flow for the schedule line
 */
enum class SchedulesLineNavFlowType {
    /**
     * Add a favorite
     */
    ADD_FAVORITE,

    /**
     * View all lines
     */
    VIEW_ALL_LINES;

     companion object {
        /**
         * The key string differs from the constant's name; always reference the constant.
         */
        const val ARGUMENT_SCHEDULES_LINE_NAV_FLOW_TYPE = "EXTRA_SCHEDULES_LINE_NAV_FLOW_TYPE"
     }
}
