/*
 * Models a postal address for JSON serialization, with every part nullable.
 */
package fr.galrotec.library.tickets.datasource.nlp.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Address(
    @SerialName("street")
    val street: String?,
    @SerialName("complement")
    val complement: String?,
    @SerialName("complement2")
    val complement2: String?,
    @SerialName("complement3")
    val complement3: String?,
    @SerialName("city")
    val city: String?,
    @SerialName("postalCode")
    val postalCode: String?,
    @SerialName("country")
    val country: String?,
)
