/*
 * Hosts the missing-contracts introduction route in a Compose view under the IDFM theme. It hands
 * the route the introduction actions, which are built from this fragment's NavController whenever
 * the content lambda composes.
 */
package fr.galrotec.feature.tickets.customerservice.ui.missing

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
 * Introduction of the missing-contracts flow: shows [TicketsCsMissingContractsIntroductionRoute],
 * which leads to the purchase history.
 */
@AndroidEntryPoint
class TicketsCsMissingContractsFragment : TicketsCsMissingContractsBase() {

    /**
     * Hilt sets this field when the fragment attaches, before onCreateView; as a lateinit it
     * throws if read earlier.
     */
    @Inject
    lateinit var ticketsCsHelper: TicketsCsHelper

    /**
     * The view comes entirely from Compose through fragment-compose's content helper, and its
     * composition is disposed with the fragment's view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = content {
        val navController = findNavController()
        RatpTheme(theme = Theme.IDFM) {
            // This route takes its navigation under the parameter name actions, not
            // navigationActions.
            TicketsCsMissingContractsIntroductionRoute(
                actions = TicketsNavigationActions(navController).csMissingContracts.introduction,
            )
        }
    }
}
