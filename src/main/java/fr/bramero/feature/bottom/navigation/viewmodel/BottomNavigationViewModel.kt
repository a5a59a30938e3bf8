/*
 * Maps bottom navigation item ids to French screen names for analytics. On creation, it also
 * removes two legacy boolean preferences that controlled tooltip display. Hilt injects the tracker
 * and the two preferences, which BottomNavigationModule qualifiers tell apart. The removal runs in
 * init, so it happens each time a new instance of this ViewModel is created. A selection reaches
 * the tracker only when both item ids map to a name.
 */
package fr.bramero.feature.bottom.navigation.viewmodel

import androidx.annotation.IdRes
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.bramero.feature.bottom.navigation.BottomNavigationModule
import fr.bramero.feature.bottom.navigation.R
import fr.bramero.feature.bottom.navigation.analytics.BottomNavigationTracker
import fr.bramero.library.core.prefs.BooleanPreference
import javax.inject.Inject
import timber.log.Timber

@HiltViewModel
internal class BottomNavigationViewModel @Inject constructor(
    private val tracker: BottomNavigationTracker,
    @BottomNavigationModule.TooltipHomeSchedulesDisplayed private val tooltipSchedulesDisplayed: BooleanPreference,
    @BottomNavigationModule.TooltipHomeTrafficDisplayed private val tooltipTrafficDisplayed: BooleanPreference,
) : ViewModel() {

    init {
        // Suppression des anciennes préférences conditionnant la visibilité du tooltip de la bottom nav bar
        // (ces préférences ne servent plus)
        cleanupLegacyOne()
        cleanupLegacyTwo()
    }

    /**
     * Returns null for any id outside the five known destinations, and trackNavItemSelected treats
     * that as a selection it cannot track.
     */
    private fun toScreenName(@IdRes itemId: Int): String? = when (itemId) {
        R.id.nav_home -> "accueil"
        R.id.nav_schedules -> "horaires"
        R.id.nav_plans -> "plans"
        R.id.nav_traffic -> "trafic"
        R.id.nav_tickets -> "titres"
        else -> null
    }

    fun trackNavItemSelected(@IdRes currentItemId: Int, @IdRes newItemId: Int) {
        val currentScreenName = toScreenName(currentItemId)
        val newScreenName = toScreenName(newItemId)

        // For example, moving from nav_home to nav_traffic sends "accueil" and "trafic". If either
        // id is unknown, nothing is tracked and an error is logged instead.
        if (currentScreenName != null && newScreenName != null) {
            tracker.trackNavItemSelected(currentScreenName, newScreenName)

        } else {
            Timber.e("Impossible de tracer la sélection d'entrée de navigation.")
        }
    }

    @Deprecated("Cleaning purpose only")
    private fun cleanupLegacyOne() = tooltipSchedulesDisplayed.remove()

    @Deprecated("Cleaning purpose only")
    private fun cleanupLegacyTwo() = tooltipTrafficDisplayed.remove()
}
