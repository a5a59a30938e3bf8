package fr.galrotec.library.schedules.home.ui

/**
 * Lets a stop fragment ask its host to open the home bottom bar collapsed.
 */
interface SchedulesStopFragmentListener {

    // <editor-fold desc="Public methods">
    fun openHomeBottomBarCollapsed()
    // </editor-fold>
}
