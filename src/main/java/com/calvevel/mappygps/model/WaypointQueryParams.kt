package com.calvevel.mappygps.model

import com.calvevel.webservices.resource.model.dao.GPSQueryParam

/**
 * Query values of the GPS route request built from the waypoints (see CalvevelGPSOptions).
 */

/**
 * One name more than there are waypoints: the departure (the user's position) has none, so the
 * value starts with a comma. Two waypoints "Shop" and "Work" give ",Shop,Work".
 */
internal fun List<Waypoint>.toWaypointNames(): String =
    joinToString(separator = ",", prefix = ",") { it.name.orEmpty() }

/**
 * The route type of each waypoint's transport mode, ";"-separated like the providers.
 */
internal fun List<Waypoint>.toTransportType(): String =
    joinToString(separator = ";") { it.transportMode.routeType }

/**
 * The params as field to value; a param without field or value is left out.
 */
internal fun transformToMap(queryParams: List<GPSQueryParam>): Map<String, String> =
    queryParams.mapNotNull { param ->
        val field = param.field ?: return@mapNotNull null
        val value = param.value ?: return@mapNotNull null
        field to value
    }.toMap()
