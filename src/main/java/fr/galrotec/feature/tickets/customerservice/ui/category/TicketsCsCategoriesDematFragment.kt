package fr.galrotec.feature.tickets.customerservice.ui.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.customerservice.ui.setup.TicketsCsCheckInstallFragment
import fr.galrotec.feature.tickets.customerservice.viewmodel.category.TicketsCsDematCategoriesViewModel
import fr.galrotec.feature.tickets.customerservice.viewmodel.form.TicketsCsFormViewModel
import fr.galrotec.feature.tickets.navigation.TicketsNavigationActions
import fr.galrotec.library.core.android.extension.launchWhenResumed

@AndroidEntryPoint
class TicketsCsCategoriesDematFragment : Fragment() {

    /**
     * Scoped to the customer-service nav graph, so it is shared with the graph's other
     * destinations.
     */
    private val formViewModel: TicketsCsFormViewModel by hiltNavGraphViewModels(R.id.tickets_menu_customer_service_graph)
    private val dematViewModel: TicketsCsDematCategoriesViewModel by viewModels()

    /**
     * Compose state, so DematContent recomposes when it changes. It starts false and becomes true
     * only after a check-install result.
     */
    internal val isVisible = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Listens under the TicketsCsCheckInstallFragment class name, so that fragment must post
        // its result with this same key. Registering in onCreate makes the listener exist before a
        // result can arrive.
        setFragmentResultListener(TicketsCsCheckInstallFragment::class.java.name, ::handleCheckInResult)
    }

    /**
     * Any result under that key shows the dialog; the key and bundle contents are not read.
     */
    private fun handleCheckInResult(requestKey: String, result: Bundle) {
        launchWhenResumed {
            isVisible.value = true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = content {
        ScreenContent()
    }

    @Composable
    private fun ScreenContent() {
        formViewModel.fetchUserEmail()

        val navController = findNavController()
        RatpTheme(Theme.IDFM) {
            DematContent(navController)
        }
    }

    @Composable
    private fun DematContent(navController: NavController) {
        csCategoriesDematRoute(
            isVisible = isVisible.value,
            onDismiss = ::hideDialog,
            actions = TicketsNavigationActions(navController).csCategoriesActions.demat,
            viewModel = dematViewModel
        )
    }

    private fun hideDialog() {
        isVisible.value = false
    }
}
