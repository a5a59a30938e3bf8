package fr.galrotec.library.api.account.model.alert

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Model to receive all alert periods list from account API
 */
data class RemoteAlertPeriods(@param:JsonProperty("alerts") val alerts: List<RemoteAlertPeriod>?)
