/*
 * Draws a colored banner with up to three lines of text and an optional close button at its end.
 * When the url matches Android's web URL pattern, an arrow glyph is appended after the text and
 * the whole row becomes clickable. If either color is left as Color.Unspecified, the theme's
 * tertiary and onTertiary colors are used instead. The preview takes triples of text, url and a
 * closable flag from a provider and renders each one inside the app theme.
 */
package fr.galrotec.feature.route.result.ui.component

import android.util.Patterns
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import fr.galrotec.designcompose.theme.RatpTheme
import fr.galrotec.designcompose.theme.paddedTextStyle
import fr.galrotec.designcompose.theme.spacing
import fr.galrotec.feature.route.R

/**
 * Ties the placeholder appended to the text to its entry in the inline content map; both must use
 * this same key or the arrow is not drawn.
 */
private const val bracketKey = "bracket"

@Composable
fun EditorialBanner(
    text: String,
    url: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentColor: Color = Color.Unspecified,
    containerColor: Color = Color.Unspecified,
    onClose: (() -> Unit)? = null,
) {
    // The whole string must match, so null or a url with extra text around it gives false; the
    // check reruns only when url changes.
    val isLink: Boolean = remember(url) {
        url != null && Patterns.WEB_URL.matcher(url).matches()
    }

    // region Colors
    val containerColor: Color = if (containerColor != Color.Unspecified) {
        containerColor
    } else {
        MaterialTheme.colorScheme.tertiary
    }
    val contentColor: Color = if (contentColor != Color.Unspecified) {
        contentColor
    } else {
        MaterialTheme.colorScheme.onTertiary
    }
    // endregion

    // region Annotated text
    val annotatedText: AnnotatedString = remember(text, isLink) {
        buildAnnotatedString {
            append(text)
            if (isLink) {
                // The space keeps the one-em arrow placeholder apart from the last word, for
                // example "Info travaux" becomes "Info travaux →".
                append(' ')
                appendInlineContent(bracketKey)
            }
        }
    }
    // Empty when the url is not a link, matching text that has no placeholder. The map is not
    // remembered, so it is rebuilt each composition and the arrow tint follows the current
    // contentColor.
    val inlineContent: Map<String, InlineTextContent> = buildMap {
        if (isLink) {
            put(
                key = bracketKey,
                value = InlineTextContent(
                    placeholder = Placeholder(width = 1.em, height = 1.em, placeholderVerticalAlign = PlaceholderVerticalAlign.TextBottom),
                    children = {
                        Image(
                            painter = painterResource(id = R.drawable.design_ic_arrow_right),
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(color = contentColor),
                        )
                    },
                ),
            )
        }
    }
    // endregion

    val style: TextStyle = MaterialTheme.typography.bodySmall.merge(paddedTextStyle)

    // Clicking is disabled for non-links, so onClick never fires for a null or invalid url, while
    // the close button still responds.
    Row(
        modifier = modifier
            .background(color = containerColor)
            .clickable(
                onClick = onClick,
                enabled = isLink,
                role = Role.Button,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // weight(1f) gives the text whatever width the close button leaves. With a close button
        // the end padding is zero and the button sits right after the text. Text beyond three
        // lines is cut with an ellipsis.
        Text(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .weight(1f)
                .padding(
                    start = MaterialTheme.spacing.s,
                    top = MaterialTheme.spacing.ms,
                    end = if (onClose != null) 0.dp else MaterialTheme.spacing.s,
                    bottom = MaterialTheme.spacing.ms,
                ),
            text = annotatedText,
            color = contentColor,
            style = style,
            lineHeight = 20.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            inlineContent = inlineContent,
        )

        if (onClose != null) {
            IconButton(
                onClick = onClose,
                content = {
                    Icon(
                        painter = painterResource(id = R.drawable.design_ic_clear),
                        contentDescription = stringResource(id = R.string.common_close),
                        tint = contentColor,
                    )
                },
            )
        }
    }
}

@Preview
@Composable
private fun EditorialBannerPreview(
    @PreviewParameter(provider = EditorialBannerPreviewProvider::class)
    previewData: Triple<String, String, Boolean>,
) {
    // The triple is unpacked in order: banner text, url, then whether a close action is supplied.
    val (text: String, url: String, isClosable: Boolean) = previewData
    RatpTheme {
        EditorialBanner(
            text = text,
            url = url,
            onClick = {},
            onClose = if (isClosable) {
                {}
            } else {
                // A null onClose removes the close button and restores the text's end padding.
                null
            },
        )
    }
}
