/*
 * Renders a place's "about" block: a headline, then the presentation text clamped to two lines
 * with an ellipsis, then either a "learn more" button or an expand/collapse toggle. The button
 * appears when the section has a link; it reports the click and opens that link. Without a link,
 * the toggle appears once the text's layout callback finds more text than fits. The toggle's
 * expanded state drives the text's line limit and an animated arrow rotation. A themed preview
 * renders one instance per sample section from a parameter provider.
 */
package fr.galrotec.feature.aroundme.ui.commercial.presentation

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.SmartAlertColor
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.designcompose.view.button.RssButton
import fr.galrotec.designcompose.view.button.models.IconGravityUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonContentUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonIconUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonThemeUiModel
import fr.galrotec.designcompose.view.button.models.RssButtonUiModel
import fr.galrotec.designcompose.view.button.rounded.ExpandCollapseButton
import fr.galrotec.feature.aroundme.R
import fr.galrotec.feature.aroundme.model.AroundMeCommercialCardUiModel
import fr.galrotec.feature.aroundme.ui.helpers.AroundMeCommercialPresentationProvider
import fr.galrotec.library.core.model.TextContent

/**
 * Applied as maxLines while collapsed, and also the threshold the layout callback compares
 * lineCount against.
 */
private const val MaxCollapsedLines = 2

@Composable
fun AroundMeCommercialPresentationContent(
    presentationSection: AroundMeCommercialCardUiModel.PresentationSection,
    onRedirectClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered across recompositions but reset when the composable leaves composition, so the
    // text always starts collapsed.
    var isExpanded by remember {
        mutableStateOf(false)
    }
    // Written only from onTextLayout, so it is false on the first frame and the toggle appears
    // only after a layout pass reports overflow.
    var showExpandButton by remember {
        mutableStateOf(false)
    }

    // Arrow angle follows isExpanded: it animates to 180f when expanded and back to 0f when
    // collapsed.
    val animatedRotation by animateFloatAsState(
        targetValue = if (isExpanded) 180f else 0f,
        label = "",
    )

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.around_me_about_place),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.headlineSmall,
        )
        // animateContentSize eases the height change over 300 ms whenever maxLines switches
        // between the two limits.
        Text(
            modifier = Modifier
                .animateContentSize(animationSpec = tween(300))
                .padding(top = MaterialTheme.spacing.u1_5),
            text = presentationSection.content,
            maxLines = if (isExpanded) {
                // While expanded nothing overflows visually, but lineCount is still above
                // MaxCollapsedLines for long text. That keeps showExpandButton true, so the toggle
                // stays visible to collapse again.
                Int.MAX_VALUE
            } else {
                MaxCollapsedLines
            },
            style = MaterialTheme.typography.bodySmall,
            overflow = TextOverflow.Ellipsis,
            color = SmartAlertColor.black70,
            onTextLayout = { textLayoutResult ->
                // The expand button is only needed when the text does not fit in the collapsed lines
                showExpandButton =
                    textLayoutResult.hasVisualOverflow || textLayoutResult.lineCount > MaxCollapsedLines
            },
        )
        // The link takes priority: when present, the toggle is never shown, even if the text
        // overflows, so long text stays clamped to two lines.
        if (presentationSection.link != null) {
            val uriHandler = LocalUriHandler.current
            // On click the caller's callback runs first, then the section's link is opened through
            // the URI handler read from composition.
            RssButton(
                uiModel = RssButtonUiModel(
                    content = RssButtonContentUiModel.TextAndIcon(
                        text = TextContent.TextResource(R.string.common_learn_more),
                        icon = RssButtonIconUiModel(
                            resId = R.drawable.ic_open_in_new_app,
                            gravity = IconGravityUiModel.END,
                        ),
                    ),
                    theme = RssButtonThemeUiModel.TERTIARY,
                    onClick = {
                        onRedirectClicked()
                        uriHandler.openUri(presentationSection.link)
                    },
                ),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = MaterialTheme.spacing.u2),
            )
        } else if (showExpandButton) {
            // Each click flips isExpanded, which changes the text's maxLines, the rotation target
            // and which of the two label resources the button shows.
            ExpandCollapseButton(
                expanded = isExpanded,
                onClick = { isExpanded = !isExpanded },
                rotation = animatedRotation,
                iconRes = R.drawable.design_ic_nav_arrow_down,
                expandedTextRes = R.string.around_me_less,
                collapsedTextRes = R.string.around_me_more,
                modifier = Modifier.align(Alignment.CenterHorizontally),
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun AroundMeCommercialPresentationContentPreview(
    @PreviewParameter(AroundMeCommercialPresentationProvider::class) presentation: AroundMeCommercialCardUiModel.PresentationSection,
) {
    // The theme wrapper is needed so that MaterialTheme.spacing, the colors and the typography
    // used above resolve in the preview.
    RatpTheme {
        AroundMeCommercialPresentationContent(
            presentationSection = presentation,
            modifier = Modifier
                .fillMaxWidth()
                .padding(MaterialTheme.spacing.u2),
            onRedirectClicked = {},
        )
    }
}
