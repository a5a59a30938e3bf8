/*
 * Hosts the card-reading flow in a single layout container and opens it on the reading fragment.
 * Hilt supplies navigationManager, and showFragment sends each fragment swap through it into the
 * root layout without adding a back stack entry.
 */
package fr.bramero.feature.tickets.readcard.ui

import android.os.Bundle

import dagger.hilt.android.AndroidEntryPoint

import fr.bramero.feature.tickets.R
import fr.bramero.library.core.android.ui.BaseFragment
import fr.bramero.library.core.android.ui.BaseLayoutActivity
import fr.bramero.library.navigation.NavigationManager

import javax.inject.Inject

@AndroidEntryPoint
class TicketingReadCardActivity : BaseLayoutActivity(R.layout.activity_ticketing_read_card) {

    @Inject
    lateinit var navigationManager: NavigationManager

    private fun showFragment(fragment: BaseFragment) {
        navigationManager.replaceFragment(
            activity = this,
            containerViewId = R.id.ticketing_read_card_root_layout,
            fragment = fragment,
            addToBackStack = false
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Hilt injects navigationManager during this call, so showFragment must not run before it.
        super.onCreate(savedInstanceState)
        // This runs only on the first onCreate; on recreation with a saved state, the restored
        // fragment is kept.
        if (savedInstanceState == null) {
            showFragment(TicketingReadCardReadingFragment())
        }
    }
}
