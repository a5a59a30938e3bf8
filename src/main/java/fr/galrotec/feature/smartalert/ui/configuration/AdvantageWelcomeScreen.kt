/*
 * Shows the Smart Alert advantage onboarding as a full-screen horizontal pager. Its first page is
 * a welcome header, and each later page shows one advantage from the legal-information view
 * model's UI state. AdvantageWelcomeScreen collects that state and hands it to the stateless
 * AdvantageWelcomeContent, which the preview also renders. Below the pager, a dot indicator
 * follows the current page, and a continue button moves forward one page until the last page is
 * reached.
 */
package fr.galrotec.feature.smartalert.ui.configuration

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.components.HorizontalPagerIndicator
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.smartalert.R
import fr.galrotec.feature.smartalert.ui.components.AdvantageInfoPage
import fr.galrotec.feature.smartalert.ui.welcome.WelcomeHeaderContent
import fr.galrotec.feature.smartalert.viewmodel.SmartAlertLegalInformationViewModel
import fr.galrotec.library.core.model.TextContent
import kotlinx.coroutines.launch

@Composable
internal fun AdvantageWelcomeScreen(
    model: SmartAlertLegalInformationViewModel = hiltViewModel()
) {
    // Collection follows the lifecycle, so updates are only gathered while the screen is at least
    // started.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    AdvantageWelcomeContent(uiState)
}

@Composable
internal fun AdvantageWelcomeContent(state: SmartAlertLegalInformationViewModel.UiState) {

    // One welcome page followed by one page per advantage
    val pagerState = rememberPagerState(pageCount = { state.advantageList.size + 1 })
    // This scope belongs to the composition, so a scroll animation started by the button is
    // cancelled if this content leaves composition.
    val coroutineScope = rememberCoroutineScope()
    var isLastPage by remember { mutableStateOf(false) }
    // This is recomputed on every recomposition. Because of the leading welcome page, the last
    // index equals the advantage count. For example, 3 advantages give pages 0 to 3, and page 3 is
    // last. With an empty list, page 0 is already last, so the continue button never shows.
    isLastPage = pagerState.currentPage == state.advantageList.size

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = SmartAlertColor.white),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // The weight makes the pager take the height left over after the indicator and button,
        // which pins those two to the bottom.
        HorizontalPager(
            state = pagerState,
            pageSize = PageSize.Fill,
            modifier = Modifier
                .fillMaxSize()
                .weight(weight = 1f),
        ) { page ->
            when (page) {
                // Page 0 is the welcome header, and page n maps to advantageList[n - 1], so page 2
                // shows the second advantage.
                0 -> WelcomeHeaderContent(
                    state.welcomeInfoList,
                    modifier = Modifier.fillMaxSize()
                )

                else -> AdvantageInfoPage(advantageInfo = state.advantageList[page - 1])
            }
        }
        // The count must match the pager's page count (advantages plus the welcome page), or the
        // dots will not line up with the pages.
        HorizontalPagerIndicator(
            state.advantageList.size + 1,
            pagerState.currentPage,
            modifier = Modifier.padding(MaterialTheme.spacing.u2),
        )
        AnimatedVisibility(visible = !isLastPage) {
            // The button advances exactly one page and is only shown before the last page, so
            // currentPage + 1 targets a real page.
            RssButton(
                uiModel = RssButtonUiModel(
                    content = RssButtonContentUiModel.TextOnly(text = TextContent.TextResource(R.string.smartalert_btn_continue)),
                    onClick = { coroutineScope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) } }
                ),
                modifier = Modifier.padding(bottom = MaterialTheme.spacing.u3)
            )
        }
        AnimatedVisibility(visible = isLastPage) {
            Unit
        }
    }
}

@Preview(showBackground = true)
@Composable
internal fun PreviewAdvantageWelcomeScreen() {
    RatpTheme {
        // The stateless content is rendered with a default UiState, so the preview needs no view
        // model.
        AdvantageWelcomeContent(SmartAlertLegalInformationViewModel.UiState())
    }
}
