/*
 * Holds configuration values that kotlinx.serialization reads from and writes to snake_case keys.
 */
package fr.galrotec.feature.rating.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a missing key takes it: an empty object decodes to null URLs,
 * score 9, 7 days, 5 launches, version 1 and no triggers.
 */
@Serializable
data class RatingDialogConfiguration(
    @SerialName("type_form_url")
    val typeFormUrl: String? = null,
    @SerialName("store_url")
    val storeUrl: String? = null,
    @SerialName("min_score_to_rate")
    val minScoreToRate: Int = 9,
    @SerialName("grace_time_in_days")
    val graceTimeInDays: Int = 7,
    @SerialName("min_launch")
    val minLaunch: Int = 5,
    @SerialName("version")
    val version: Int = 1,
    @SerialName("triggers_enabled")
    val triggers: List<String> = emptyList()
)
