/*
 * Builds the dashboard access screen as a scrolling list with a description, an illustration, one
 * numbered step card for each entry in the state's steps, and a security footer.
 * DashboardAccessScreen reads uiState from the Hilt-provided DashboardAccessViewModel and passes
 * it to DashboardAccessContent, which draws each step through StepperItem. One-off view-model
 * events are collected separately: one copies a URL to the clipboard and the other hands
 * navigation to the caller. The private item composables are also exposed as internal lambda
 * values, and the previews build fixed two-step states from string and drawable resources.
 */
package fr.galrotec.feature.smartalert.ui.dashboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.utils.setText
import fr.galrotec.designcompose.utils.toAnnotatedString
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.IconGravityUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonIconUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonSizeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.smartalert.R
import fr.galrotec.feature.smartalert.model.DashboardAccessStepUiModel
import fr.galrotec.feature.smartalert.model.DashboardAccessUiState
import fr.galrotec.feature.smartalert.viewmodel.DashboardAccessViewModel
import fr.galrotec.library.core.model.TextContent
import kotlinx.coroutines.flow.collectLatest

/**
 * Decorative 150dp illustration; its null content description keeps it out of accessibility
 * output.
 */
@Composable
private fun LazyItemScope.dataSecurityImageItem() = Image(
    painter = painterResource(R.drawable.ic_data_security),
    modifier = Modifier.size(150.dp),
    contentDescription = null
)

/**
 * Introductory text; the vertical padding u3 keeps it apart from the illustration placed below it.
 */
@Composable
private fun LazyItemScope.descriptionItem() = Text(
    text = stringResource(R.string.smartalert_dashboard_desc),
    style = MaterialTheme.typography.bodySmall,
    modifier = Modifier.padding(vertical = MaterialTheme.spacing.u3)
)

/**
 * Click handler for the first sample step's button; it does nothing, so the preview can pass a
 * plain function reference.
 */
private fun onStep1Click() = Unit

/**
 * Click handler for the second sample step's button, with the same role as the first.
 */
private fun onStep2Click() = Unit

/**
 * Footer row with a 32dp security icon beside the footer text, u2 apart and centred vertically
 * against each other.
 */
@Composable
private fun LazyItemScope.securityFooterRow() = Row(
    horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u2),
    verticalAlignment = Alignment.CenterVertically,
    modifier = Modifier.padding(vertical = MaterialTheme.spacing.u3)
) {
    Image(
        painter = painterResource(id = R.drawable.ic_security),
        modifier = Modifier.size(32.dp),
        contentDescription = null
    )

    // The bold part of the footer is highlighted inside the full footer text
    Text(
        text = stringResource(R.string.smartalert_dashboard_step_footer).toAnnotatedString(
            stringResource(R.string.smartalert_dashboard_step_footer_bold) to
                SpanStyle(fontWeight = FontWeight.Bold)
        ),
        style = MaterialTheme.typography.bodySmall
    )
}

/**
 * Two-step sample state. Step 1 has a URL, a copy icon and the secondary theme. Step 2 has no URL,
 * a QR code icon and the button's default theme. It is used by DashboardAccessScreenPreview and
 * through dashboardPreviewLambda.
 */
@Composable
private fun dashboardAccessPreview() {
    DashboardAccessContent(
        state = DashboardAccessUiState(
            steps = listOf(
                DashboardAccessStepUiModel(
                    index = 1,
                    title = R.string.smartalert_dashboard_step_1_title,
                    description = R.string.smartalert_dashboard_step_1_desc,
                    url = "https://portal.example",
                    button = RssButtonUiModel(
                        content = RssButtonContentUiModel.TextAndIcon(
                            text = TextContent.TextResource(R.string.smartalert_dashboard_step_1_btn),
                            icon = RssButtonIconUiModel(R.drawable.ic_copy, IconGravityUiModel.END)
                        ),
                        size = RssButtonSizeUiModel.BIG,
                        theme = RssButtonThemeUiModel.SECONDARY,
                        onClick = ::onStep1Click
                    )
                ),
                DashboardAccessStepUiModel(
                    index = 2,
                    title = R.string.smartalert_dashboard_step_2_title,
                    description = R.string.smartalert_dashboard_step_2_desc,
                    button = RssButtonUiModel(
                        content = RssButtonContentUiModel.TextAndIcon(
                            text = TextContent.TextResource(R.string.smartalert_dashboard_step_2_btn),
                            icon = RssButtonIconUiModel(R.drawable.ic_qr_code, IconGravityUiModel.END)
                        ),
                        size = RssButtonSizeUiModel.BIG,
                        onClick = ::onStep2Click
                    )
                )
            )
        )
    )
}

