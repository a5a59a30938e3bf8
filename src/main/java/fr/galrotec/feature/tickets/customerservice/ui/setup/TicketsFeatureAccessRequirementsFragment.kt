package fr.galrotec.feature.tickets.customerservice.ui.setup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.fragment.app.setFragmentResult
import androidx.fragment.compose.content
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.feature.tickets.navigation.TicketsNavigationActions
import fr.galrotec.library.design.extension.setAppearanceLightStyle

@AndroidEntryPoint
class TicketsFeatureAccessRequirementsFragment : TicketsFeatureAccessRequirementsBaseFragment() {
    private val args: TicketsFeatureAccessRequirementsFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = content {
        ScreenContent()
    }

    @Composable
    private fun ScreenContent() {
        // The light system-bar appearance is used for every theme except Theme.RSS.
        setAppearanceLightStyle(isLight = args.params.theme != Theme.RSS)

        val navController = findNavController()

        RatpTheme(args.params.theme) {
            RouteContent(navController)
        }
    }

    @Composable
    private fun RouteContent(
        navController: NavController,
    ) {
        FeatureAccessRequirementsLegacyRoute(
            onValidated = { needment ->
                returnFeatureAccessResult(navController, needment)
            },
            params = args.params,
            featureAccessRequirements = TicketsNavigationActions(navController).getFeatureAccessRequirements(),
            isFullScreen = false,
        )
    }

    /**
     * The result is keyed by this class's fully qualified name. A listener must register with that
     * exact key and read the Boolean under "EXTRA_FEATURE_ACCESS_REQUIREMENTS_RESULT".
     */
    private fun returnFeatureAccessResult(navController: NavController, needment: Boolean) {
        setFragmentResult(
            TicketsFeatureAccessRequirementsFragment::class.java.name,
            bundleOf(
                "EXTRA_FEATURE_ACCESS_REQUIREMENTS_RESULT" to needment
            )
        )
        // The result is set before navigating up, so it is already pending when the previous
        // destination becomes active again.
        navController.navigateUp()
    }
}
