package fr.galrotec.designcompose.utils

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString

/**
 * This text with each given part styled wherever it occurs in it; a part the text does not hold is
 * left out.
 */
fun String.toAnnotatedString(vararg styledParts: Pair<String, SpanStyle>): AnnotatedString =
    buildAnnotatedString {
        append(this@toAnnotatedString)
        styledParts.forEach { (part, style) ->
            if (part.isEmpty()) return@forEach
            var start = this@toAnnotatedString.indexOf(part)
            while (start >= 0) {
                addStyle(style, start, start + part.length)
                start = this@toAnnotatedString.indexOf(part, start + part.length)
            }
        }
    }
