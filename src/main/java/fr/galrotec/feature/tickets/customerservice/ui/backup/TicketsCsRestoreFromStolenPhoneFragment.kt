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
 * Customer-service screen that blocks a lost or stolen phone and restores its contracts here:
 * shows [TicketsCsRestoreFromStolenPhoneRoute] with the navigation of the customer-service graph.
 */
@AndroidEntryPoint
class TicketsCsRestoreFromStolenPhoneFragment : TicketsCsRestoreFromStolenPhoneBaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = content {
        val navController = findNavController()
        RatpTheme(theme = Theme.IDFM) {
            TicketsCsRestoreFromStolenPhoneRoute(
                navigationActions = TicketsNavigationActions(navController).csSaveRestore.restoreStolen,
            )
        }
    }
}
