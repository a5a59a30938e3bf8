/*
 * Holds a header with a required road indicator, plus optional distance text and up to three
 * annotated lines (primary, secondary, sub), each of which may be null.
 */
package com.garlano.designsystemmodels.components

import com.garlano.designsystemmodels.atoms.text.HeaderAnnotatedStringUiModel
import com.garlano.designsystemmodels.atoms.text.TextUiModel

data class HeaderUiModel(
    val roadIndicator: RoadIndicatorUiModel,
    val distance: TextUiModel?,
    val primary: HeaderAnnotatedStringUiModel?,
    val secondary: HeaderAnnotatedStringUiModel?,
    val sub: HeaderAnnotatedStringUiModel?,
)
