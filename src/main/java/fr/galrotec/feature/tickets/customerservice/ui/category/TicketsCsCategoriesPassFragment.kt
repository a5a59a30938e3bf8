/*
 * Hosts the pass categories screen as a Compose UI inside a Hilt-injected fragment. On first
 * composition it asks the shared form view model to fetch the user email. It then renders the pass
 * route under the IDFM theme, wired to the pass navigation actions built from this fragment's
 * NavController.
 */
package fr.galrotec.feature.tickets.customerservice.ui.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.Composable
import androidx.fragment.compose.content
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

import dagger.hilt.android.AndroidEntryPoint

import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.customerservice.viewmodel.form.TicketsCsFormViewModel
import fr.galrotec.feature.tickets.navigation.TicketsNavigationActions

@AndroidEntryPoint
class TicketsCsCategoriesPassFragment : TicketsCsCategoriesPassFragmentBase() {

    /**
     * Scoped to the customer service nav graph, so every destination in that graph shares this
     * instance; the graph must be on the back stack when the property is first read.
     */
    private val viewModel: TicketsCsFormViewModel by hiltNavGraphViewModels(R.id.tickets_menu_customer_service_graph)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = content {
        // Called straight in the composable body, not in a side effect, so it runs again whenever
        // this scope recomposes.
        viewModel.fetchUserEmail()
        val navController = findNavController()

        RatpTheme(theme = Theme.IDFM) {
            ShowPassScreen(navController = navController)
        }
    }

    @Composable
    private fun ShowPassScreen(navController: NavController) {
        // The route gets only the pass entry of the category actions, which limits which
        // navigation callbacks this screen can trigger.
        csCategoriesPassRoute(
            actions = TicketsNavigationActions(navController).csCategoriesActions.pass
        )
    }
}
