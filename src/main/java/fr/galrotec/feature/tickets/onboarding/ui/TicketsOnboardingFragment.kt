package fr.galrotec.feature.tickets.onboarding.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.Theme
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonSizeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.tickets.R
import fr.galrotec.feature.tickets.common.model.TopBarIconUiState
import fr.galrotec.feature.tickets.component.TicketsTopBar
import fr.galrotec.feature.tickets.onboarding.viewmodel.TicketsOnboardingViewModel
import fr.galrotec.library.core.model.TextContent

/**
 * Required for Hilt to inject dependencies into this fragment.
 */
@AndroidEntryPoint
internal class TicketsOnboardingFragment : Fragment() {

    @Composable
    private fun renderContent() {
        // findNavController throws IllegalStateException if this fragment is not hosted by a
        // NavHostFragment. It is called during composition, which starts only after onCreateView
        // has returned a view.
        val navController = findNavController()

        // The theme wraps the whole route, so everything the route draws resolves colours and
        // typography from it.
        RatpTheme {
            renderWithNavigation(navController = navController)
        }
    }

    @Composable
    private fun renderWithNavigation(
        navController: NavController,
    ) {
        // The route gets only the back callback from the fragment; all other behaviour stays
        // inside the route.
        TicketsOnboardingRoute(
            navigateBack = { navigateBack(navController = navController) },
        )
    }

    /**
     * Takes the controller captured in renderContent rather than looking it up again.
     */
    private fun navigateBack(
        navController: NavController,
    ) {
        // navigateUp returns false when there is nothing to go up to; that result is ignored, so
        // the tap then does nothing.
        navController.navigateUp()
    }

    /**
     * The androidx content helper builds a ComposeView whose composition is disposed with the
     * fragment's view lifecycle. A rebuilt view composes again from scratch.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = content { renderContent() }
}

// Preview of the onboarding content with sample steps and no-op actions.
@Preview
@Composable
private fun TicketsOnboardingContentPreview() {
    // The Scaffold padding is passed to the content so the sample is not drawn under the top bar.
    RatpTheme {
        // The sample pairs one button entry with each of the three steps, in the same order. The
        // last entry uses the close label instead of next.
        Scaffold(
            topBar = {
                TicketsTopBar(Theme.RSS, R.string.tickets_common_action_bar_title, null)
            },
            containerColor = MaterialTheme.colorScheme.primary,
        ) { paddingValues ->
            TicketsOnboardingContent(
                TicketsOnboardingViewModel.UiState(
                    contentSteps = listOf(
                        TicketsOnboardingViewModel.UiState.ContentStep(
                            R.drawable.img_tickets_onboarding_step_one,
                            R.string.tickets_onboarding_step_one_title,
                            R.string.tickets_onboarding_step_one_description,
                            "onboarding_page1",
                        ),
                        TicketsOnboardingViewModel.UiState.ContentStep(
                            R.drawable.img_tickets_onboarding_step_two,
                            R.string.tickets_onboarding_step_two_title,
                            R.string.tickets_onboarding_step_two_description,
                            "onboarding_page2",
                        ),
                        TicketsOnboardingViewModel.UiState.ContentStep(
                            R.drawable.img_tickets_onboarding_step_three,
                            R.string.tickets_onboarding_step_three_title,
                            R.string.tickets_onboarding_step_three_description,
                            "onboarding_page3",
                        ),
                    ),
                    contentInformations = listOf(
                        TicketsOnboardingViewModel.UiState.ContentInformationUiState(
                            TopBarIconUiState.Close(onClick = {}),
                            RssButtonUiModel(
                                RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.common_next)),
                                RssButtonSizeUiModel.BIG,
                                RssButtonThemeUiModel.PRIMARY_ON_PRIMARY,
                                {},
                            ),
                            null,
                        ),
                        TicketsOnboardingViewModel.UiState.ContentInformationUiState(
                            TopBarIconUiState.Close(onClick = {}),
                            RssButtonUiModel(
                                RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.common_next)),
                                RssButtonSizeUiModel.BIG,
                                RssButtonThemeUiModel.PRIMARY_ON_PRIMARY,
                                {},
                            ),
                            null,
                        ),
                        TicketsOnboardingViewModel.UiState.ContentInformationUiState(
                            TopBarIconUiState.Close(onClick = {}),
                            RssButtonUiModel(
                                RssButtonContentUiModel.TextOnly(TextContent.TextResource(R.string.common_close)),
                                RssButtonSizeUiModel.BIG,
                                RssButtonThemeUiModel.PRIMARY_ON_PRIMARY,
                                {},
                            ),
                            null,
                        ),
                    ),
                ),
                Modifier.padding(paddingValues),
                {},
            )
        }
    }
}
