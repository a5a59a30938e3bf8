/*
 * Shows one ticket contract's details as a Compose screen inside a Hilt-injected fragment.
 * onCreateView returns Compose content that wraps the route in RatpTheme, and the route gets the
 * view model and this fragment's nav controller. Once the view exists, the fragment passes the
 * "details" navigation argument to the view model as a GetData action.
 */
package fr.galrotec.feature.tickets.purchase.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.feature.tickets.purchase.viewmodel.TicketsContractDetailViewModel

@AndroidEntryPoint
class TicketsHomeContractDetailFragment : TicketsHomeContractDetailFragmentBase() {

    private val viewModel by viewModels<TicketsContractDetailViewModel>()
    private val navArgs by navArgs<TicketsHomeContractDetailFragmentArgs>()

    @Composable
    private fun ThemedContent() {
        RatpTheme {
            RouteContent()
        }
    }

    @Composable
    private fun RouteContent() {
        TicketsHomeContractDetailRoute(viewModel, findNavController())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        content { ThemedContent() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The GetData action is sent again each time the view is recreated, for example after
        // returning from the back stack, so the view model receives the same details more than
        // once.
        viewModel.sendIntent(TicketsContractDetailViewModel.UiAction.GetData(navArgs.details))
    }
}
