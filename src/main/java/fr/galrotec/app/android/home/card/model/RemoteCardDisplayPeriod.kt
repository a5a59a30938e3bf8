/*
 * Jackson model of a remote card display period; either day field may be absent and stays null.
 */
package fr.galrotec.app.android.home.card.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
internal data class RemoteCardDisplayPeriod (
    @JsonProperty("from_day_of_month") val fromDayOfMonth: Int? = null,
    @JsonProperty("to_day_of_next_month") val toDayOfNextMonth: Int? = null
)