/**
 * Single-step sample drawn alone with bottom padding u2, which shows how a caller's modifier
 * lengthens the step's vertical line.
 */
@Composable
private fun stepOnePreview() {
    StepperItem(
        model = DashboardAccessStepUiModel(
            index = 1,
            title = R.string.smartalert_dashboard_step_1_title,
            description = R.string.smartalert_dashboard_step_1_desc,
            url = "https://portal.example",
            button = RssButtonUiModel(
                content = RssButtonContentUiModel.TextAndIcon(
                    text = TextContent.TextResource(R.string.smartalert_dashboard_step_1_btn),
                    icon = RssButtonIconUiModel(R.drawable.ic_copy, IconGravityUiModel.END)
                ),
                size = RssButtonSizeUiModel.BIG,
                theme = RssButtonThemeUiModel.SECONDARY,
                onClick = ::onStep1PreviewClick
            )
        ),
        modifier = Modifier.padding(bottom = MaterialTheme.spacing.u2)
    )
}

private fun onStep1PreviewClick() = Unit

/**
 * Wraps the private item composables as internal values, so other code in the module can place
 * them as LazyColumn items without exposing the functions themselves.
 */
internal val dataSecurityImageLambda: @Composable LazyItemScope.() -> Unit =
    { dataSecurityImageItem() }

internal val descriptionItemLambda: @Composable LazyItemScope.() -> Unit = { descriptionItem() }

internal val securityFooterLambda: @Composable LazyItemScope.() -> Unit =
    { securityFooterRow() }

internal val dashboardPreviewLambda: @Composable () -> Unit = { dashboardAccessPreview() }

internal val stepOnePreviewLambda: @Composable () -> Unit = { stepOnePreview() }

/**
 * uiState is collected in a lifecycle-aware way, so collection pauses while the lifecycle is below
 * STARTED. navigateToQRCodeScanner is called only for the ToQRCodeScanner event.
 */
@Composable
fun DashboardAccessScreen(
    navigateToQRCodeScanner: () -> Unit,
    model: DashboardAccessViewModel = hiltViewModel(),
) {
    val uiState by model.uiState.collectAsStateWithLifecycle()
    val clipboard = LocalClipboard.current

    // Keyed on Unit, so the event collector starts once per entry into composition and is not
    // restarted on recomposition. collectLatest cancels a handler that is still running when a
    // newer event arrives.
    LaunchedEffect(Unit) {
        model.uiEvent.collectLatest { event ->
            when (event) {
                is DashboardAccessViewModel.UiEvent.CopyUrl -> clipboard.setText(event.url)
                DashboardAccessViewModel.UiEvent.ToQRCodeScanner -> navigateToQRCodeScanner()
            }
        }
    }

    // The surface background is applied here rather than inside DashboardAccessContent, so
    // previews draw the content without it.
    DashboardAccessContent(
        state = uiState,
        modifier = Modifier.background(MaterialTheme.colorScheme.surface),
    )
}

/**
 * Item order is fixed: description, illustration, steps, footer. fillMaxSize and horizontal
 * padding u2 are appended after the caller's own modifiers.
 */
