/*
 * Draws a full-width banner with up to three lines of text, an optional trailing arrow that marks
 * it as clickable, and an optional close button. Two convenience overloads reduce a UI model or a
 * string resource to the text-based overload, which does all the layout. That overload measures
 * the text against the width its box actually gets. When the full text plus arrow would need more
 * than three lines, it binary-searches the longest prefix that still fits with an ellipsis. The
 * arrow is drawn through inline text content keyed by one shared id, so the built string, the
 * measurement placeholders and the inline content map must all agree.
 */
package fr.galrotec.designcompose.components

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import fr.galrotec.designcompose.R
import fr.galrotec.designcompose.model.EditorialConfigurationUiModel
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.paddedTextStyle
import fr.galrotec.designcompose.theme.spacing

/**
 * Key shared by appendInlineContent in the built text and by the inlineContent map; both must
 * match for the arrow to be drawn at the placeholder.
 */
private const val imagePlaceholderId = "bracket"

/**
 * Maps the UI model onto the text overload. A null or empty redirectUrl yields no click handler,
 * so there is no arrow and no click. The close button appears only when closeButtonEnabled is true
 * and version is non-null. The callbacks receive the URL or the version respectively.
 */
@Composable
fun EditorialBanner(
    uiModel: EditorialConfigurationUiModel,
    onClick: (String) -> Unit,
    onClose: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    EditorialBanner(
        text = uiModel.text,
        onClick = uiModel.redirectUrl
            ?.takeIf { it.isNotEmpty() }
            ?.let { { onClick(it) } },
        textColor = uiModel.textColor,
        backgroundColor = uiModel.backgroundColor,
        onClose = uiModel.version
            ?.takeIf { uiModel.closeButtonEnabled }
            ?.let { { onClose(it) } },
        modifier = modifier
    )
}

/**
 * Resolves the string resource during composition and forwards everything else unchanged; onClick
 * is non-null here, so this overload always shows the arrow.
 */
@Composable
fun EditorialBanner(
    @StringRes textRes: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    textColor: Color = Color.Unspecified,
    backgroundColor: Color = Color.Unspecified,
    onClose: (() -> Unit)? = null
) {
    EditorialBanner(
        text = stringResource(id = textRes),
        onClick = onClick,
        modifier = modifier,
        textColor = textColor,
        backgroundColor = backgroundColor,
        onClose = onClose
    )
}

/**
 * Lays out the banner. A null onClick removes both the arrow and the click handling, and a null
 * onClose removes the close button and the text's end padding.
 */
