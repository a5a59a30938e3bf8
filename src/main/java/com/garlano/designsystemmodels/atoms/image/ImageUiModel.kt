/*
 * An image given either as a remote URL or as a resource id, each with an optional content
 * description.
 */
package com.garlano.designsystemmodels.atoms.image

sealed class ImageUiModel(open val contentDescription: String?) {

    data class Remote(
        override val contentDescription: String?,
        val url: String?,
        val fallbackImageRes: Int
    ) : ImageUiModel(contentDescription)

    /**
     * Unlike Remote, contentDescription defaults to null here and may be omitted.
     */
    data class Resource(
        val imageRes: Int,
        override val contentDescription: String? = null
    ) : ImageUiModel(contentDescription)
}
