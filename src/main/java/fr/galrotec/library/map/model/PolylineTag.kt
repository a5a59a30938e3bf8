/*
 * Closed set of tag types attachable to map polylines.
 */
package fr.galrotec.library.map.model

sealed interface PolylineTag