@Composable
fun EditorialBanner(
    text: String,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    textColor: Color = Color.Unspecified,
    backgroundColor: Color = Color.Unspecified,
    onClose: (() -> Unit)? = null
) {
    // Keyed on the lambda instance, so a caller passing a fresh lambda on each recomposition only
    // recomputes the same boolean.
    val arrowVisible = remember(onClick) { onClick != null }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = backgroundColor.takeOrElse { MaterialTheme.colorScheme.tertiary })
            .then(
                if (onClick != null) {
                    modifier.clickable(
                        onClick = onClick,
                        role = Role.Button
                    )
                } else {
                    modifier
                }
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Used for the text, the arrow tint and the close icon alike; an unspecified color falls
        // back to onTertiary.
        val resolvedTextColor = textColor.takeOrElse { MaterialTheme.colorScheme.onTertiary }
        val textMeasurer = rememberTextMeasurer()
        // The line height is forced to 20sp over the merged style. The copy is remembered against
        // the merged style so the truncation memo below gets a stable key.
        val style = MaterialTheme.typography.bodySmall
            .merge(paddedTextStyle)
            .let { remember(it) { it.copy(lineHeight = 20.sp) } }
        // Holds the arrow only when a click handler exists. Its 1em square with TextBottom
        // alignment must match the placeholder used during measurement, otherwise the measured
        // lines could differ from the drawn ones.
        val inlineContent = remember(arrowVisible, resolvedTextColor) {
            buildMap<String, InlineTextContent> {
                if (arrowVisible) {
                    put(
                        imagePlaceholderId,
                        InlineTextContent(
                            placeholder = Placeholder(
                                width = 1.em,
                                height = 1.em,
                                PlaceholderVerticalAlign.TextBottom
                            ),
                            children = {
                                Image(
                                    painter = painterResource(id = R.drawable.design_ic_arrow_right),
                                    contentDescription = null,
                                    colorFilter = ColorFilter.tint(resolvedTextColor)
                                )
                            }
                        )
                    )
                }
            }
        }
        // Takes the row width left after the close button. The constraints seen inside already
        // exclude this padding, so measurement uses the width the text really gets.
        BoxWithConstraints(
            modifier = Modifier
                .weight(1f)
                .padding(
                    start = MaterialTheme.spacing.u2,
                    top = MaterialTheme.spacing.u1_5,
                    end = if (onClose != null) 0.dp else MaterialTheme.spacing.u2,
                    bottom = MaterialTheme.spacing.u1_5
                )
        ) {
            val maxWidthInPixel = this.constraints.maxWidth
            Text(
                text = remember(text, arrowVisible, maxWidthInPixel, style) {
                    // A non-breaking space before the inline arrow keeps the arrow
                    // from being wrapped alone onto a new line
                    val nbspToCutSuffixArrow = if (arrowVisible) {
                        buildAnnotatedString {
                            append("\u00A0")
                            appendInlineContent(imagePlaceholderId)
                        }
                    } else buildAnnotatedString {}
                    // First candidate: the whole text followed by the no-break space and arrow, or
                    // by nothing when there is no arrow.
                    val testText = buildAnnotatedString {
                        append(text)
                        append(nbspToCutSuffixArrow)
                    }
                    // Returns true when the candidate needs more than three lines at the available
                    // width. The parameter shadows the outer text. The placeholder range covers
                    // its last character, the one appendInlineContent inserts for the arrow, so
                    // each candidate must end with the arrow suffix whenever the arrow is visible.
                    fun didOverflowHeight(text: AnnotatedString) =
                        textMeasurer.measure(
                            text = text,
                            style = style,
                            maxLines = 3,
                            placeholders = if (arrowVisible) {
                                listOf(
                                    AnnotatedString.Range(
                                        item = Placeholder(
                                            width = 1.em,
                                            height = 1.em,
                                            PlaceholderVerticalAlign.TextBottom
                                        ),
                                        start = text.length - 1,
                                        end = text.length
                                    )
                                )
                            } else emptyList(),
                            constraints = Constraints(maxWidth = maxWidthInPixel)
                        ).hasVisualOverflow

                    // The full text fits within three lines, so it is used as is, with no
                    // ellipsis.
                    if (!didOverflowHeight(testText)) {
                        testText
                    } else {
                        // Binary search the largest number of characters
                        // that will fit into the available lines
                        var lowerBound = 0
                        var upperBound = text.length
                        // Starts at zero, so if even a bare ellipsis with the arrow overflows, the
                        // result is just the ellipsis and the arrow.
                        var lastSuccessfulSearchIter = lowerBound
                        while (lowerBound <= upperBound) {
                            // Example: for a 100-character text the first probe is 50. If 50
                            // characters fit, the range becomes 51..100 and the next probe is 75,
                            // so about seven measurements settle the length.
                            val searchIter = lowerBound + (upperBound - lowerBound) / 2
                            val searchText = buildAnnotatedString {
                                append(text.take(searchIter))
                                append("…")
                                append(nbspToCutSuffixArrow)
                            }
                            // Only fitting probes update lastSuccessfulSearchIter, and each
                            // fitting probe is longer than the previous one, so it ends as the
                            // longest fitting prefix found.
                            if (didOverflowHeight(searchText)) {
                                upperBound = searchIter - 1
                            } else {
                                lowerBound = searchIter + 1
                                lastSuccessfulSearchIter = searchIter
                            }
                        }
                        // Rebuilds the winning candidate exactly as it was measured: prefix,
                        // single-character ellipsis, then the arrow suffix.
                        buildAnnotatedString {
                            append(text.take(lastSuccessfulSearchIter))
                            append("…")
                            append(nbspToCutSuffixArrow)
                        }
                    }
                },
                modifier = Modifier.align(Alignment.CenterStart),
                color = resolvedTextColor,
                inlineContent = inlineContent,
                style = style,
                maxLines = 3
            )
        }

        // Sits after the text box at the top of the row and reuses the resolved text color for its
        // tint.
        if (onClose != null) {
            IconButton(onClick = onClose) {
                Icon(
                    painter = painterResource(id = R.drawable.design_ic_clear),
                    contentDescription = stringResource(id = R.string.common_close),
                    tint = resolvedTextColor
                )
            }
        }
    }
}

/**
 * Preview driven by triples from the provider. The first value is the text, a non-null second
 * value turns on a no-op click and the arrow, and the third decides whether a no-op close button
 * is shown.
 */
@Preview
@Composable
private fun EditorialBannerPreview(
    @PreviewParameter(DetailsCardPreviewProvider::class)
    previewParameter: Triple<String, String?, Boolean>
) {
    RatpTheme {
        with(previewParameter) {
            EditorialBanner(
                text = first,
                onClick = second?.let { {} },
                onClose = if (third) {
                    {}
                } else {
                    null
                }
            )
        }
    }
}
