/*
 * Renders the rewards screen. RewardsScreen connects SmartAlertRewardsViewModel to the UI: it
 * collects the view model's state, forwards its navigation events and sends InitData once. It also
 * turns each UI callback into a UiAction. RewardsContent picks a layout from the state type:
 * shimmer placeholders while InProgress, a full-screen error dialog on Failure, and a two-tab list
 * on Rewards. The tab index lives in RewardsContent; a tab change both picks which list is shown
 * and tells the view model. TabRowContent records each tab's text width, which
 * textWrapTabIndicatorOffset uses to size and centre an animated indicator under the selected tab.
 */
package fr.galrotec.feature.smartalert.ui.rewards

import android.annotation.SuppressLint
import android.net.Uri
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.components.AnimatedShimmer
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.rssTypography
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.smartalert.R
import fr.galrotec.feature.smartalert.model.RewardUiModel
import fr.galrotec.feature.smartalert.model.RewardUiState
import fr.galrotec.feature.smartalert.ui.components.ErrorContent
import fr.galrotec.feature.smartalert.ui.components.FullscreenDialogContent
import fr.galrotec.feature.smartalert.viewmodel.SmartAlertRewardsViewModel
import kotlinx.coroutines.flow.collectLatest

/**
 * Index of the available-rewards tab; every other index is treated as the expired tab, both when
 * choosing the list and when choosing which action to send.
 */
private const val DefaultTabIndex = 0

/**
 * Stateful entry point: the view model comes from Hilt by default, and all user input reaches it
 * only as UiAction values sent through sendAction.
 */
@Composable
fun RewardsScreen(
    model: SmartAlertRewardsViewModel = hiltViewModel(),
    onBackStack: () -> Unit,
    onNavigation: (String) -> Unit,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so state
    // updates are not consumed in the background.
    val state = model.stateRewards.collectAsStateWithLifecycle()
    // Keyed on Unit, so collection starts once when the screen enters composition. collectLatest
    // cancels the handling of an older event if a newer one arrives.
    LaunchedEffect(Unit) {
        model.uiEvent.collectLatest { event ->
            when (event) {
                is SmartAlertRewardsViewModel.UiEvent.OnNavigation -> onNavigation(event.route)
            }
        }
    }
    // Kept in its own effect because the collector above suspends for as long as it runs; placed
    // after it in the same block, InitData would never be sent.
    LaunchedEffect(Unit) { model.sendAction(SmartAlertRewardsViewModel.UiAction.InitData) }
    RewardsContent(
        state = state.value,
        onShowDetails = { model.sendAction(SmartAlertRewardsViewModel.UiAction.OnDisplayRewardClick(it)) },
        onAvailableRewardsClick = { model.sendAction(SmartAlertRewardsViewModel.UiAction.OnAvailableRewardClick) },
        onExpireRewardsClick = { model.sendAction(SmartAlertRewardsViewModel.UiAction.OnExpireRewardClick) },
        onBackStack = onBackStack
    )
}

/**
 * Holds no state except the selected tab, so previews can drive it with any RewardUiState and
 * no-op callbacks.
 */
