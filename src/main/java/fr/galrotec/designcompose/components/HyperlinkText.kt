package fr.galrotec.designcompose.components

import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit

/**
 * Taps resolve to the "URL" annotation covering the tapped character offset, so taps outside any
 * link text do nothing.
 */
@Composable
fun HyperlinkText(
    fullText: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    linkText: List<Pair<String, String>>,
    color: Color = Color.Black,
    fontWeight: FontWeight = FontWeight.Medium,
    textDecoration: TextDecoration = TextDecoration.Underline,
    fontSize: TextUnit = TextUnit.Unspecified,
) {
    // Create an annotated string
    val annotatedString = buildAnnotatedString {
        append(fullText)

        // Only the first occurrence of each link text is styled and annotated. For "a link to the
        // link" with "link", only offsets 2 until 6 are marked.
        linkText.forEach { link ->
            val startIndex = fullText.indexOf(link.first)
            // Skip links whose text does not appear in the full text
            if (startIndex < 0) return@forEach
            // The end index is exclusive, as addStyle and addStringAnnotation expect.
            val endIndex = startIndex + (link.first).length
            addStyle(
                style = SpanStyle(
                    color = color,
                    fontSize = fontSize,
                    fontWeight = fontWeight,
                    textDecoration = textDecoration,
                ),
                start = startIndex,
                end = endIndex,
            )
            // This tag must match the one read in onClick. The item stored here is the URI that
            // gets opened.
            addStringAnnotation(
                "URL",
                link.second,
                start = startIndex,
                end = endIndex,
            )
        }
            }

    // Read during composition, because composition locals cannot be read inside the click or
    // semantics lambdas.
    val uriHandler = LocalUriHandler.current

    // Click each part of the text
    ClickableText(
        text = annotatedString,
        modifier = modifier.semantics {
            // Character-offset clicks are not reachable by accessibility services, so each entry
            // in linkText also becomes a named action.
            addLinkActions(linkText, uriHandler, this)
        },
        style = style,
        onClick = {
            annotatedString.getStringAnnotations("URL", it, it)
                .firstOrNull()?.let { stringAnnotation ->
                    uriHandler.openUri(stringAnnotation.item)
                }
        },
    )
    }

@Composable
@Preview(showBackground = true)
fun PreviewHyperlinkText() {
    HyperlinkText(
        fullText = "Click this link to go to web site",
        linkText = listOf(
            "link" to "https://link.com",
        ),
    )
}

/**
 * Adds [CustomAccessibilityAction]s to a [SemanticsPropertyReceiver] so an accessibility service
 * can open any of the hyperlinks.
 *
 * @param links A list of key-value pair representing: Key = the link text, used as the action label, and
 * Value = the URI to open.
 * @param uriHandler Handles the logic for opening the URI.
 */
private fun addLinkActions(
    links: List<Pair<String, String>>,
    uriHandler: UriHandler,
    semanticsPropertyReceiver: SemanticsPropertyReceiver,
) {
    // Builds one action per pair, in list order. An empty list leaves no custom actions.
    val actions = links.map {
        CustomAccessibilityAction(
            // Allows Talkback to read this properly
            label = it.first,
            action = {
                openLinkFromAction(uriHandler, it)
                true
            },
        )
    }
    // This assignment replaces any custom actions already set on the receiver.
    semanticsPropertyReceiver.customActions = actions
}

/**
 * Opens the URI of this [link].
 *
 * @param link Contains the URI to open as its second value.
 * @param uriHandler Handles the logic for opening the URI.
 */
private fun openLinkFromAction(
    uriHandler: UriHandler,
    link: Pair<String, String>,
) {
    uriHandler.openUri(link.second)
}
