/*
 * Hosts NextStopsFragment. It reads NextStopsExtras from the intent under "extra_next_stops" and
 * has NavigationManager place the fragment in the container with the default animation. The second
 * argument passed to newInstance is always true here.
 */
package fr.galrotec.feature.nextstops.ui

import android.os.Bundle

import dagger.hilt.android.AndroidEntryPoint

import fr.galrotec.feature.nextstops.R
import fr.galrotec.library.navigation.NavigationManager
import fr.galrotec.library.navigation.extras.NextStopsExtras

import javax.inject.Inject

import timber.log.Timber

@AndroidEntryPoint
@Deprecated("Use SchedulesStopPointFragment of SchedulesActivity instead")
class NextStopsActivity : Hilt_NextStopsActivity(R.layout.next_stops_activity) {

    @Inject
    lateinit var navigationManager: NavigationManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val nextStopDisplayInfo: NextStopsExtras? = intent.getParcelableExtra(
            "extra_next_stops"
        )
        // Without the extra, the activity only logs a warning and keeps its empty layout, and no
        // fragment is added.
        if (nextStopDisplayInfo == null) {
            Timber.w("Required next stops extra is null")
            return
        }
        navigationManager.replaceFragmentWithDefaultAnimation(
            activity = this,
            containerId = R.id.next_stops_fragment_container,
            fragment = NextStopsFragment.newInstance(nextStopDisplayInfo, true)
        )
    }
}