@Composable
fun RewardsContent(
    state: RewardUiState,
    onShowDetails: (String) -> Unit,
    onAvailableRewardsClick: () -> Unit,
    onExpireRewardsClick: () -> Unit,
    onBackStack: () -> Unit,
) {
    // Declared outside the when, so the chosen tab carries over from InProgress to Rewards. It
    // uses remember, not rememberSaveable, so a configuration change resets it to the default tab.
    var selectedTab by remember { mutableIntStateOf(DefaultTabIndex) }
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        when (state) {
            is RewardUiState.InProgress -> {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The tab row stays usable while loading, so a tab switch during loading still
                    // updates the index and sends the matching action.
                    TabRowContent(
                        selectedTab = selectedTab,
                        onTabChange = { index ->
                            selectedTab = index
                            when (index) {
                                // Index 0 sends OnAvailableRewardClick; index 1, or any other
                                // index, sends OnExpireRewardClick.
                                DefaultTabIndex -> onAvailableRewardsClick()
                                else -> onExpireRewardsClick()
                            }
                        }
                    )
                    // Three shimmer placeholder rows fill the space while data loads. The value
                    // AnimatedShimmer provides is passed straight to ShimmerRewardItem.
                    repeat(times = 3) {
                        AnimatedShimmer { ShimmerRewardItem(it) }
                    }
                }
            }
            is RewardUiState.Failure -> {
                // The close action runs first when it is non-null, and onBackStack runs in either
                // case, so the screen is always left.
                FullscreenDialogContent(
                    { state.closeAction?.invoke(); onBackStack() },
                    Modifier.fillMaxSize(),
                    stringResource(R.string.smartalert_rewards_title),
                    R.drawable.design_ic_clear,
                ) {
                    // Retry is handed straight to the state's tryAgainAction. Cancel follows the
                    // close pattern: the optional callback first, then back navigation.
                    ErrorContent(
                        stringResource(R.string.smartalert_rewards_error_loading_text),
                        state.tryAgainAction,
                        { state.cancelAction?.invoke(); onBackStack() },
                    )
                }
            }
            is RewardUiState.Rewards -> {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    TabRowContent(
                        selectedTab = selectedTab,
                        onTabChange = { index ->
                            selectedTab = index
                            when (index) {
                                DefaultTabIndex -> onAvailableRewardsClick()
                                else -> onExpireRewardsClick()
                            }
                        }
                    )
                    // The two spacers have equal weights, so any height the unweighted children
                    // leave over is split evenly above and below the list.
                    Spacer(modifier = Modifier.weight(0.1f))
                    // The list shown follows the local tab index, not a value from the view model:
                    // tab 0 shows availableRewards and any other tab shows expiredRewards.
                    RewardsTabContent(
                        list = if (selectedTab == DefaultTabIndex)
                            state.availableRewards else state.expiredRewards,
                        onShowDetails = onShowDetails
                    )
                    Spacer(modifier = Modifier.weight(0.1f))
                }
            }
            else -> {}
        }
    }
}

/**
 * Shows the empty view for a null or empty list, and otherwise a scrolling list with a divider
 * after each row.
 */
@Composable
private fun RewardsTabContent(
    list: List<RewardUiModel>?,
    onShowDetails: (String) -> Unit,
) {
    when {
        list.isNullOrEmpty() -> NoneRewardsContent()
        else -> {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // The index is needed only to tell the last row apart when choosing its divider
                // inset.
                itemsIndexed(list) { index, it ->
                    RewardItem(it, onClick = onShowDetails)
                    // Every divider but the last is inset by u2 on both sides, and the last one
                    // spans the full width. With three items, rows 0 and 1 get inset dividers and
                    // row 2 gets a full-width one.
                    HorizontalDivider(
                        modifier = Modifier.padding(
                            horizontal = if (index < list.lastIndex) {
                                MaterialTheme.spacing.u2
                            } else {
                                0.dp
                            }
                        ),
                        color = SmartAlertColor.black15,
                    )
                }
            }
        }
    }
}

/**
 * Draws the two tabs and records the laid-out width of each tab's text so the indicator can match
 * it.
 */
@Composable
private fun TabRowContent(
    selectedTab: Int,
    onTabChange: (Int) -> Unit,
) {
    // The order must match DefaultTabIndex: position 0 is the available tab and position 1 the
    // expired tab.
    val tabs = listOf(
        R.string.smartalert_rewards_section_available_text,
        R.string.smartalert_rewards_section_expired_text,
    )
    // Captured in the composable scope because onTextLayout runs outside it and needs density to
    // turn pixels into dp.
    val density = LocalDensity.current
    // One width per tab, 0.dp until that tab's text has been laid out; remember keeps the
    // measurements across recompositions.
    val tabWidths = remember { MutableList(tabs.size) { 0.dp } }

    TabRow(
        selectedTabIndex = selectedTab,
        contentColor = SmartAlertColor.urbanBlue,
        indicator = {
            if (selectedTab < it.size) {
                // The guard above stops an out-of-range lookup if selectedTab is not smaller than
                // the number of tab positions.
                TabRowDefaults.SecondaryIndicator(
                    modifier = Modifier.textWrapTabIndicatorOffset(it[selectedTab], tabWidths[selectedTab].value),
                )
            }
        },
        tabs = {
            tabs.forEachIndexed { index, title ->
                Tab(
                    selected = selectedTab == index,
                    onClick = { onTabChange(index) },
                    modifier = Modifier.background(SmartAlertColor.urbanBlue10),
                    selectedContentColor = SmartAlertColor.urbanBlue,
                    unselectedContentColor = SmartAlertColor.urbanBlue70,
                ) {
                    // Each layout pass stores this text's pixel width, converted to dp, at the
                    // tab's own index.
                    Text(
                        text = stringResource(id = title),
                        modifier = Modifier.padding(vertical = MaterialTheme.spacing.u2),
                        style = rssTypography.bodyMedium,
                        onTextLayout = { tabWidths[index] = with(density) { it.size.width.toDp() } },
                    )
                }
            }
        },
        divider = { }
    )
}

