/*
 * Shows the ticket catalogue's category list as a Compose screen hosted in a fragment.
 * onCreateView returns a compose view whose content wraps the category route in the app theme. It
 * hands that route this fragment's navigation arguments and the category actions built from its
 * NavController. The navArgs delegate is lazy, so the fragment's arguments Bundle must be set
 * before the composition first reads it.
 */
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
class TicketsCatalogCategoriesFragment :
    TicketsCatalogCategoriesFragmentBase() {
    private val navArgs by navArgs<TicketsCatalogCategoriesFragmentArgs>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        content {
            ThemedContent()
        }

    @Composable
    private fun ThemedContent() {
        val navController = findNavController()

        RatpTheme {
            CategoriesScreen(
                navController = navController,
            )
        }
    }

    @Composable
    private fun CategoriesScreen(
        navController: NavController,
    ) {
        ProductsCategoriesRoute(
            args = navArgs,
            actions = TicketsNavigationActions(navController).catalogProducts.categories,
        )
    }
}
