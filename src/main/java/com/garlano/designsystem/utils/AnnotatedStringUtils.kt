/*
 * Builds header text for a Compose Text in two matching halves. headerText produces the
 * AnnotatedString, in which lane and road indicator items become inline-content markers.
 * headerInlineContent maps each marker's key to the composable drawn in its place. Both walk the
 * same item list, so the results of both calls for one model belong on the same Text.
 */
package com.garlano.designsystem.utils

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.em
import com.garlano.designsystem.atoms.image.RssImage
import com.garlano.designsystem.components.RoadIndicator
import com.garlano.designsystemmodels.atoms.text.HeaderAnnotatedStringItemUiModel
import com.garlano.designsystemmodels.atoms.text.HeaderAnnotatedStringUiModel

/**
 * Turns the header's item list into one text: plain text and road panels are text spans, lanes and
 * road indicators are inline images placed under their key.
 */
object AnnotatedStringUtils {

    /**
     * Inline images are 1.5 em square, so next to 16 sp text they measure 24 sp by 24 sp and scale
     * with the font.
     */
    private const val INLINE_IMAGE_SIZE_EM = 1.5

    fun headerText(model: HeaderAnnotatedStringUiModel): AnnotatedString = buildAnnotatedString {
        // Items are appended in list order, so text, panels and images appear in exactly the order
        // the model lists them.
        model.items.forEach { item ->
            when (item) {
                is HeaderAnnotatedStringItemUiModel.AppendText -> append(item.text)
                is HeaderAnnotatedStringItemUiModel.AppendRoadPanel -> withStyle(
                    SpanStyle(
                        color = item.model.textColor?.let { Color(it.value) } ?: Color.Unspecified,
                        background = item.model.backgroundColor?.let { Color(it.value) } ?: Color.Unspecified,
                    )
                ) {
                    // A space on each side pads the label inside its background, so a
                    // two-character label such as A7 covers four characters of colour. A missing
                    // colour stays Unspecified, leaving the surrounding text colour and no
                    // background.
                    append(" ${item.model.text.text} ")
                }

                is HeaderAnnotatedStringItemUiModel.AppendLane -> appendInlineContent(item.key)
                is HeaderAnnotatedStringItemUiModel.AppendRoadIndicator -> appendInlineContent(item.key)
            }
        }
    }

    /**
     * One entry per key; items sharing a key share the entry of the last of them.
     */
    fun headerInlineContent(model: HeaderAnnotatedStringUiModel): Map<String, InlineTextContent> =
        model.items.mapNotNull { item ->
            when (item) {
                is HeaderAnnotatedStringItemUiModel.AppendLane -> item.key to inlineImage {
                    // fillMaxSize lets the image fill the whole placeholder square.
                    RssImage(item.image, Modifier.fillMaxSize())
                }

                is HeaderAnnotatedStringItemUiModel.AppendRoadIndicator -> item.key to inlineImage {
                    // The road indicator likewise fills the square.
                    RoadIndicator(item.model, Modifier.fillMaxSize())
                }

                else -> null
            }
        }.toMap()

    /**
     * Each placeholder is vertically centred within its line of text.
     */
    private fun inlineImage(content: @androidx.compose.runtime.Composable () -> Unit) = InlineTextContent(
        Placeholder(
            width = INLINE_IMAGE_SIZE_EM.em,
            height = INLINE_IMAGE_SIZE_EM.em,
            placeholderVerticalAlign = PlaceholderVerticalAlign.Center,
        )
    ) { content() }
}