// Indicator sized to the measured text width of the tab and centred under it.
@SuppressLint("UseOfNonLambdaOffsetOverload")
private fun Modifier.textWrapTabIndicatorOffset(
    currentTabPosition: TabPosition,
    currentTabWidth: Float,
) = composed(
    inspectorInfo = debugInspectorInfo {
        // Name and value shown for this modifier in the layout inspector.
        name = "textWrapTabIndicatorOffset"
        value = currentTabPosition
    }
) {
    // Text width plus u2, as a plain dp number. An 80dp label with a u2 of 16dp gives a 96dp
    // indicator.
    val textWrapWidth = currentTabWidth + MaterialTheme.spacing.u2.value
    // Shadows the parameter of the same name with an animated Dp, so width changes ease over 250
    // ms.
    val currentTabWidth by animateDpAsState(
        targetValue = textWrapWidth.dp,
        animationSpec = tween(250, easing = FastOutSlowInEasing),
        label = "currentTabWidth"
    )
    // Centres the indicator in the tab: (left + right − width) / 2. A tab from 0dp to 180dp with a
    // 96dp indicator gives an offset of 42dp, spanning 42dp to 138dp around the tab centre at
    // 90dp.
    val indicatorOffset by animateDpAsState(
        targetValue = ((currentTabPosition.left + currentTabPosition.right - textWrapWidth.dp) / 2),
        animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing),
        label = "indicatorOffset"
    )
    // Fill the row, pin the content to its bottom-start corner, then shift it by the animated
    // offset and size it to the animated width.
    fillMaxWidth()
        .wrapContentSize(Alignment.BottomStart)
        .offset(x = indicatorOffset)
        .width(currentTabWidth)
}

/**
 * Each preview renders RewardsContent with no-op callbacks, so no view model is needed.
 */
@Preview(name = "Available Rewards", showBackground = true)
@Composable
fun PreviewAvailableRewardsContent() {
    // The previews open on tab 0, so only availableRewards is shown.
    val rewards = RewardUiState.Rewards(
        availableRewards = listOf(
            RewardUiModel(
                rewardId = "fb5937d3-8a8e-45da-8a5b-379d2977d41d",
                title = "One Free Croissant",
                description = "Rewarding public transport trips",
                image = Uri.parse("https://source.unsplash.com/pGM4sjt_BdQ"),
                communityLogo = null,
                expiredAt = "02/06/2024"
            )
        )
    )
    RewardsContent(
        state = rewards,
        onShowDetails = { },
        onAvailableRewardsClick = { },
        onExpireRewardsClick = { },
        onBackStack = {}
    )
}

@Preview(name = "Expired Rewards", showBackground = true)
@Composable
fun PreviewExpiredRewardsContent() {
    val rewards = RewardUiState.Rewards(
        availableRewards = listOf(
            RewardUiModel(
                rewardId = "fb5937d3-8a8e-45da-8a5b-379d2977d41d",
                title = "One Free Croissant",
                description = "Rewarding public transport trips",
                image = Uri.parse("https://source.unsplash.com/pGM4sjt_BdQ"),
                communityLogo = null,
                expiredAt = "01/06/2024"
            )
        )
    )
    RewardsContent(
        state = rewards,
        onShowDetails = { },
        onAvailableRewardsClick = { },
        onExpireRewardsClick = { },
        onBackStack = {}
    )
}

/**
 * An empty available list takes the NoneRewardsContent branch.
 */
@Preview(name = "Empty Rewards List", showBackground = true)
@Composable
fun PreviewEmptyRewardsContent() {
    val rewards = RewardUiState.Rewards(
        availableRewards = listOf()
    )
    RewardsContent(
        state = rewards,
        onShowDetails = { },
        onAvailableRewardsClick = { },
        onExpireRewardsClick = { },
        onBackStack = {}
    )
}
