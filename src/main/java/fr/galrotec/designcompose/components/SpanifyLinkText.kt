/*
 * Renders a string in which one character range is a clickable, styled link and the rest uses
 * textStyle unchanged. The range is clamped first, then a span style is derived from styleType,
 * underline and isBold. The text is rebuilt as an AnnotatedString of three parts: before, link and
 * after. Clicks on the link call onClickLink, and layout results are passed back through
 * onTextLayout.
 */
package fr.galrotec.designcompose.components

import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink

/**
 * Create a text which has links
 */
@Composable
fun SpanifyLinkText(
    text: String,
    modifier: Modifier = Modifier,
    start: Int = 0,
    end: Int = text.length,
    styleType: Int? = null,
    underline: Boolean? = null,
    isBold: Boolean = false,
    color: Color = MaterialTheme.colorScheme.primary,
    textStyle: TextStyle = TextStyle.Default,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    onClickLink: () -> Unit,
) {
    // Clamping keeps the substring calls in range: start 5 and end 2 on a 10-character text give
    // spanStart 5 and spanEnd 5, an empty link instead of an exception.
    val spanStart = start.coerceIn(0, text.length)
    val spanEnd = end.coerceIn(0, text.length).coerceAtLeast(spanStart)

    val textDecoration =
        if (underline == true) {
            TextDecoration.Underline
        } else {
            TextDecoration.None
        }
    // Bold applies when isBold is paired with underline == true, or when styleType is 1 or 3;
    // isBold alone has no effect.
    val fontWeight =
        if (isBold && underline == true) {
            FontWeight.Bold
        } else if (styleType == 1 || styleType == 3) {
            FontWeight.Bold
        } else {
            null
        }
    // styleType 3 combines bold and italic.
    val fontStyle =
        if (styleType == 2 || styleType == 3) {
            FontStyle.Italic
        } else {
            null
        }
    val linkStyle =
        SpanStyle(
            color = color,
            fontWeight = fontWeight,
            fontStyle = fontStyle,
            textDecoration = textDecoration,
        )
    val linkStyles = TextLinkStyles(style = linkStyle)

    val annotatedString =
        buildAnnotatedString {
            append(text.take(spanStart))
            withLink(
                LinkAnnotation.Clickable(
                    tag = "custom",
                    linkInteractionListener = remember(onClickLink) { LinkInteractionListener { onClickLink() } },
                    styles = linkStyles,
                ),
            ) {
                append(text.substring(spanStart, spanEnd))
            }
            append(text.substring(spanEnd))
        }

    BasicText(
        text = annotatedString,
        modifier = modifier,
        style = textStyle,
        onTextLayout = onTextLayout,
    )
}
