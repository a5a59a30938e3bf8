package fr.galrotec.library.api.account.model.alert

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Model of a period for an alert
 */
data class RemoteAlertPeriod(
    @param:JsonProperty("id")
    val id: String?,
    @param:JsonProperty("line")
    val line: String?,
    @param:JsonProperty("days")
    val days: Set<Int>?,
    @param:JsonProperty("start_hour")
    val startHour: String?,
    @param:JsonProperty("end_hour")
    val endHour: String?,
    @param:JsonProperty("device_id")
    var deviceId: String? = "0",
    @param:JsonProperty("deleted")
    var deleted: Boolean? = null,
)
