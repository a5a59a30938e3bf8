/*
 * Shows the final step of the tickets setup flow by hosting Compose content inside a view-based
 * fragment, driven by a view model shared across the setup navigation graph. Close taps are sent
 * to the view model as a cancel intent. UI events are collected while the fragment is started. A
 * quit event may publish a result bundle under this fragment's class name, and then leaves the
 * graph.
 */
package fr.galrotec.feature.tickets.setup.ui

import fr.galrotec.feature.tickets.common.ui.BaseLayoutFragment
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.databinding.TicketsSetupInitCompleteProcessFragmentBinding
import fr.galrotec.feature.tickets.setup.viewmodel.TicketsSetupInitProcessViewModel
import fr.galrotec.feature.tickets.setup.viewmodel.TicketsSetupInitProcessViewModel.UiAction
import fr.galrotec.feature.tickets.setup.viewmodel.TicketsSetupInitProcessViewModel.UiEvent
import fr.galrotec.library.core.android.extension.launchWhenStarted
import fr.galrotec.library.core.android.extension.navigate
import fr.galrotec.library.core.android.utils.FragmentViewBindingDelegate
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
internal class TicketsSetupInitCompleteProcessFragment :
    BaseLayoutFragment(R.layout.tickets_setup_init_complete_process_fragment) {
    /**
     * Scoped to the setup graph's back stack entry, so every destination of that graph gets the
     * same instance.
     */
    private val viewModel by hiltNavGraphViewModels<TicketsSetupInitProcessViewModel>(R.id.tickets_setup_graph)
    private val binding by FragmentViewBindingDelegate(this) {
        // Built from requireView, so it may only be read while the fragment's view exists.
        TicketsSetupInitCompleteProcessFragmentBinding.bind(requireView())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ticketsSetupActionBar.setCloseAction {
            viewModel.sendIntent(UiAction.CancelProcess)
        }

        // Compose bridge
        val ticketsSetupComposeContainer = binding.ticketsSetupComposeContainer
        ticketsSetupComposeContainer.setContent {
            // Ties disposal of the composition to the view lifecycle, so it is torn down with the
            // view rather than the fragment.
            ticketsSetupComposeContainer.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            RatpTheme {
                TicketsSetupScreenContent(viewModel)
            }
        }

        launchWhenStarted {
            viewModel.uiEvent.collectLatest(::handleUiEvent)
        }
    }

    private fun handleUiEvent(event: UiEvent) = when (event) {
        is UiEvent.Quit ->
            event.run {
                // The result is set only for a successful quit. A non-null user-title flag goes in
                // under the has-user-title key: false stays false. A null flag adds the
                // incompatibility key as true instead.
                if (isResultOK) setFragmentResult(
                    TicketsSetupInitCompleteProcessFragment::class.java.name,
                    bundleOf(
                        "TICKETS_EXTRA_SETUP_CUSTOMER_SERVICE_STATUS_RESULT" to (status as Parcelable),
                        "TICKETS_EXTRA_SETUP_CUSTOMER_SERVICE_SOURCE_TYPE" to (currentDematTypeInstall as Parcelable),
                        hasUserTitleOrNullIfIncompatible
                            ?.let {"TICKETS_EXTRA_SETUP_SUCCESS_HAS_USER_TITLE_RESULT" to it}
                            ?:let {"TICKETS_EXTRA_SETUP_INCOMPATIBILITY_RESULT" to true}
                    )
                )
                // Runs whether or not a result was set.
                navigate(TicketsSetupInitCompleteProcessFragmentDirections.popOut())
            }
        else -> {}
    }
}
