/*
 * Hosts the supports categories screen as Compose content in a Hilt-injected fragment. It sets the
 * light appearance style, takes the fragment's NavController and, under the IDFM theme, renders
 * the route exposed by the supports navigation action. This fragment uses no view model.
 */
package fr.galrotec.feature.tickets.customerservice.ui.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.Composable
import androidx.fragment.compose.content
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

import dagger.hilt.android.AndroidEntryPoint

import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.feature.tickets.navigation.TicketsNavigationActions
import fr.galrotec.library.design.extension.setAppearanceLightStyle

@AndroidEntryPoint
class TicketsCsCategoriesSupportsFragment : TicketsCsCategoriesSupportsFragmentBase() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = content {
        // Runs inside the composition before the theme is applied, so it executes again on
        // recomposition of this scope.
        setAppearanceLightStyle(true)
        val navController = findNavController()

        RatpTheme(theme = Theme.IDFM) {
            ShowSupportsScreen(navController = navController)
        }
    }

    @Composable
    private fun ShowSupportsScreen(navController: NavController) {
        // The supports entry supplies its own route composable, so this screen invokes it directly
        // instead of passing actions into a separate route function as the pass screen does.
        TicketsNavigationActions(navController).csCategoriesActions.supports.route()
    }
}
