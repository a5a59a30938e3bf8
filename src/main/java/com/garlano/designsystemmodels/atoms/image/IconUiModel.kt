/*
 * An icon whose single variant pairs a resource id with an optional content description.
 */
package com.garlano.designsystemmodels.atoms.image

sealed class IconUiModel(open val contentDescription: String?) {

    data class Resource(
        val imageRes: Int,
        override val contentDescription: String?
    ) : IconUiModel(contentDescription)
}