@Composable
internal fun DashboardAccessContent(
    state: DashboardAccessUiState,
    modifier: Modifier = Modifier,
) {
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = MaterialTheme.spacing.u2),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        item {
            descriptionItem()
        }
        item {
            dataSecurityImageItem()
        }
        // Each step is keyed by its index field, so indices must be unique within state.steps;
        // LazyColumn throws on a repeated key. An empty list leaves the footer directly below the
        // illustration.
        itemsIndexed(
            items = state.steps,
            key = { _, s -> s.index },
        ) { index, stepModel ->

            StepperItem(
                model = stepModel,
                modifier =
                    if (index == state.steps.lastIndex) {
                        // The last step gets no bottom padding, so no gap is added before the
                        // footer. With two steps, lastIndex is 1: the step at position 0 is padded
                        // and the step at position 1 is not.
                        Modifier
                    } else {
                        // Every other step gets u4 below it. StepperItem applies this modifier to
                        // its text column, so the Row grows taller and the connecting line runs
                        // through the gap to the next step.
                        Modifier.padding(bottom = MaterialTheme.spacing.u4)
                    },
            )
        }
        item {
            securityFooterRow()
        }
    }
}

/**
 * One step card: a left rail holding the numbered circle and a vertical line, and a right column
 * holding the title, the description and the step's button. The caller's modifier goes to the
 * right column, not to the Row.
 */
@Composable
internal fun StepperItem(
    model: DashboardAccessStepUiModel,
    modifier: Modifier = Modifier,
) {
    // IntrinsicSize.Min makes the Row as tall as its tallest child's minimum intrinsic height.
    // This gives the left column's fillMaxHeight a bounded value, so the line under the circle
    // reaches the bottom of the text and button.
    Row(
        modifier = Modifier.height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Column(
            modifier =
                Modifier
                    .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Circle of size u3 with a 2dp urbanBlue border; the step number is centred inside it.
            Box(
                modifier =
                    Modifier
                        .size(MaterialTheme.spacing.u3)
                        .border(
                            width = 2.dp,
                            color = SmartAlertColor.urbanBlue,
                            shape = CircleShape,
                        ),
                contentAlignment = Alignment.Center,
            ) {
                // The number is hidden from accessibility because it is already spoken at the
                // start of the combined description.
                Text(
                    text = "${model.index}",
                    modifier =
                        Modifier
                            .align(Alignment.Center)
                            .clearAndSetSemantics { },
                    color = SmartAlertColor.urbanBlue,
                    style = MaterialTheme.typography.headlineSmall,
                )
            }
            // Fills the height left under the circle, drawing a 4dp urbanBlue30 connector.
            Spacer(
                modifier =
                    Modifier
                        .fillMaxHeight()
                        .width(4.dp)
                        .background(SmartAlertColor.urbanBlue30),
            )
        }
        // The whole step is read as a single sentence by accessibility services
        val contentDescription =
            "${model.index}. ${stringResource(model.title)} — ${
                model.url?.let { url -> stringResource(model.description, url) }
                    ?: stringResource(model.description)
            }"

        // Text column: start padding u2 from the rail and top padding u0_5, with u2 between the
        // text block and the button.
        Column(
            modifier =
                modifier
                    .fillMaxWidth()
                    .padding(
                        start = MaterialTheme.spacing.u2,
                        top = MaterialTheme.spacing.u0_5,
                    ),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u2),
            horizontalAlignment = Alignment.Start,
        ) {
            // Both texts lose their own semantics, and the column is read as the combined string.
            // For example, index 2 with no url gives "2. <title> — <description>". The button lies
            // outside this column and stays focusable on its own.
            Column(
                modifier =
                    Modifier
                        .clearAndSetSemantics { this.contentDescription = contentDescription },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(model.title),
                    color = SmartAlertColor.black,
                    style = MaterialTheme.typography.headlineLarge,
                )
                // Same resolution as in the accessibility string: a non-null url is passed as the
                // format argument of the description resource; otherwise the resource is used as
                // it is.
                val description =
                    model.url?.let { url ->
                        stringResource(model.description, url)
                    } ?: stringResource(model.description)
                Text(
                    modifier = Modifier.padding(top = MaterialTheme.spacing.u1_5),
                    text = description,
                    color = SmartAlertColor.black,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
            // Content, size, theme and click handler all come from the model; this screen does not
            // route the button's clicks itself.
            RssButton(model.button)
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun DashboardAccessScreenPreview() {
    RatpTheme {
        dashboardAccessPreview()
    }
}

@Preview(showBackground = true)
@Composable
private fun StepperItemPreview() {
    RatpTheme {
        stepOnePreview()
    }
}
