/*
 * Shows the tickets onboarding as a paged Compose screen hosted in a fragment. The fragment builds
 * its view from Compose and passes a navigate-up callback into TicketsOnboardingRoute, which takes
 * its view model from Hilt, listens to its one-off events and renders its state. State flows from
 * the view model's StateFlow through TicketsOnboardingScreenContent into TicketsOnboardingScreen,
 * which lays out a horizontal pager of steps, a page indicator and one button. Each composed page
 * reports its top bar state upward, and TicketsOnboardingUiScreen keeps that value in local state
 * to draw the top bar.
 */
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
import androidx.activity.compose.BackHandler
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.components.HorizontalPagerIndicator
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.feature.tickets.onboarding.viewmodel.TicketsOnboardingViewModel.UiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Hosts the onboarding Compose tree and gives it a NavController-based way back, so the view
 * model's navigate-up event leaves this destination.
 */
@AndroidEntryPoint
internal class TicketsOnboardingFragment : HiltFragmentBase() {

    /**
     * findNavController throws if the fragment is not inside a navigation host, so this screen
     * must be reached through a navigation graph.
     */
    @Composable
    private fun renderContent() {
        val navController = findNavController()

        // The theme wraps the whole tree so the MaterialTheme colours, typography and spacing read
        // further down resolve from it.
        RatpTheme {
            renderWithNavigation(navController = navController)
        }
    }

    @Composable
    private fun renderWithNavigation(
        navController: NavController,
    ) {
        TicketsOnboardingRoute(
            onNavigateUp = { navigateBack(navController = navController) },
        )
    }

    private fun navigateBack(
        navController: NavController,
    ) {
        navController.navigateUp()
    }

