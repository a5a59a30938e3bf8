package com.calvevel.services.utils

interface Platform {
    val universalUrlAddress: String
    val universalUrlPoi: String
    val urlAccount: String
    val urlAppMenu: String
    val urlCategoriesMenu: String
    val urlDataXYDts: String
    val urlElevation: String
    val urlEvents: String
    val urlGPSRoutingServer: String
    val urlHotelRooms: String
    val urlInventory: String
    val urlLocationByCoordinate: String
    val urlLocationByQuery: String
    val urlLog: String
    val urlLogConsent: String
    val urlMatchActivity: String
    val urlMultiPathRoadBook: String
    val urlMultiPathRoutes: String
    val urlMultiPathTransportModes: String
    val urlMultiPathTransports: String
    val urlPanoramic: String
    val urlPanoramicPreview: String
    val urlParse: String
    val urlPingPattern: String
    val urlPoiById: String
    val urlPoisByJourney: String
    val urlPoisByRubric: String
    val urlRubrics: String
    val urlStyleVectoBase: String
    val urlSuggestion: String

    @Deprecated("old version 6.0", ReplaceWith("urlInventory in 7.0"))
    val urlVehicles: String
}
