/*
 * Wraps a single title text as the whole content of a heading.
 */
package com.garlano.designsystemmodels.components

import com.garlano.designsystemmodels.atoms.text.TextUiModel

data class HeadingUiModel(
    val title: TextUiModel,
)
