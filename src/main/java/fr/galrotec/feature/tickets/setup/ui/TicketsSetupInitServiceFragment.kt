/*
 * Hosts the setup-service route as Compose content inside the app theme, giving it navigation
 * actions built from this fragment's nav controller and a callback that forwards results through
 * the fragment result API.
 */
package fr.galrotec.feature.tickets.setup.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.compose.content
import androidx.navigation.fragment.findNavController

import dagger.hilt.android.AndroidEntryPoint

import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.feature.tickets.navigation.TicketsNavigationActions

@AndroidEntryPoint
class TicketsSetupInitServiceFragment : HiltInjectedFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = content {
        RatpTheme {
            // Not remembered, so a new TicketsNavigationActions is created whenever this content
            // recomposes.
            val navActions = TicketsNavigationActions(findNavController())

            TicketsSetupInitServiceRoute(
                navigationActions = navActions.setupInitService,
                setResult = { requestKey, bundle -> setFragmentResult(requestKey, bundle) },
            )
        }
    }
}
