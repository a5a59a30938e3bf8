package fr.galrotec.feature.tickets.common.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.withFrameNanos
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.feature.tickets.common.viewmodel.TicketsViewModel
import fr.galrotec.feature.tickets.navigation.home.TicketsServiceAccessNavigationActions

/**
 * Entry screen of the tickets section: checks access to the ticketing service
 * ([TicketsServiceAccessRoute]), then leads to the onboarding or to the tickets home.
 */
@AndroidEntryPoint
internal class TicketsServiceAccessFragment : Hilt_TicketsServiceAccessFragment() {

    private val model: TicketsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Shown again when the onboarding goes up to it: the access is checked again (a frame on, once
        // the route listens), which leads on to the tickets home when the onboarding is done.
        val shownAgain = model.uiState.value.isSuccess
        return content {
            RatpTheme {
                TicketsServiceAccessRoute(
                    navigationActions = TicketsServiceAccessNavigationActions(
                        findNavController(),
                        TicketsServiceAccessFragmentDirections,
                    ),
                    model = model,
                )
            }
            LaunchedEffect(Unit) {
                if (shownAgain) {
                    withFrameNanos {}
                    model.sendIntent(TicketsViewModel.UiAction.Init(false))
                }
            }
        }
    }
}
