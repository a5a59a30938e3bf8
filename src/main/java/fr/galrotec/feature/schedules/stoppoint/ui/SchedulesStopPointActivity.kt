/*
 * Hosts the stop-point schedules screen. It reads the required next-stops extra, builds the
 * fragment with favourites enabled and places it in the content container through the navigation
 * manager. It then registers the map POI view model as a lifecycle observer. It also answers the
 * fragment's callbacks: two only log a warning or show a toast, and the third plays a Lottie
 * animation when a favourite is added.
 */
package fr.galrotec.feature.schedules.stoppoint.ui

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import com.airbnb.lottie.LottieAnimationView
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.domain.poi.TransitPoisCurrent
import fr.galrotec.domain.poi.usecases.MapPoisUseCase
import fr.galrotec.feature.map.pois.viewmodel.MapPoisViewModel
import fr.galrotec.feature.schedules.R
import fr.galrotec.library.navigation.NavigationManager
import fr.galrotec.library.navigation.extras.NextStopsExtras
import fr.galrotec.library.schedules.home.ui.SchedulesContentAnimable
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class SchedulesStopPointActivity : AppCompatActivity(R.layout.schedules_stop_point_activity),
    SchedulesStopPointFragment.InteractionListener, SchedulesContentAnimable {

    /**
     * The view model is created lazily by a factory that reads the injected fields, so it must not
     * be touched before Hilt injects them in super.onCreate.
     */
    private val viewModel by viewModels<MapPoisViewModel> {
        MapPoisViewModel.provideFactory(
            mapPoisViewModelAssistedFactory,
            mapPoisUseCaseCurrent
        )
    }

    // Content
    private lateinit var contentContainer: FragmentContainerView
    private lateinit var contentAnimationView: LottieAnimationView
    @Inject
    @TransitPoisCurrent
    internal lateinit var mapPoisUseCaseCurrent: MapPoisUseCase
    @Inject
    internal lateinit var mapPoisViewModelAssistedFactory: MapPoisViewModel.Factory
    @Inject
    lateinit var navigationManager: NavigationManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this extra, error() throws an IllegalStateException and the activity fails at
        // creation.
        val nextStopsExtras: NextStopsExtras = intent.getParcelableExtra("extra_next_stops")
            ?: error("Next stops parameters are required")
        contentContainer = findViewById(R.id.content_container)
        contentAnimationView = findViewById(R.id.content_animation_view)
        val fragment = SchedulesStopPointFragment.newInstance(nextStopsExtras, canAddFavorite = true)
        navigationManager.replaceFragment(
            this@SchedulesStopPointActivity,
            contentContainer.id,
            fragment
        )
        // This first access creates the view model, after injection has run.
        lifecycle.addObserver(viewModel)
    }

    // OPTIONS
    override fun openScheduleHomeBottomBarCollapsed() {
        Timber.w("Not implemented yet : openScheduleHomeBottomBarCollapsed")
    }

    override fun openScheduleTimeOptions() {
        Toast.makeText(
            this@SchedulesStopPointActivity,
            "Not implemented yet openScheduleOptions",
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun playFavoriteAdded() {
        // The raw Lottie resource is loaded before playback, so each call replays the
        // favourite-added animation from its start.
        contentAnimationView.setAnimation(R.raw.schedules_favorite_added)
        contentAnimationView.playAnimation()
    }
}
