/*
 * Hosts the stop-point schedules screen. onCreate reads the required NextStopsExtras from the
 * intent, finds the fragment container and the Lottie view, and asks the injected
 * NavigationManager to place a SchedulesStopPointFragment in the container. The activity is also
 * the fragment's InteractionListener and a SchedulesContentAnimable. Two of its callbacks only log
 * or show a toast, while playFavoriteAdded plays a raw animation on the Lottie view.
 */
package fr.bramero.feature.schedules.stoppoint.ui

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import com.airbnb.lottie.LottieAnimationView
import dagger.hilt.android.AndroidEntryPoint
import fr.bramero.feature.schedules.R
import fr.bramero.library.navigation.NavigationManager
import fr.bramero.library.navigation.extras.NextStopsExtras
import fr.bramero.library.schedules.home.ui.SchedulesContentAnimable
import javax.inject.Inject
import timber.log.Timber

/**
 * Schedules activity root.
 */
@AndroidEntryPoint
class SchedulesStopPointActivity :
    AppCompatActivity(R.layout.schedules_stop_point_activity),
    SchedulesStopPointFragment.InteractionListener,
    SchedulesContentAnimable {

    private lateinit var contentContainer: FragmentContainerView
    private lateinit var contentAnimationView: LottieAnimationView

    @Inject
    lateinit var navigationManager: NavigationManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the intent has no extra under this key, onCreate throws and the activity cannot
        // start.
        val nextStops: NextStopsExtras =
            intent.getParcelableExtra("extra_next_stops")
                ?: throw IllegalStateException("Next stops parameters are required")

        contentContainer = findViewById(R.id.content_container)
        contentAnimationView = findViewById(R.id.content_animation_view)

        // Runs on every onCreate whatever savedInstanceState holds, using the container's id from
        // the inflated layout.
        navigationManager.replaceFragment(
            activity = this,
            containerId = contentContainer.id,
            fragment = SchedulesStopPointFragment.newInstance(nextStops, true)
        )
    }

    override fun openScheduleHomeBottomBarCollapsed() {
        Timber.w("Not implemented yet : openScheduleHomeBottomBarCollapsed")
    }

    override fun openScheduleTimeOptions() {
        Toast.makeText(this, "Not implemented yet openScheduleOptions", Toast.LENGTH_SHORT).show()
    }

    override fun playFavoriteAdded() {
        // The raw resource is loaded into the shared view again each time before it plays.
        with(contentAnimationView) {
            setAnimation(R.raw.schedules_favorite_added)
            playAnimation()
        }
    }
}
