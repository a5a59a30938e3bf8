/*
 * Describes a user's account data as exchanged with the account service in JSON. Every field is
 * nullable and defaults to null, so a partial body still deserializes, and a request can send only
 * the fields it needs. The same type carries both the password and its confirmation, the latter
 * under the hyphenated key password-confirm.
 */
package fr.galrotec.library.tickets.datasource.account.model

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import fr.galrotec.library.core.api.utils.CalendarWithTimeZoneSerializer
import fr.galrotec.library.core.api.utils.NonLenientCalendarDeserializer
import java.util.Calendar

data class RemoteTicketsUser(
    @JsonProperty("email") val email: String? = null,
    @JsonProperty("password") val password: String? = null,
    @JsonProperty("password-confirm") val passwordConfirm: String? = null,
    @JsonProperty("lastName") val lastName: String? = null,
    @JsonProperty("firstName") val firstName: String? = null,
    @JsonFormat(pattern = "yyyy-MM-dd")
    @JsonProperty("birthDate")
    @JsonDeserialize(using = NonLenientCalendarDeserializer::class)
    @JsonSerialize(using = CalendarWithTimeZoneSerializer::class)
    val birthDate: Calendar? = null,
    @JsonProperty("datacheck") val datacheck: String? = null
)
