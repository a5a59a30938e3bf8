package fr.galrotec.feature.tickets.catalog.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.fragment.compose.content
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.feature.tickets.navigation.TicketsNavigationActions

@AndroidEntryPoint
class TicketsCatalogProductListFragment : TicketsCatalogProductListFragmentBase() {

    /**
     * Read lazily through fromBundle, so a missing isDemat or categoryType throws on first access.
     */
    private val args: TicketsCatalogProductListFragmentArgs by navArgs()

    @Composable
    private fun renderContent() {
        // Needs the fragment hosted in a NavHost, otherwise this call throws.
        val navController = findNavController()

        RatpTheme {
            renderNavContent(navController)
        }
    }

    @Composable
    private fun renderNavContent(navController: NavController) {
        val navigationActions = TicketsNavigationActions(navController)

        ProductsListRoute(
            args = args,
            navigateToProductDetail = navigationActions.catalogProducts.subCategories,
        )
    }

    /**
     * Arguments and the nav controller are resolved only when the content first composes, not
     * here.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = content { renderContent() }
}
