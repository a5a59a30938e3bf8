/*
 * Wraps a list of traffic lines as one alert line result.
 */
package fr.galrotec.library.alert.domain.model

import fr.galrotec.library.traffic.domain.model.TrafficLine

data class AlertLineResult(val lines: List<TrafficLine>)
