/*
 * String constants used as separators in route provider and route query parameter lists.
 */
package com.calvevel.mappygps.utils

const val ROUTE_PROVIDER_SEPARATOR = ";"
const val ROUTE_QUERY_PARAM_SEPARATOR = ","

const val PARAMETER_WAYPOINT_START = ""
