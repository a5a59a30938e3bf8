/*
 * Exposes an optional latitude and longitude; either one may be null.
 */
package fr.galrotec.library.core.geo

interface HasGeoCoordinates {
    val geoLatitude: Double?

    val geoLongitude: Double?
}
