/*
 * Carries a speedometer's limit, current and unit texts plus six colors, all given as color
 * resources rather than hex values.
 */
package com.garlano.designsystemmodels.components

import com.garlano.designsystemmodels.atoms.color.ColorUiModel
import com.garlano.designsystemmodels.atoms.text.TextUiModel

/**
 * No field is nullable, so every text and color must be supplied.
 */
data class SpeedometerUiModel(
    val limit: TextUiModel,
    val current: TextUiModel,
    val unit: TextUiModel,
    val backgroundColor: ColorUiModel.Resource,
    val circleBorderColor: ColorUiModel.Resource,
    val circleBackgroundColor: ColorUiModel.Resource,
    val circleTextColor: ColorUiModel.Resource,
    val primaryTextColor: ColorUiModel.Resource,
    val secondaryTextColor: ColorUiModel.Resource
)
