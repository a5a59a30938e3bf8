package fr.galrotec.library.schedules.home.ui

/**
 * Implemented by children that can be scrolled back to the top.
 */
internal fun interface SchedulesChildScrollable {

    /**
     * As a fun interface, implementations can be passed as a lambda.
     */
    fun scrollToTop()
}
