/*
 * Hosts the ticket purchase Compose screen in a Fragment and turns navigation callbacks, a setup
 * result and a pending tab selection into UiActions for the view model. The composable builds
 * navigation action objects from the fragment's NavController and passes them to the route. It
 * also registers a fragment result listener and observes a tab index stored in the current back
 * stack entry's saved state. Closing the screen finishes the hosting activity.
 */
package fr.galrotec.feature.tickets.purchase.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.feature.tickets.navigation.TicketsNavigationActions
import fr.galrotec.feature.tickets.navigation.cs.FeatureAccessRequirementsNavigationActions
import fr.galrotec.feature.tickets.navigation.home.TicketsHomeNavigationActions
import fr.galrotec.feature.tickets.purchase.viewmodel.TicketsPurchaseViewModel
import fr.galrotec.library.design.extension.setAppearanceLightStyle

@AndroidEntryPoint
class TicketsPurchaseFragment :
    TicketsPurchaseFragmentBase() {

    private val viewModel: TicketsPurchaseViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = content {
        setAppearanceLightStyle()
        RatpTheme {
            TicketsPurchaseContent()
        }
    }

    @Composable
    private fun TicketsPurchaseContent() {
        // Runs on every recomposition, so every helper built below uses the NavController current
        // at that moment.
        val navController = findNavController()
        val featureAccessRequirementsNavigationActions = FeatureAccessRequirementsNavigationActions(navController)
        val ticketsHomeNavigationActions = TicketsHomeNavigationActions(
            navController,
            TicketsPurchaseFragmentDirections,
            featureAccessRequirementsNavigationActions,
            ::onFeatureAccessResult,
            ::closeActivity,
        )
        TicketsPurchaseRoute(
            ticketsHomeNavigationActions,
            TicketsNavigationActions(navController).home.demat,
            TicketsNavigationActions(navController).home.pass,
        )

        // Called again on each recomposition; a new listener for the same key replaces the
        // previous one, so only one handler is active.
        setFragmentResultListener("TICKETS_SETUP_REQUEST_KEY") { _, result ->
            onSetupResult(result)
        }

        // Null when there is no current back stack entry, and the effect then observes nothing.
        val tabIndex = navController.currentBackStackEntry?.savedStateHandle?.getLiveData<Int?>("selected_tab_index")
        // Keyed on the LiveData instance, so it re-subscribes only when that instance changes and
        // removes the observer when the composable leaves.
        DisposableEffect(tabIndex) {
            val observer = Observer<Int?> { index ->
                onTabSelected(navController, index!!)
            }
            tabIndex?.observe(viewLifecycleOwner, observer)
            onDispose { tabIndex?.removeObserver(observer) }
        }
    }

    private fun onFeatureAccessResult(isSuccess: Boolean) {
        viewModel.sendIntent(
            TicketsPurchaseViewModel.UiAction.ReturnFromFeatureAccessCheckNavigateToRecoverFromAnotherPhone(isSuccess)
        )
    }

    private fun closeActivity() {
        // A no-op when the fragment is not attached to an activity.
        activity?.finish()
    }

    private fun onSetupResult(result: Bundle) {
        // A missing key reads as false, so a result without this flag counts as having no
        // contract.
        val hasContract = result.getBoolean("SETUP_INIT_SERVICE_BUNDLE_HAS_CONTRACT", false)
        if (!hasContract) {
            viewModel.sendIntent(TicketsPurchaseViewModel.UiAction.ReturnFromSetup)
        }
    }

    private fun onTabSelected(navController: NavController, index: Int) {
        // The index is forwarded unchanged to the view model.
        viewModel.sendIntent(TicketsPurchaseViewModel.UiAction.SetCurrentTab(index))
        // Consume the tab selection so it is not applied again
        navController.currentBackStackEntry?.savedStateHandle?.remove<Int>("selected_tab_index")
    }
}
