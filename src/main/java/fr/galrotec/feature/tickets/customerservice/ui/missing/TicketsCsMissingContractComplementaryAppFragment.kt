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

/**
 * Hilt needs this annotation to inject into the fragment, and the hosting activity must be
 * annotated as well.
 */
@AndroidEntryPoint
class TicketsCsMissingContractComplementaryAppFragment :
    TicketsCsMissingContractComplementaryAppBase() {
    /**
     * Read lazily from the fragment arguments on first access, so a missing or null calypsoId
     * throws there, inside composition.
     */
    private val args by navArgs<TicketsCsMissingContractComplementaryAppFragmentArgs>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = content {
        RatpTheme(Theme.IDFM) {
            // findNavController only works once the fragment is attached to a NavHost, which holds
            // by the time content composes.
            val navActions = TicketsNavigationActions(findNavController()).csMissingContracts
            missingContractsRoute(
                args,
                navActions.complementaryApp,
            )
        }
    }
}
