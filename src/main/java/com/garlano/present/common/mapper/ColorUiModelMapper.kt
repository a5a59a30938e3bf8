/*
 * Turns an optional color string into a ColorUiModel.HEX via ColorParser; when the input or the
 * parser's result is null, it gives null or the supplied default.
 */
package com.garlano.present.common.mapper

import com.garlano.designsystemmodels.atoms.color.ColorUiModel
import com.garlano.present.common.parser.ColorParser

class ColorUiModelMapper(
    private val colorParser: ColorParser,
) {

    fun map(value: String?): ColorUiModel.HEX? {
        return value?.let(colorParser::parse)?.let(ColorUiModel::HEX)
    }

    fun map(value: String?, default: ColorUiModel.HEX): ColorUiModel.HEX {
        return value?.let(colorParser::parse)?.let(ColorUiModel::HEX) ?: default
    }
}
