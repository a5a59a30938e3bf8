/*
 * Text with an optional content description, a style defaulting to MEDIUM_REGULAR and an optional
 * layout id.
 */
package com.garlano.designsystemmodels.atoms.text

data class TextUiModel(
    val text: String,
    val contentDescription: String? = null,
    val textStyleUiModel: TextStyleUiModel = TextStyleUiModel.MEDIUM_REGULAR,
    val layoutId: String? = null
)
