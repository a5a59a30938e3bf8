/*
 * Renders a logcat viewer as a bottom sheet scaffold. The sheet lists log entries under a row of
 * level filter chips. The top bar holds a search field plus back, play/pause and save buttons, and
 * the body shows a row of GPS and tunnel status indicators. All displayed values and click
 * handlers come from the view model's state flow, so the screen only draws state and forwards
 * events. The sheet's measured height and live drag offset are kept in local state, combined into
 * one derived number, and pushed to the view model each time that number changes.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.garlano.ui.screens.logs

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.garlano.designsystem.R
import com.garlano.designsystem.common.lifecycle.DisposableEffectLifeCycleOwner
import com.garlano.designsystem.theme.Spacing
import com.garlano.designsystemmodels.atoms.color.ColorUiModel
import com.garlano.designsystemmodels.feature.LogUiModel
import com.garlano.designsystemmodels.feature.LogsUiModel
import com.garlano.present.feature.logs.LogsViewModel

import org.koin.androidx.compose.koinViewModel

/**
 * Constant added to every nonzero sheet value that effectiveSheetOffset computes, so a measured
 * sheet never reports the bare difference of height and offset.
 */
private const val sheetOffsetBase = 900

/**
 * Reads one state object from the view model and wires its fields and lambdas into the scaffold;
 * the view model defaults to a Koin-provided instance.
 */
