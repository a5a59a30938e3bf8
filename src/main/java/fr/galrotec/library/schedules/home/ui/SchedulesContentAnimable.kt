/*
 * Declares one no-argument callback, playFavoriteAdded, for implementers to provide.
 */
package fr.galrotec.library.schedules.home.ui

interface SchedulesContentAnimable {
    fun playFavoriteAdded()
}
