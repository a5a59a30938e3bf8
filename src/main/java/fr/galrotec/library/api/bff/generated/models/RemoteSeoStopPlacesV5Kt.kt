/*
 * Names a list of V5 stop places; unlike V3 and V4, it carries no deprecation.
 */
package fr.galrotec.library.api.bff.generated.models

typealias RemoteSeoStopPlacesV5 = List<RemoteSeoStopPlaceV5>
