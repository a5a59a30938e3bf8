/*
 * Hosts the ride history flow in a single fragment container. It shows the list fragment on first
 * creation and swaps in a detail fragment when the list reports a ride selection through its
 * listener interface. Slide animations play on entry and on exit.
 */
package fr.galrotec.feature.maas.history.ui

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.feature.maas.history.R
import fr.galrotec.library.design.extension.setSystemGesturesInsetBottomPaddingConsumed
import fr.galrotec.library.navigation.NavigationManager
import javax.inject.Inject

@AndroidEntryPoint
class MaasHistoryActivity : Hilt_MaasHistoryActivity(R.layout.activity_maas_history),
    MaasHistoryFragment.InteractionListener {

    @Inject
    lateinit var navigationManager: NavigationManager

    override fun finish() {
        super.finish()
        // Set after super.finish() so this slide replaces the default closing animation.
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        window.decorView.setSystemGesturesInsetBottomPaddingConsumed()
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out)
        // Runs only on a fresh start, because after recreation the fragment manager restores the
        // existing fragment and its state.
        if (savedInstanceState == null) {
            navigationManager.replaceFragment(
                this,
                R.id.maas_history_fragment_container,
                MaasHistoryFragment()
            )
        }
    }

    /**
     * The detail fragment takes the list's place in the same container, keyed by the order
     * reference.
     */
    override fun openRideDetail(orderReference: String) {
        navigationManager.replaceFragment(
            this,
            R.id.maas_history_fragment_container,
            MaasHistoryDetailFragment.newInstance(orderReference)
        )
    }
}
