package fr.galrotec.feature.smartalert.ui.dashboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.utils.toAnnotatedString
import fr.galrotec.designcompose.view.button.models.IconGravityUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonIconUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonSizeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.feature.smartalert.R
import fr.galrotec.feature.smartalert.model.DashboardAccessStepUiModel
import fr.galrotec.feature.smartalert.model.DashboardAccessUiState
import fr.galrotec.library.core.model.TextContent

/**
 * A null contentDescription marks the picture as decorative, so screen readers skip it.
 */
@Composable
private fun LazyItemScope.dataSecurityImageItem() = Image(
    painter = painterResource(R.drawable.ic_data_security),
    modifier = Modifier.size(150.dp),
    contentDescription = null
)

@Composable
private fun LazyItemScope.descriptionItem() = Text(
    text = stringResource(R.string.smartalert_dashboard_desc),
    style = MaterialTheme.typography.bodySmall,
    modifier = Modifier.padding(vertical = MaterialTheme.spacing.u3)
)

/**
 * Preview buttons need an onClick but must not act, so these handlers do nothing.
 */
private fun onStep1Click() = Unit

private fun onStep2Click() = Unit

@Composable
private fun LazyItemScope.securityFooterRow() = Row(
    horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.u2),
    verticalAlignment = Alignment.CenterVertically,
    modifier = Modifier.padding(vertical = MaterialTheme.spacing.u3)
) {
    // Decorative like the header image; the text beside it carries the meaning.
    Image(
        painter = painterResource(id = R.drawable.ic_security),
        modifier = Modifier.size(32.dp),
        contentDescription = null
    )

    // The bold part of the footer is highlighted inside the full footer text
    Text(
        text = toAnnotatedString(
            stringResource(R.string.smartalert_dashboard_step_footer),
            stringResource(R.string.smartalert_dashboard_step_footer_bold) to
                SpanStyle(fontWeight = FontWeight.Bold)
        ),
        style = MaterialTheme.typography.bodySmall
    )
}

@Composable
private fun dashboardAccessPreview() {
    // Step 1 sets a value and the SECONDARY theme, while step 2 omits both, so one preview shows
    // both shapes of a step.
    DashboardAccessScreen(
        uiState = DashboardAccessUiState(
            steps = listOf(
                DashboardAccessStepUiModel(
                    stepNumber = 1,
                    title = R.string.smartalert_dashboard_step_1_title,
                    description = R.string.smartalert_dashboard_step_1_desc,
                    value = "https://portal.example",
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
                    stepNumber = 2,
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

@Composable
private fun stepOnePreview() {
    // Renders a single step alone, with the same bottom spacing (u2) it would get between steps in
    // a list.
    DashboardAccessStep(
        uiModel = DashboardAccessStepUiModel(
            stepNumber = 1,
            title = R.string.smartalert_dashboard_step_1_title,
            description = R.string.smartalert_dashboard_step_1_desc,
            value = "https://portal.example",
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

/**
 * A separate no-op so this preview does not depend on the dashboard preview's handlers.
 */
private fun onStep1PreviewClick() = Unit

/**
 * Kept in a top-level val so every caller passes the same lambda instance instead of building a
 * new one on each call.
 */
internal val dataSecurityImageLambda: @Composable LazyItemScope.() -> Unit =
    { dataSecurityImageItem() }

/**
 * Same single shared instance as the image item, reused for the description row.
 */
internal val descriptionItemLambda: @Composable LazyItemScope.() -> Unit = { descriptionItem() }

/**
 * Shared instance for the footer row; the row itself reads theme spacing, so it must run inside a
 * composition.
 */
internal val securityFooterLambda: @Composable LazyItemScope.() -> Unit =
    { securityFooterRow() }

/**
 * Previews are exposed as shared lambdas so they can be handed to other code without calling the
 * private functions.
 */
internal val dashboardPreviewLambda: @Composable () -> Unit = { dashboardAccessPreview() }

internal val stepOnePreviewLambda: @Composable () -> Unit = { stepOnePreview() }