@Composable
fun LogsScreen(
    modifier: Modifier = Modifier,
    model: LogsViewModel = koinViewModel()
) {
    // Collected with lifecycle awareness, so the flow is only gathered while the owner is at least
    // started; every recomposition reads the latest snapshot.
    val rssRadioUiModel by model.getState().collectAsStateWithLifecycle()
    // Peek height is 30% of the screen height in dp, e.g. an 800dp tall screen gives a 240dp
    // collapsed sheet.
    val logsPeekContentHeight = LocalConfiguration.current.screenHeightDp.dp * 0.3f
    val scaffoldState = rememberBottomSheetScaffoldState()
    // Wrapped in rememberUpdatedState so the lifecycle effect below always sees the current owner
    // without being re-keyed on it.
    val lifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)
    // Pixel height of the sheet column, written by onSizeChanged; it stays 0 until the first
    // layout pass.
    val sheetContentHeightPx = remember { mutableStateOf(0f) }
    // Stays null in this code except when reset on expansion, so the derivation falls back to the
    // current offset.
    val sheetSizeOnCollapse = remember { mutableStateOf<Float?>(null) }
    // Latest sheet offset in pixels from the top of the scaffold, fed by the snapshotFlow
    // collector below.
    val sheetCurrentOffset = remember { mutableStateOf(0f) }
    val sheetState = scaffoldState.bottomSheetState
    // derivedStateOf recomposes readers and re-keys the effect only when the computed number
    // actually changes, not on every state write.
    val effectiveSheetOffset by remember {
        derivedStateOf {
            // Before the sheet is measured, 0 is reported instead of a value built from a zero
            // height.
            if (sheetContentHeightPx.value == 0f) {
                0f
            } else {
                // When no collapse size is stored, the basis equals the current offset, so the
                // middle term becomes 0.
                val collapseBasis = sheetSizeOnCollapse.value ?: sheetCurrentOffset.value
                // Because visibleHeight equals collapseBasis, the basis cancels and the result is
                // always height minus offset plus 900, e.g. 1800 - (1200 - 1200) - 1200 + 900 =
                // 1500.
                val visibleHeight = collapseBasis

                (sheetContentHeightPx.value -
                        (sheetCurrentOffset.value - collapseBasis) -
                        visibleHeight +
                        sheetOffsetBase)
            }
        }
    }

    // Starts log updates on each resume and stops them on destroy, so updates keep running through
    // pause and stop.
    DisposableEffectLifeCycleOwner(
        lifecycleOwner,
        onResume = { model.startUpdateLogs() },
        onDestroy = { model.stopUpdateLogs() }
    )

    // Keyed on the sheet state object, so the collector runs once per state instance and is
    // cancelled with the composition.
    LaunchedEffect(sheetState) {
        snapshotFlow {
            // requireOffset throws while the sheet has no layout offset yet; runCatching turns
            // that into null, which is then stored as 0f.
            runCatching { sheetState.requireOffset() }.getOrNull()
        }.collect { offset -> sheetCurrentOffset.value = offset ?: 0f }
    }

    // Runs each time the settled sheet value changes; reaching Expanded clears any stored collapse
    // size.
    LaunchedEffect(sheetState.currentValue) {
        if (sheetState.currentValue == SheetValue.Expanded) {
            sheetSizeOnCollapse.value = null
        }
    }

    // Restarts on every new derived value and forwards it, so the view model only hears about
    // distinct values.
    LaunchedEffect(effectiveSheetOffset) {
        model.onSheetVisibleHeightChanged(effectiveSheetOffset)
    }

    // The sheet holds the log list, the top bar the search and actions, and the transparent
    // content area the status row.
    BottomSheetScaffold(
        sheetContent = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(
                        0.85f
                    )
                    .onSizeChanged { size ->
                        sheetContentHeightPx.value = size.height.toFloat()
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    "Logcat",
                    style = MaterialTheme.typography.headlineMedium,
                    fontSize = 20.sp,
                    color = colorResource(R.color.rss_navigation_token_text_primary),
                    modifier = Modifier.padding(start = Spacing.twoUnits)
                )
                // Horizontally scrollable, so any number of filter chips stays reachable on narrow
                // screens.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .horizontalScroll(rememberScrollState())
                        .padding(
                            start = Spacing.twoUnits,
                            end = Spacing.twoUnits,
                            bottom = Spacing.halfUnit
                        ),
                    horizontalArrangement = Arrangement.spacedBy(Spacing.oneUnit),
                    verticalAlignment = Alignment.Top
                ) {
                    // One chip per filter in model order; selection state, click handler and
                    // selected color all come from the filter, and the selected label is always
                    // black.
                    rssRadioUiModel.levelFilters.forEach { filter ->
                        FilterChip(
                            selected = filter.isSelected,
                            onClick = filter.onClick,
                            label = {
                                Text(
                                    text = filter.label,
                                    modifier = Modifier.padding(horizontal = 5.dp)
                                )
                            },
                            colors = FilterChipDefaults.filterChipColors(
                                selectedContainerColor = Color(
                                    filter.color.value
                                ),
                                selectedLabelColor = Color.Black
                            )
                        )
                    }
                }
                // Separates the filters from either the log list or the empty-state text below.
                HorizontalDivider()
                val logs = rssRadioUiModel.logs
                // Both a null list and an empty list show the placeholder text instead of an empty
                // LazyColumn.
                if (!logs.isNullOrEmpty()) {
                    LazyColumn {
                        // Each log row is composed lazily, so only the visible entries are laid
                        // out.
                        items(logs) { log ->
                            LogItem(
                                log = log,
                            )
                        }
                    }
                } else {
                    // Shown when the model has no logs to display, whether none arrived or the
                    // filters and search left none.
                    Text(
                        "Aucun log",
                        fontSize = 13.sp,
                        textAlign = TextAlign.Center,
                        color = colorResource(R.color.rss_navigation_token_text_primary),
                        fontWeight = FontWeight.SemiBold,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(Spacing.twoUnits)
                    )
                }
            }
        },
        modifier = modifier,
        scaffoldState = scaffoldState,
        sheetPeekHeight = logsPeekContentHeight,
        topBar = {
            TopAppBar(
                title = {
                    TextField(
                        value = rssRadioUiModel.searchQuery,
                        onValueChange = rssRadioUiModel.onSearchQueryChange,
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = {
                            Text("Search")
                        },
                        trailingIcon = {
                            if (rssRadioUiModel.searchQuery.isNotEmpty()) {
                                // Clears the search query
                                IconButton(onClick = { rssRadioUiModel.onSearchQueryChange("") }) {
                                    // Only rendered when the query is non-empty, so an empty field
                                    // shows no trailing icon.
                                    Text("X")
                                }
                            }
                        },
                        singleLine = true,
                        colors = TextFieldDefaults.colors(
                            focusedTextColor = Color.White,
                            unfocusedTextColor = Color.White,
                            focusedContainerColor = Color.Transparent,
                            unfocusedContainerColor = Color.Transparent,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                        ),
                    )
                },
                navigationIcon = {
                    IconButton(onClick = rssRadioUiModel.backButton.onClick) {
                        // Icon resource and click handler both come from the model's back button
                        // entry.
                        Icon(
                            painterResource(id = rssRadioUiModel.backButton.icon.imageRes),
                            contentDescription = "Back"
                        )
                    }
                },
                actions = {
                    Row(verticalAlignment = Alignment.Top) {
                        // Play/pause and save buttons take their icon and handler from the model,
                        // so their look follows the model state.
                        IconButton(onClick = rssRadioUiModel.playerButton.onClick) {
                            Icon(
                                painter = painterResource(id = rssRadioUiModel.playerButton.icon.imageRes),
                                contentDescription = "Play Pause"
                            )
                        }
                        Spacer(modifier = Modifier.width(8.dp))
                        IconButton(onClick = rssRadioUiModel.saveButton.onClick) {
                            Icon(
                                painter = painterResource(id = rssRadioUiModel.saveButton.icon.imageRes),
                                contentDescription = "Save"
                            )
                        }
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = colorResource(id = R.color.rss_navigation_token_bg_information)
                        .copy(alpha = 0.9f),
                    navigationIconContentColor = Color.White,
                    titleContentColor = Color.White,
                    actionIconContentColor = Color.White,
                ),
            )
        },
        containerColor = Color.Transparent,
        content = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(Spacing.oneUnit),
                contentAlignment = Alignment.TopStart
            ) {
                // Horizontally scrolling row of five status cards, each lit green or red from a
                // boolean in the model.
                LazyRow(
                    horizontalArrangement = Arrangement.spacedBy(
                        Spacing.oneUnit
                    )
                ) {
                    item {
                        // Title switches to a mocked label when GPS is forced; the lines after it
                        // show visible satellites, satellites used in the fix, and accuracy in
                        // meters.
                        StatusIndicator(
                            text = "${if (rssRadioUiModel.isForcedGps) "GPS (Mocked)" else "GPS"}\nVisibles: ${rssRadioUiModel.gpsSatellites}\nReals: ${rssRadioUiModel.gpsSatellitesUsedInFix}\nAccuracy: ${rssRadioUiModel.gpsAccuracyMeters}",
                            isOn = rssRadioUiModel.gpsAvailable
                        )

                    }
                    item {
                        StatusIndicator(
                            text = "isAccurateEnough",
                            isOn = rssRadioUiModel.isAccurateEnough
                        )
                    }
                    item {
                        StatusIndicator(
                            text = "Tunnel Ahead",
                            isOn = rssRadioUiModel.isTunnelAhead
                        )
                    }
                    item {
                        StatusIndicator(
                            text = "In Tunnel",
                            isOn = rssRadioUiModel.isInTunnel
                        )
                    }
                    item {
                        StatusIndicator(
                            text = "Sim Tunnel",
                            isOn = rssRadioUiModel.isTunnelSimulationRunning
                        )
                    }

                }
            }
        }
    )
}

