package fr.galrotec.feature.tickets.common.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.compose.content
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.feature.tickets.navigation.home.TicketsServiceAccessNavigationActions

/**
 * Entry screen of the tickets section: checks access to the ticketing service
 * ([TicketsServiceAccessRoute]), then leads to the onboarding or to the tickets home.
 */
@AndroidEntryPoint
internal class TicketsServiceAccessFragment : Hilt_TicketsServiceAccessFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = content {
        RatpTheme {
            TicketsServiceAccessRoute(
                navigationActions = TicketsServiceAccessNavigationActions(
                    findNavController(),
                    TicketsServiceAccessFragmentDirections,
                ),
            )
        }
    }
}
