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
class TicketsCsMissingContractsChangedPhoneSimFragment : TicketsCsMissingContractsChangedPhoneSimBase() {

    /**
     * Arguments are parsed lazily on first access. Access throws if sourceType or calypsoId is
     * missing or null.
     */
    private val args: TicketsCsMissingContractsChangedPhoneSimFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        content {
            RatpTheme(
                theme = Theme.IDFM,
            ) {
                // The controller is looked up inside the composed content, which runs only once
                // the fragment is attached to a navigation host.
                val navController = findNavController()

                val navigationActions = TicketsNavigationActions(navController)

                // Route receives both the parsed arguments and the navigation actions for this
                // screen.
                Route(
                    args,
                    navigationActions.csMissingContracts.changedPhoneSim
                )
            }
        }

}
