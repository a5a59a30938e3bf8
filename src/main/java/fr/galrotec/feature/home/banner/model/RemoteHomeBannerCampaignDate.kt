/*
 * Holds a campaign's begin and end dates, each converted from a Firestore timestamp into a
 * Calendar by the custom deserializer. Either date may be null, and startDate is read from the
 * begin_date key.
 */
package fr.galrotec.feature.home.banner.model

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import fr.galrotec.library.core.api.utils.FirestoreTimestampToCalendarDeserializer
import java.util.Calendar

data class RemoteHomeBannerCampaignDate(
    @JsonProperty("begin_date")
    @JsonDeserialize(using = FirestoreTimestampToCalendarDeserializer::class)
    val startDate: Calendar?,
    @JsonProperty("end_date")
    @JsonDeserialize(using = FirestoreTimestampToCalendarDeserializer::class)
    val endDate: Calendar?
)
