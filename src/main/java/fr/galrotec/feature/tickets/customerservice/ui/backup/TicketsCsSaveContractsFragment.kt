/*
 * Hosts the save-contracts route in a Compose view under the IDFM theme. The route's actions are
 * built from this fragment's NavController whenever the content lambda composes.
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
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper
import fr.galrotec.feature.tickets.navigation.TicketsNavigationActions
import javax.inject.Inject

/**
 * Customer-service screen that saves the phone's or the pass's contracts to the account:
 * shows [TicketsCsSaveContractsRoute] with the navigation of the customer-service graph.
 */
@AndroidEntryPoint
class TicketsCsSaveContractsFragment : TicketsCsSaveContractsBaseFragment() {

    /**
     * Hilt sets this field when the fragment attaches, before onCreateView runs; as a lateinit it
     * throws if read before then.
     */
    @Inject
    lateinit var ticketsCsHelper: TicketsCsHelper

    /**
     * The returned view is a ComposeView from fragment-compose's content helper, and its
     * composition is disposed with the fragment's view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = content {
        // It is read during composition, once the fragment is attached, so it is the controller of
        // the graph that holds this screen.
        val navController = findNavController()
        RatpTheme(theme = Theme.IDFM) {
            TicketsCsSaveContractsRoute(
                navigationActions = TicketsNavigationActions(navController).csSaveRestore.saveContracts,
            )
        }
    }
}
