/*
 * Hosts the start route of the pass write-malfunction flow in a Compose view under the IDFM theme.
 * The route's navigation is built from this fragment's NavController whenever the content lambda
 * composes. Two helpers are injected as fields when the fragment attaches.
 */
package fr.galrotec.feature.tickets.customerservice.ui.writecardmalfunction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.compose.content
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper
import fr.galrotec.feature.tickets.customerservice.viewmodel.TicketsCsHelper
import fr.galrotec.feature.tickets.navigation.TicketsNavigationActions
import javax.inject.Inject

/**
 * First screen of the pass write-malfunction flow: shows [TicketsCsPassWriteMalfunctionStartRoute]
 * with the navigation of the customer-service graph.
 */
@AndroidEntryPoint
class TicketsCsWriteCardMalfunctionStartFragment : TicketsCsWriteCardMalfunctionStartFragmentBase() {

    /**
     * Hilt sets both injected fields when the fragment attaches, before onCreateView; reading
     * either one earlier throws, since they are lateinit.
     */
    @Inject
    lateinit var ticketsRemoteConfigHelper: TicketsRemoteConfigHelper

    @Inject
    lateinit var ticketsCsHelper: TicketsCsHelper

    /**
     * No layout is inflated: the view is a ComposeView from fragment-compose's content helper, and
     * its composition ends with the fragment's view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = content {
        // It is looked up during composition, after attach, so it belongs to the graph that holds
        // this fragment.
        val navController = findNavController()
        RatpTheme(theme = Theme.IDFM) {
            TicketsCsPassWriteMalfunctionStartRoute(
                navigationActions = TicketsNavigationActions(navController).csPassWriteMalfunction.start,
            )
        }
    }
}
