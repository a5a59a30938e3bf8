/*
 * Carries one log entry's fields as strings, plus a hex color kept alongside its level.
 */
package com.garlano.designsystemmodels.feature

import com.garlano.designsystemmodels.atoms.color.ColorUiModel

data class LogUiModel(
    val date: String,
    val time: String,
    val pid: String,
    val tid: String,
    val tag: String,
    val packageName: String,
    val level: String,
    val levelColor: ColorUiModel.HEX,
    val message: String
)
