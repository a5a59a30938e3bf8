/*
 * Makes a Platform whose endpoint URLs begin as the values read from another Platform when it is
 * built and can then be reassigned one by one. Each property reads copy only once, at
 * construction. Later changes to copy are not seen here, and assignments here leave copy
 * untouched.
 */
package com.calvevel.services.utils

/**
 * Platform whose URLs are copied from another Platform (through copy)
 * and can then be changed at runtime, e.g. for testing.
 */
class Custom(copy: Platform) : Platform {
    override var urlPanoramic: String = copy.urlPanoramic
    override var urlPanoramicPreview: String = copy.urlPanoramicPreview
    override var urlLocationByQuery: String = copy.urlLocationByQuery
    override var urlLocationByCoordinate: String = copy.urlLocationByCoordinate
    override var urlCategoriesMenu: String = copy.urlCategoriesMenu
    override var urlPoiById: String = copy.urlPoiById
    override var urlHotelRooms: String = copy.urlHotelRooms
    override var urlPoisByRubric: String = copy.urlPoisByRubric
    override var urlPoisByJourney: String = copy.urlPoisByJourney
    override var urlSuggestion: String = copy.urlSuggestion
    override var urlEvents: String = copy.urlEvents
    override var urlLog: String = copy.urlLog
    override var urlLogConsent: String = copy.urlLogConsent
    override var urlPingPattern: String = copy.urlPingPattern
    override var urlMultiPathRoutes: String = copy.urlMultiPathRoutes
    override var urlMultiPathTransports: String = copy.urlMultiPathTransports
    override var urlMultiPathTransportModes: String = copy.urlMultiPathTransportModes
    override var urlMultiPathRoadBook: String = copy.urlMultiPathRoadBook

    /**
     * The deprecated vehicles URL is still copied and can be reassigned, next to urlInventory.
     */
    @Deprecated("old version 6.0", ReplaceWith("urlInventory in 7.0"))
    override var urlVehicles: String = copy.urlVehicles

    override var urlInventory: String = copy.urlInventory
    override var urlGPSRoutingServer: String = copy.urlGPSRoutingServer
    override var urlAccount: String = copy.urlAccount
    override var urlParse: String = copy.urlParse
    override var urlStyleVectoBase: String = copy.urlStyleVectoBase
    override var urlAppMenu: String = copy.urlAppMenu
    override var urlRubrics: String = copy.urlRubrics
    override var universalUrlPoi: String = copy.universalUrlPoi
    override var universalUrlAddress: String = copy.universalUrlAddress
    override var urlElevation: String = copy.urlElevation
    /**
     * Unlike every property above, urlDataXYDts and urlMatchActivity are val, so they keep the
     * copied value and cannot be changed at runtime.
     */
    override val urlDataXYDts: String = copy.urlDataXYDts
    override val urlMatchActivity: String = copy.urlMatchActivity
}
