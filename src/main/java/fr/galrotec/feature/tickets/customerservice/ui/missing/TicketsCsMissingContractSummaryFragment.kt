/*
 * Hosts the Compose summary screen. Its navigation arguments are read lazily and passed, with the
 * summary navigation actions, to `TicketsCsMissingContractSummaryRoute` inside the same theme as
 * the complementary-app screen.
 */
package fr.galrotec.feature.tickets.customerservice.ui.missing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.compose.content
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.feature.tickets.navigation.TicketsNavigationActions

@AndroidEntryPoint
class TicketsCsMissingContractSummaryFragment : TicketsCsMissingContractSummaryBase() {
    /**
     * The arguments are parsed on first access during composition, so missing or invalid arguments
     * fail there.
     */
    private val args by navArgs<TicketsCsMissingContractSummaryFragmentArgs>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = content {
        RatpTheme(Theme.IDFM) {
            // The `NavController` is resolved inside composition, once the fragment's view exists.
            val navActions = TicketsNavigationActions(findNavController()).csMissingContracts
            TicketsCsMissingContractSummaryRoute(
                args,
                navActions.summary,
            )
        }
    }
}
