/*
 * Shows the missing-contracts purchase history screen as Compose content in the IDFM theme, and
 * wires the route to the purchases-history navigation actions built from this fragment's
 * NavController. It also listens for the result published under the write-contract fragment's
 * class name. The success flag in that result decides which of two states the history summary
 * screen opens in.
 */
package fr.galrotec.feature.tickets.customerservice.ui.missing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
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

@AndroidEntryPoint
internal class TicketsCsMissingContractsHistoryFragment : TicketsCsMissingContractsHistoryBase() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return content { renderTheme() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is registered in onCreate so it exists before any result arrives. A result
        // set while this fragment sits on the back stack is delivered once the fragment is started
        // again.
        setFragmentResultListener(TicketsWriteContractFragment::class.java.name) { _, bundle ->
            navigateAfterResult(bundle)
        }
    }

    @Composable
    private fun renderTheme() {
        RatpTheme(Theme.IDFM) {
            renderRoute()
        }
    }

    @Composable
    private fun renderRoute() {
        // A new TicketsNavigationActions is built from the current NavController each time this
        // function composes.
        TicketsCsMissingContractsHistoryRoute(
            TicketsNavigationActions(findNavController()).csMissingContracts.purchasesHistory,
        )
    }

    private fun navigateAfterResult(bundle: Bundle) {
        // Bundle.getBoolean yields false when the key is absent, so a result without the flag
        // takes the fill-form branch.
        val isSuccessful = bundle.getBoolean("EXTRA_IS_SUCCESSFUL")
        if (isSuccessful) {
            navigate(
                TicketsCsMissingContractsAlreadyDisplayedFragmentDirections.toCsMissingContractsHistorySummaryFragment(
                    CsMissingContractSummaryArgs(CsMissingContractSummaryType.UpToDatePhoneAfterPendingLoadedUiState)
                )
            )
        } else {
            navigate(
                TicketsCsMissingContractsAlreadyDisplayedFragmentDirections.toCsMissingContractsHistorySummaryFragment(
                    CsMissingContractSummaryArgs(CsMissingContractSummaryType.FillFormUiState)
                )
            )
        }
    }
}
