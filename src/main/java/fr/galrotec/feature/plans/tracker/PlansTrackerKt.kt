/*
 * Builds a line's tracking label from the normalized group name, an underscore and the line code,
 * with each character other than an ASCII letter or digit replaced by an underscore; for example,
 * "metro" and "3/4" give "metro_3_4".
 */
package fr.galrotec.feature.plans.tracker

import fr.galrotec.feature.plans.ui.model.PlansItemUiModel
import fr.galrotec.library.core.extension.toLowerCaseLocalized

internal fun PlansItemUiModel.LineDetail.lineTrackingLabel(): String {
    return "${groupLinesNameNormalized}_${code.toLowerCaseLocalized().replace("[^A-Za-z0-9]".toRegex(), "_")}"
}
