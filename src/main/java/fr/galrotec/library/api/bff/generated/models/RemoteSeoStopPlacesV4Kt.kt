/*
 * Names a list of V4 stop places, which the OpenAPI spec marks deprecated.
 */
package fr.galrotec.library.api.bff.generated.models

@Deprecated(message = "Deprecated in OpenAPI")
typealias RemoteSeoStopPlacesV4 = List<RemoteSeoStopPlaceV4>
