/*
 * Hosts the Compose route for the screen that tells the user their missing contracts were already
 * displayed, and reacts when the contract-writing screen returns. When that result arrives, a
 * success flag picks the summary type, which is wrapped in CsMissingContractSummaryArgs and used
 * to navigate to the history summary screen. The UI gets its navigation actions from a
 * TicketsNavigationActions built on this fragment's NavController.
 */
package fr.galrotec.feature.tickets.customerservice.ui.missing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.compose.content
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.feature.tickets.customerservice.model.CsMissingContractSummaryArgs
import fr.galrotec.feature.tickets.customerservice.model.CsMissingContractSummaryType
import fr.galrotec.feature.tickets.navigation.TicketsNavigationActions
import fr.galrotec.feature.tickets.writecontract.ui.TicketsWriteContractFragment
import fr.galrotec.library.core.android.extension.navigate

/**
 * Screen Fragment implementation.
 */
@AndroidEntryPoint
internal class TicketsCsMissingContractsAlreadyDisplayedFragment : TicketsCsMissingContractsAlreadyDisplayedBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The listener is registered in onCreate so that it is in place when the fragment comes
        // back from the writing screen and the pending result is delivered.
        super.onCreate(savedInstanceState)

        // Leads to the summary screen once the contract writing screen reports its result
        setFragmentResultListener(TicketsWriteContractFragment::class.java.name) { _, bundle ->
            val success = bundle.getBoolean("EXTRA_IS_SUCCESSFUL")

            // getBoolean returns false when the key is absent, so a result without the flag leads
            // to FillFormUiState, the same as a failure.
            val summaryType = if (success) {
                CsMissingContractSummaryType.UpToDatePhoneAfterPendingLoadedUiState
            } else {
                CsMissingContractSummaryType.FillFormUiState
            }

            val args = CsMissingContractSummaryArgs(summaryType)
            // The chosen type is the only data passed on, and the summary screen reads it back
            // through its args class under "params".
            val action = TicketsCsMissingContractsAlreadyDisplayedFragmentDirections.toCsMissingContractsHistorySummaryFragment(args)
            navigate(action)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // content creates a Compose-backed view, so no XML layout is inflated for this fragment.
        return content {
            RatpTheme(Theme.IDFM) {
                // The route receives only the alreadyDisplayed actions, which are bound to this
                // fragment's NavController.
                TicketsCsMissingContractAlreadyDisplayedRoute(TicketsNavigationActions(findNavController()).csMissingContracts.alreadyDisplayed)
            }
        }
    }
}