    /**
     * content {} builds a ComposeView whose composition follows the fragment's view lifecycle, so
     * renderContent runs again each time the view is recreated.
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
    // The three ContentInformationUiState entries match the three steps one to one, because the
    // screen indexes both lists by page number; only the last entry carries the close label.
    RatpTheme {
        Scaffold(
            topBar = {
                TicketsTopBar(Theme.RSS, R.string.tickets_common_action_bar_title, null)
            },
            containerColor = MaterialTheme.colorScheme.primary,
        ) { paddingValues ->
            TicketsOnboardingScreen(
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
                    contentInformation = listOf(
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

/**
 * Wraps the pager in a Scaffold whose top bar reads topBarState. That state starts as a Close icon
 * with a no-op click and is replaced by whatever state TicketsOnboardingScreen reports for a page.
 */
@Composable
private fun TicketsOnboardingUiScreen(flow: StateFlow<TicketsOnboardingViewModel.UiState>) {
    val topBarState = remember { mutableStateOf<TopBarIconUiState>(TopBarIconUiState.Close(onClick = {})) }
    Scaffold(
        topBar = {
            TicketsTopBar(
                Theme.RSS,
                R.string.tickets_common_action_bar_title,
                topBarState.value
            )
        },
        containerColor = MaterialTheme.colorScheme.primary
    ) { paddingValues ->
        TicketsOnboardingScreenContent(
            modifier = Modifier.padding(paddingValues),
            flow = flow
        ) {
            // Writing here makes the topBar slot recompose, because it reads topBarState.value.
            topBarState.value = it
        }
    }
}

/**
 * Collects the view model's one-off events for as long as this composable stays in composition.
 * The Unit key starts the collector once and does not restart it on recomposition, and
 * collectLatest cancels a still-running handler when a newer event arrives.
 */
@Composable
private fun TicketsOnboardingProcessEvent(
    flow: SharedFlow<TicketsOnboardingViewModel.UiEvent>,
    onNavigateUp: () -> Unit
) = LaunchedEffect(Unit) {
    flow.collectLatest { uiEvent ->
        when (uiEvent) {
            // NavigateUp is the only event, and it goes straight to the callback given to
            // TicketsOnboardingRoute.
            TicketsOnboardingViewModel.UiEvent.NavigateUp -> onNavigateUp()
        }
    }
}

/**
 * Route for onBoarding screen.
 *
 * This method is responsible for handling the initial display of information to the user and the navigation away from the screen.
 *
 * @param ticketsOnboardingViewModel view model used by the screen. This view model is used to initialize the screen and decide when to navigating away.
 * @param onNavigateUp called when the view model asks to navigate up.
 */
@Composable
internal fun TicketsOnboardingRoute(
    ticketsOnboardingViewModel: TicketsOnboardingViewModel = hiltViewModel(),
    onNavigateUp: () -> Unit
) {
    BackHandler(false) { ticketsOnboardingViewModel.sendIntent(TicketsOnboardingViewModel.UiAction.UserCompleteOnBoarding()) }
    // Events and state are wired separately: the SharedFlow of events ends in onNavigateUp, and
    // the StateFlow of UI state feeds the Scaffold below.
    TicketsOnboardingProcessEvent(ticketsOnboardingViewModel.uiEvent, onNavigateUp)
    TicketsOnboardingUiScreen(ticketsOnboardingViewModel.uiState)
}

/**
 * This composable is responsible for updating the screen based on the state of the view model
 *
 * @param uiState the current View state
 * @param modifier the modifier applied to the screen
 * @param onTopBarAction called with the top bar state of the displayed page
 */
@Composable
internal fun TicketsOnboardingScreen(
    uiState: UiState,
    modifier: Modifier,
    onTopBarAction: (TopBarIconUiState) -> Unit
) {
    // The page count is read through a lambda, so it follows the current contentSteps size.
    // contentInformation is indexed with the same page numbers, so it needs at least as many
    // entries as contentSteps.
    val pagerState = rememberPagerState(pageCount = {
        uiState.contentSteps.size
    })
    // This scope belongs to the composable and runs the animated page scroll from the button's
    // click callback, which is not a coroutine itself.
    val coroutineScope = rememberCoroutineScope()

    ConstraintLayout(modifier = modifier.fillMaxSize()) {
        // The indicator is anchored to the button's top edge, so the button reference must exist
        // even though it is constrained further down.
        val (ticketsInformation, ticketsPageIndicator, ticketsButton) = createRefs()

        // With an empty contentInformation list, neither the pager nor the indicator is drawn, and
        // the button below is skipped for the same reason, which leaves an empty layout.
        if (uiState.contentInformation.isNotEmpty()) {
            // Each time a page is composed, it passes its entry's topBarUiState to onTopBarAction
            // and then draws that page's step.
            HorizontalPager(
                modifier = Modifier
                    .constrainAs(ticketsInformation) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // A bias of 0.4 places the pager slightly above the vertical centre: 40%
                        // of the free space goes above it and 60% below.
                        linkTo(parent.top, parent.bottom, bias = 0.4F)
                    }
                    .padding(MaterialTheme.spacing.u2),
                state = pagerState
            ) { page ->
                onTopBarAction(uiState.contentInformation[page].topBarUiState)

                TicketsOnboardingStep(
                    image = uiState.contentSteps[page].image,
                    title = uiState.contentSteps[page].title,
                    description = uiState.contentSteps[page].description
                )
            }
            // The count and selection come from pagerState, so the indicator follows swipes and
            // button-driven scrolls alike.
            HorizontalPagerIndicator(
                count = pagerState.pageCount,
                selectedIndex = pagerState.currentPage,
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(ticketsPageIndicator) {
                        bottom.linkTo(ticketsButton.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .padding(bottom = MaterialTheme.spacing.u3)
                    .padding(horizontal = MaterialTheme.spacing.u3),
                colorSelected = MaterialTheme.colorScheme.onPrimary
            )
        }

        if (uiState.contentInformation.isNotEmpty()) {
            // The current page's button model is copied with a fixed size and theme, and its
            // onClick is replaced. On every page except the last, the button advances the pager,
            // and only on the last page does the model's own onClick run. With three entries,
            // lastIndex is 2: taps on pages 0 and 1 scroll to pages 1 and 2, and a tap on page 2
            // invokes entry 2's onClick.
            RssButton(
                uiModel = uiState.contentInformation[pagerState.currentPage].button.copy(
                    size = RssButtonSizeUiModel.BIG,
                    theme = RssButtonThemeUiModel.PRIMARY_ON_PRIMARY,
                    onClick = {
                        if (pagerState.currentPage == uiState.contentInformation.lastIndex) {
                            // This reads the uncopied model, so the callback from the state runs
                            // here rather than the replacement lambda.
                            uiState.contentInformation[pagerState.currentPage].button.onClick.invoke()
                        } else {
                            // animateScrollToPage suspends until the animation ends, so it needs a
                            // coroutine. In this branch the page is not the last, so currentPage +
                            // 1 stays within the pages.
                            coroutineScope.launch {
                                pagerState.animateScrollToPage(pagerState.currentPage + 1)
                            }
                        }
                    }
                ),
                modifier = Modifier
                    .constrainAs(ticketsButton) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    }
                    .wrapContentWidth()
                    .padding(bottom = MaterialTheme.spacing.u3)
                    .semantics {
                        // A content description is added only when the current page supplies one;
                        // otherwise none is set here.
                        uiState.contentInformation[pagerState.currentPage].buttonContentDescription?.let { contentDescription = it }
                    }
            )
        }
    }
}

/**
 * collectAsStateWithLifecycle collects the StateFlow only while the lifecycle is at least STARTED,
 * and the latest value is passed to TicketsOnboardingScreen.
 */
@Composable private fun TicketsOnboardingScreenContent(
    flow: StateFlow<UiState>,
    modifier: Modifier,
    onTopBarAction: (TopBarIconUiState) -> Unit
) {
    val uiState by flow.collectAsStateWithLifecycle()
    TicketsOnboardingScreen(uiState = uiState, modifier = modifier, onTopBarAction)
}

/**
 * Previews the full Scaffold from a MutableStateFlow holding a default UiState, so what appears
 * depends on that state's default lists.
 */
@Preview
@Composable
private fun TicketsOnboardingScreenPreview() = RatpTheme {
    TicketsOnboardingUiScreen(flow = MutableStateFlow(TicketsOnboardingViewModel.UiState()))
}

/**
 * Renders one onboarding page as a centred column of image, title and description, each taken from
 * a resource id. The image has no content description, so accessibility services announce only the
 * two texts.
 */
@Composable
fun TicketsOnboardingStep(
    @DrawableRes image: Int,
    @StringRes title: Int,
    @StringRes description: Int
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = MaterialTheme.spacing.u2),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u3),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = image),
            contentDescription = null
        )
        Text(
            text = stringResource(id = title),
            color = MaterialTheme.colorScheme.onPrimary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall
        )
        Text(
            text = stringResource(id = description),
            color = MaterialTheme.colorScheme.onPrimary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall
        )
    }
}