/**
 * Draws one log entry as a colored level strip beside a column of tag, message and a metadata
 * line.
 */
@Composable
fun LogItem(
    log: LogUiModel,
    modifier: Modifier = Modifier
) {
    // IntrinsicSize.Min height lets the level strip's fillMaxHeight match the tallest child, i.e.
    // the text column.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top

    ) {
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .background(color = Color(log.levelColor.value)),
            contentAlignment = Alignment.Center
        ) {
            // The fixed 16dp width means longer level strings wrap within the strip, as the
            // preview's multi-letter level would.
            Text(
                log.level,
                modifier = Modifier.width(16.dp),
                color = Color.Black,
                textAlign = TextAlign.Center,
                fontSize = 12.sp
            )
        }

        Column(
            modifier = Modifier
                .padding(horizontal = 10.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                log.tag,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                color = colorResource(R.color.rss_navigation_token_text_primary)
            )
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                log.message,
                fontSize = 14.sp,
                lineHeight = 18.sp,
                color = colorResource(R.color.rss_navigation_token_text_secondary)
            )
            Spacer(modifier = Modifier.height(2.dp))
            // Date, time, pid and tid are joined with tabs into one small line; the annotated
            // string carries no styling spans.
            Text(
                buildAnnotatedString {
                    append(log.date)
                    append("\t")
                    append(log.time)
                    append("\t")
                    append(log.pid)
                    append("\t")
                    append(log.tid)
                },
                fontSize = 10.sp,
                lineHeight = 12.sp,
                color = colorResource(R.color.rss_navigation_token_text_secondary)
            )
        }
    }
}

/**
 * A small card with a colored dot above a caption, used for each status flag in the body row.
 */
@Composable
private fun StatusIndicator(
    text: String,
    isOn: Boolean,
    modifier: Modifier = Modifier
) {
    // Green when the flag is on, red when it is off.
    val dotColor = if (isOn) Color(0xFF4CAF50) else Color(0xFFF44336)
    val backgroundColor = colorResource(R.color.rss_navigation_token_bg_primary)
    // The fill uses the token color at 70% opacity, while the border below uses it at full opacity
    // for a visible outline.
    val backgroundColorAlpha = backgroundColor.copy(alpha = 0.7f)
    val shape = RoundedCornerShape(8.dp)
    Column(
        modifier = modifier
            .background(backgroundColorAlpha, shape)
            .border(1.dp, backgroundColor, shape)
            .padding(
                start = Spacing.halfUnit,
                top = Spacing.oneUnit,
                end = Spacing.halfUnit,
                bottom = Spacing.halfUnit
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // Dot diameter is one spacing unit, clipped to a circle by the background shape.
        Box(
            modifier = Modifier
                .size(Spacing.oneUnit)
                .background(color = dotColor, shape = CircleShape)
        )
        Spacer(modifier = Modifier.height(Spacing.halfUnit))
        Text(
            text = text,
            color = colorResource(id = R.color.rss_navigation_token_text_primary),
            fontSize = 10.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}

/**
 * Renders a single LogItem with fixed sample values, so the row layout can be checked without a
 * view model.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun PreviewQuoteMessageCard() {
    LogItem(
        log = LogUiModel(
            date = "2023-09-20",
            time = "14:00:0",
            pid = "123",
            tid = "456",
            level = "Erreur",
            tag = "Package",
            packageName = "E",
            levelColor = ColorUiModel.HEX(0xFFCF5B56),
            message = "Message"
        ),
    )
}
