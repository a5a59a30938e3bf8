/*
 * Gives Compose previews the values passed to the constructor, as a sequence in the order given.
 */
package fr.galrotec.designcompose.tooling.preview.datasource

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

open class ArrayPreviewParameterProvider<T>(
    private vararg val args: T
) : PreviewParameterProvider<T> {
    override val values: Sequence<T>
        get() = args.asSequence()
}
