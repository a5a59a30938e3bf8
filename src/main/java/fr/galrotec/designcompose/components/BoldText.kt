/*
 * Shows a string in which every literal occurrence of each listed substring is drawn bold. The
 * whole text is appended to an AnnotatedString once, indexesOf finds each match, and a bold span
 * is added over that range before the result goes to Text.
 */
package fr.galrotec.designcompose.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview

@Composable
fun BoldText(
    text: String,
    modifier: Modifier = Modifier,
    boldTexts: List<String> = emptyList(),
    color: Color = Color.Unspecified,
    style: TextStyle = TextStyle.Default
) {
    val annotatedString = buildAnnotatedString {
        append(text)
        // An empty entry matches at every position and adds only zero-length spans, so no
        // characters turn bold.
        boldTexts.forEach { boldText ->
            val indexes = text.indexesOf(boldText)
            indexes.forEach { index ->
                val start = index
                // The end index is exclusive: in "a word", "word" starts at 2 and gives the span 2
                // until 6.
                val end = start + boldText.length
                addStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.Bold
                    ),
                    start = start,
                    end = end
                )
            }
        }
    }
    Text(
        text = annotatedString,
        modifier = modifier,
        color = color,
        style = style,
    )
}

@Preview(showBackground = true)
@Composable
fun PreviewBoldText() {
    BoldText(
        text = "Bold this Paris Région <> Aéroports, this Paris Région <> Aéroports and this word",
        boldTexts = listOf("Paris Région <> Aéroports", "word"),

    )
}

// Start indexes of every literal occurrence of query; a null receiver is treated as empty.
fun String?.indexesOf(query: String): List<Int> {
    // Escaping makes characters such as < and > match literally. findAll returns non-overlapping
    // matches, so "aa" in "aaa" yields only index 0.
    return Regex(Regex.escape(query))
        .findAll(this ?: "")
        .map { it.range.first }
        .toList()
}
