/*
 * Maps the JSON config for scheduled next times: a group of lines gets them only when the feature
 * is on and its id is not listed.
 */
package fr.galrotec.feature.nextstops.model

import com.fasterxml.jackson.annotation.JsonProperty

data class NextTimeScheduledConfig(
    @JsonProperty("feature_enabled")
    val featureEnabled: Boolean,
    @JsonProperty("disabled_group_of_lines")
    val disabledGroupOfLines: List<Int>
) {
    fun isNextTimeScheduledEnabled(groupOfLineId: Int?): Boolean {
        return featureEnabled && !disabledGroupOfLines.contains(groupOfLineId)
    }
}
