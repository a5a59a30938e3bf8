package fr.galrotec.feature.tickets.menu.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import androidx.navigation.fragment.findNavController

import dagger.hilt.android.AndroidEntryPoint

import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.feature.tickets.navigation.TicketsNavigationActions
import fr.galrotec.library.design.extension.setAppearanceLightStyle

/**
 * Displays the tickets menu by
 * - setting status bar appearance
 * - setup theme
 * - create menu content UI
 *
 */
@AndroidEntryPoint
internal class TicketsMenuFragment : Fragment() {

    /**
     * The content block from fragment-compose returns the view that hosts the composable lambda.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        content {
            // These calls sit inside the composable content, so they run again whenever it
            // recomposes.
            setAppearanceLightStyle()
            // This requires the fragment to be hosted by a NavHost; otherwise findNavController
            // throws IllegalStateException.
            val navController = findNavController()
            RatpTheme {
                MenuRoute(
                    navigationActions = TicketsNavigationActions(navController = navController).menu
                )
            }
        }
}
