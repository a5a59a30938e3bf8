/*
 * Supplies preview parameters for a details card as triples of text, optional link URL and a
 * leading-image flag, built as the cross product of three sequences.
 */
package fr.galrotec.designcompose.components

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import fr.galrotec.designcompose.tooling.preview.datasource.ShortMediumLoremIpsum
import kotlin.sequences.sequenceOf

/**
 * Provides combinations of [String], [String] and [Boolean] for preview purpose.
 */
@Suppress("unused")
internal class DetailsCardPreviewProvider : PreviewParameterProvider<Triple<String?, String?, Boolean>> {

    /**
     * Each text it yields produces four triples: two URL values times two flags.
     */
    private val loremIpsum = ShortMediumLoremIpsum()
    /**
     * Covers both the no-link case (null) and a non-null URL.
     */
    private val urls = sequenceOf(null, "https://www.company.example/")
    private val flags = sequenceOf(false, true)

    /**
     * Nesting order means the flag varies fastest, then the URL, then the text.
     */
    override val values
        get() = loremIpsum.values.flatMap { text: String ->
            urls.flatMap { labelUrl ->
                flags.map { showLeadingImage -> Triple(text, labelUrl, showLeadingImage) }
            }
        }
}
