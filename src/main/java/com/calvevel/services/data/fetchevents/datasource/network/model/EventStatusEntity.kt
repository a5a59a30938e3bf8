/*
 * Lists the event statuses the network model accepts, each bound to its lowercase JSON string by
 * SerialName.
 */
package com.calvevel.services.data.fetchevents.datasource.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class EventStatusEntity {
    @SerialName("ongoing")
    ONGOING,

    @SerialName("planned")
    PLANNED,

    @SerialName("expired")
    EXPIRED,
}
