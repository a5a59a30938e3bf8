/*
 * A header described by an ordered list of item variants.
 */
package com.garlano.designsystemmodels.atoms.text

data class HeaderAnnotatedStringUiModel(
    val items: List<HeaderAnnotatedStringItemUiModel>
)
