/*
 * Reads a filter's state, using its defaultState when the map lacks that key.
 */
package fr.galrotec.domain.itineraries.model

fun Map<RouteFilter, Boolean>.of(filter: RouteFilter): Boolean = this[filter] ?: filter.defaultState
