/*
 * Maps bottom navigation item ids to fixed tracking labels and reports a move between two items to
 * the tracker. If either id is unknown, it logs an error instead. Each new instance also removes
 * two boolean preferences as soon as it is constructed, before any tracking call can happen.
 */
package fr.galrotec.feature.bottom.navigation.viewmodel

import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.galrotec.feature.bottom.navigation.BottomNavigationModule
import fr.galrotec.feature.bottom.navigation.R
import fr.galrotec.feature.bottom.navigation.analytics.BottomNavigationTracker
import fr.galrotec.library.core.prefs.BooleanPreference

import javax.inject.Inject

import timber.log.Timber

@HiltViewModel
class BottomNavigationViewModel @Inject constructor(
    private val tracker: BottomNavigationTracker,
    @Deprecated("Cleaning purpose only")
    @BottomNavigationModule.TooltipHomeSchedulesDisplayed private val tooltipSchedulesDisplayed: BooleanPreference,
    @Deprecated("Cleaning purpose only")
    @BottomNavigationModule.TooltipHomeTrafficDisplayed private val tooltipTrafficDisplayed: BooleanPreference
) : ViewModel() {

    init {
        // Nettoyage des préférences des info-bulles
        tooltipSchedulesDisplayed.remove()
        tooltipTrafficDisplayed.remove()
    }

    /**
     * Only the five listed menu ids get a label; any other id, including one from a different
     * menu, yields null.
     */
    private fun getNavTrackingValue(id: Int): String? {
        return when (id) {
            R.id.nav_home -> "accueil"
            R.id.nav_schedules -> "horaires"
            R.id.nav_plans -> "plans"
            R.id.nav_traffic -> "trafic"
            R.id.nav_tickets -> "titres"
            else -> null
        }
    }

    fun trackNavItemSelected(firstItemId: Int, secondItemId: Int) {
        val first = getNavTrackingValue(firstItemId)
        val second = getNavTrackingValue(secondItemId)
        // Both labels must resolve. If either is null, the whole pair is dropped, so a move from a
        // known item to an unknown one sends nothing to the tracker.
        if (first == null || second == null) {
            Timber.e("Impossible de tracer la sélection d'entrée de navigation.")
            return
        }
        tracker.trackNavItemSelected(first, second)
    }
}
