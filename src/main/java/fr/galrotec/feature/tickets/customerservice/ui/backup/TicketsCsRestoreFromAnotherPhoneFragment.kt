/*
 * Hosts the restore-from-another-phone route in a Compose view under the IDFM theme. The route's
 * actions are built from this fragment's NavController whenever the content lambda composes, and
 * the fragment keeps no state of its own.
 */
package fr.galrotec.feature.tickets.customerservice.ui.backup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.compose.content
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.feature.tickets.navigation.TicketsNavigationActions

/**
 * Customer-service screen that restores onto this phone the contracts saved from another phone:
 * shows [TicketsCsRestoreFromAnotherPhoneRoute] with the navigation of the customer-service graph.
 */
@AndroidEntryPoint
class TicketsCsRestoreFromAnotherPhoneFragment : TicketsCsRestoreFromAnotherPhoneBaseFragment() {

    /**
     * The view is a ComposeView made by fragment-compose's content helper, which disposes its
     * composition with the fragment's view; no layout is inflated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = content {
        // It is looked up during composition, once the fragment is attached, so it is the
        // controller of the graph that holds this fragment.
        val navController = findNavController()
        RatpTheme(theme = Theme.IDFM) {
            TicketsCsRestoreFromAnotherPhoneRoute(
                navigationActions = TicketsNavigationActions(navController).csSaveRestore.restoreAnother,
            )
        }
    }
}
