/*
 * Wraps LoremIpsum, passing seed through unchanged, and replaces every newline in its text with a
 * space.
 */
package fr.galrotec.designcompose.tooling.preview.datasource

import androidx.compose.ui.tooling.preview.datasource.LoremIpsum

internal class LoremIpsumSingleLine(
    seed: Int
) : LoremIpsum(seed) {

    private fun replaceNewlines(text: String): String {
        return text.replace('\n', ' ')
    }

    override val values: Sequence<String>
        get() = super.values.map(::replaceNewlines)
}
