/*
 * Groups lines under a string-resource title and business modes; the line list is empty unless
 * given.
 */
package fr.galrotec.feature.traffic.models

import androidx.annotation.StringRes
import fr.galrotec.library.core.domain.models.BusinessMode

data class TrafficLinesSectionUiModel(
    @StringRes val sectionTitle: Int,
    val businessModes: List<BusinessMode>,
    val lineUiModels: List<LineUiModel> = emptyList(),
)
