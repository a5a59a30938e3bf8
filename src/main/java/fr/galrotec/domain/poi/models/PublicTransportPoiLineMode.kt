/*
 * Closed set of transit modes as singleton objects; since the class is sealed, a when over it can
 * be exhaustive without else.
 */
package fr.galrotec.domain.poi.models

internal sealed class PublicTransportPoiLineMode {
    object Metro : PublicTransportPoiLineMode()
    object Rer : PublicTransportPoiLineMode()
    object Ter : PublicTransportPoiLineMode()
    object Noctilien : PublicTransportPoiLineMode()
    object Transilien : PublicTransportPoiLineMode()
    object Tram : PublicTransportPoiLineMode()
    object Bus : PublicTransportPoiLineMode()
}
