package fr.galrotec.feature.tickets.account.ui.token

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
import fr.galrotec.library.core.android.ui.BaseFragment
import fr.galrotec.library.design.extension.setAppearanceLightStyle

@AndroidEntryPoint
class TicketsExpiredTokenFragment : BaseFragment() {
    @Composable
    private fun ThemedContent(fragment: TicketsExpiredTokenFragment) {
        // Called during composition, so it runs again on every recomposition of this function.
        fragment.setAppearanceLightStyle()
        // findNavController throws if this fragment is not hosted by a NavHostFragment.
        val navController = fragment.findNavController()
        RatpTheme {
            ExpiredTokenScreen(navController)
        }
    }

    @Composable
    private fun ExpiredTokenScreen(navController: NavController) {
        // Back leaves this screen through navigateUp rather than a fixed destination.
        expiredTokenRoute(onBack = { navController.navigateUp() })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return content {
            ThemedContent(this@TicketsExpiredTokenFragment)
        }
    }
}
