/*
 * Describes a stop-area image as either an icon, given by asset name or URL, or inline SVG
 * content, each carrying a placeholder string.
 */
package fr.galrotec.domain.autocomplete.models

sealed class AutoCompletionStopAreaImage(
    val placeHolder: String
) {
    class Icon(
        val assetName: String?,
        val url: String?,
        placeHolder: String
    ) : AutoCompletionStopAreaImage(placeHolder)

    class SVG(
        val content: String?,
        placeHolder: String
    ) : AutoCompletionStopAreaImage(placeHolder)
}
