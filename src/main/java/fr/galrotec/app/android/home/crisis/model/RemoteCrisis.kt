/*
 * Mirrors the raw crisis document read from Firestore. Every field is nullable, so a missing key
 * becomes null instead of a failure, and unknown keys are ignored. FirestoreTimestampDeserializer
 * turns the timestamp into a Long.
 */
package fr.galrotec.app.android.home.crisis.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import fr.galrotec.app.android.common.utils.FirestoreTimestampDeserializer

@JsonIgnoreProperties(ignoreUnknown = true)
class RemoteCrisis(
    @param:JsonProperty("enabled") val enabled: Boolean? = null,
    @param:JsonProperty("blocking") val blocking: Boolean? = null,
    @JsonProperty("level") val level: Int? = null,
    @JsonProperty("body_url") val bodyUrl: String? = null,
    @JsonDeserialize(using = FirestoreTimestampDeserializer::class) @JsonProperty("timestamp") var timestamp: Long?
)
