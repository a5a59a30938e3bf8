/*
 * Gives one entry point for the legacy network calls. Each method passes its params and callback
 * unchanged to a per-feature download manager and returns that manager's String result. initialize
 * sets up the shared CalvevelWebServiceManager, and the interceptor methods reach it through its
 * instance. Fetch methods pair with cancel methods on the same delegate. A cancel that takes a key
 * passes it straight through, and one without a key calls a no-argument cancel on that delegate.
 */
package com.calvevel.legacy

import android.content.Context

import com.calvevel.common.model.dao.roadbook.RoadBook
import com.calvevel.common.model.json.elevation.ElevationJson
import com.calvevel.legacy.requestparams.HotelRoomsRequestParams
import com.calvevel.legacy.requestparams.LocationByCoordinatesRequestParams
import com.calvevel.legacy.requestparams.LocationByQueryRequestParams
import com.calvevel.legacy.requestparams.MultiPathRequestParams
import com.calvevel.legacy.requestparams.MultiPathTransportsRequestParams
import com.calvevel.legacy.requestparams.PanoramicIdRequestParams
import com.calvevel.legacy.requestparams.PoiByIdRequestParams
import com.calvevel.legacy.requestparams.PoiFromGeoEntityRequestParams
import com.calvevel.legacy.requestparams.PoisByJourneyRequestParams
import com.calvevel.legacy.requestparams.PoisRequestParams
import com.calvevel.legacy.requestparams.RoadBookRequestParams
import com.calvevel.legacy.requestparams.SuggestionsRequestParams
import com.calvevel.legacy.requests.CalvevelWebServiceManager
import com.calvevel.ping.PingDownloadManager
import com.calvevel.webservices.resource.json.inventory.InventoryStoreJson
import com.calvevel.webservices.resource.json.map.AvailableStyles
import com.calvevel.webservices.resource.json.rubrics.RubricColorsStore
import com.calvevel.webservices.resource.model.dao.CalvevelHotelRooms
import com.calvevel.webservices.resource.model.dao.CalvevelLocation
import com.calvevel.webservices.resource.model.dao.CalvevelPanoId
import com.calvevel.webservices.resource.store.LocationStore
import com.calvevel.webservices.resource.store.MultiPathRouteStore
import com.calvevel.webservices.resource.store.MultiPathTransportsStore
import com.calvevel.webservices.resource.store.SuggestionStore

object CalvevelDownloadManager  {

    @JvmStatic
    fun initialize(context: Context) {
        // With this guard, a second initialize call does not call
        // CalvevelWebServiceManager.initialize again, and the existing instance stays as it is.
        if (!CalvevelWebServiceManager.isInitialized) {
            CalvevelWebServiceManager.initialize(context)
        }

        // This line sits outside the guard, so PingDownloadManager.initialize runs on every call
        // to initialize with the given context.
        PingDownloadManager.initialize(context)
    }

    /**
     * Each interceptor is wrapped by toInternal into the internal interceptor type before it
     * reaches the web service manager, which then calls back through that adapter.
     */
    fun addInterceptor(interceptor: RequestInterceptor) = CalvevelWebServiceManager.instance.addInterceptor(interceptor.toInternal())
    fun removeInterceptor(interceptor: RequestInterceptor) = CalvevelWebServiceManager.instance.removeInterceptor(interceptor.toInternal())
    fun clearInterceptors() = CalvevelWebServiceManager.instance.clearInterceptors()

    /**
     * Returns whatever String MultiPathDownloadManager produces, and
     * cancelGetMultiPathRouteRequest hands a String key to that same manager.
     */
    fun getMultiPathRoute(params: MultiPathRequestParams, callback: RequestListener<MultiPathRouteStore>): String = MultiPathDownloadManager.getMultiPathRoute(params, callback)
    fun cancelGetMultiPathRouteRequest(key: String) = MultiPathDownloadManager.cancelGetMultiPathRouteRequest(key)
    fun cancelGetMultiPathRouteRequests() = MultiPathDownloadManager.cancelGetMultiPathRouteRequests()

    /**
     * Transport modes go through the same MultiPathDownloadManager as routes, but this object
     * offers no cancel method for them.
     */
    fun getMultiPathTransportModes(params: MultiPathTransportsRequestParams, callback: RequestListener<MultiPathTransportsStore>): String = MultiPathDownloadManager.getMultiPathTransportModes(params, callback)

    /**
     * Both overloads call the overloaded getPoiById on GetPoiByIdDownloadManager. Requests built
     * from either params type therefore share the two cancel methods below.
     */
    @JvmStatic fun getPoiById(params: PoiByIdRequestParams, callback: RequestListener<CalvevelLocation>): String = GetPoiByIdDownloadManager.getPoiById(params, callback)
    @JvmStatic fun getPoiById(params: PoiFromGeoEntityRequestParams, callback: RequestListener<CalvevelLocation>): String = GetPoiByIdDownloadManager.getPoiById(params, callback)
    @JvmStatic fun cancelGetPoiByIdRequests() = GetPoiByIdDownloadManager.cancelRequests()
    @JvmStatic fun cancelGetPoiByIdRequest(key: String) = GetPoiByIdDownloadManager.cancelRequest(key)

    @JvmStatic fun getAvailableMapUrls(callback: RequestListener<AvailableStyles>): String = AvailableMapUrlsDownloadManager.getAvailableMapUrls(callback)
    /**
     * This takes no key, unlike most cancel methods here: it cancels every pending map URLs request.
     */
    @JvmStatic fun cancelGetAvailableMapUrlsRequest() = AvailableMapUrlsDownloadManager.cancelRequests()

    /**
     * Inventory takes only a callback, and this object has no cancel method for it.
     */
    @JvmStatic fun getInventory(callback: RequestListener<InventoryStoreJson>): String = GetInventoryDownloadManager.getInventory(callback)

    @JvmStatic fun getLocationByCoordinates(params: LocationByCoordinatesRequestParams, callback: RequestListener<LocationStore>): String = GetLocationByCoordinatesDownloadManager.getLocationByCoordinates(params, callback)
    @JvmStatic fun cancelGetLocationByCoordinatesRequests() = GetLocationByCoordinatesDownloadManager.cancelRequests()
    @JvmStatic fun cancelGetLocationByCoordinatesRequest(key: String) = GetLocationByCoordinatesDownloadManager.cancelRequest(key)

    /**
     * This variant is served by the same manager as the plain coordinates lookup. Its cancel on
     * the next line calls the same cancelRequest(key), and cancelGetLocationByCoordinatesRequests
     * calls cancelRequests on that manager too.
     */
    @JvmStatic fun getLocationByCoordinatesWithPanoramicId(params: LocationByCoordinatesRequestParams, callback: RequestListener<LocationStore>): String = GetLocationByCoordinatesDownloadManager.getLocationByCoordinatesWithPanoramicId(params, callback)
    @JvmStatic fun cancelGetLocationByCoordinatesWithPanoramicIdRequest(key: String) = GetLocationByCoordinatesDownloadManager.cancelRequest(key)

    @JvmStatic fun getLocationByQuery(params: LocationByQueryRequestParams, callback: RequestListener<LocationStore>): String = GetLocationByQueryDownloadManager.getLocationByQuery(params, callback)
    @JvmStatic fun cancelGetLocationByQueryRequests() = GetLocationByQueryDownloadManager.cancelRequests()
    @JvmStatic fun cancelGetLocationByQueryRequest(key: String) = GetLocationByQueryDownloadManager.cancelRequest(key)

    @JvmStatic fun getPOIsByJourney(params: PoisByJourneyRequestParams, callback: RequestListener<LocationStore>): String = GetPOIsByJourneyDownloadManager.getPOIsByJourney(params, callback)
    @JvmStatic fun cancelGetPOIsByJourneyRequests() = GetPOIsByJourneyDownloadManager.cancelRequests()
    @JvmStatic fun cancelGetPOIsByJourneyRequest(key: String) = GetPOIsByJourneyDownloadManager.cancelRequest(key)

    @JvmStatic fun getPois(params: PoisRequestParams, callback: RequestListener<LocationStore>): String = GetPoisDownloadManager.getPois(params, callback)
    @JvmStatic fun cancelGetPoisRequests() = GetPoisDownloadManager.cancelRequests()
    @JvmStatic fun cancelGetPoisRequest(key: String) = GetPoisDownloadManager.cancelRequest(key)

    @JvmStatic fun getHotelRooms(params: HotelRoomsRequestParams, callback: RequestListener<CalvevelHotelRooms>): String = GetHotelRoomsDownloadManager.getHotelRooms(params, callback)
    @JvmStatic fun cancelGetHotelRoomsRequests() = GetHotelRoomsDownloadManager.cancelRequests()
    @JvmStatic fun cancelGetHotelRoomsRequest(key: String) = GetHotelRoomsDownloadManager.cancelRequest(key)

    fun getPanoramicId(params: PanoramicIdRequestParams, callback: RequestListener<CalvevelPanoId>): String = GetPanoramicIdDownloadManager.getPanoramicId(params, callback)
    fun cancelGetPanoramicIdRequests() = GetPanoramicIdDownloadManager.cancelRequests()
    fun cancelGetPanoramicIdRequest(key: String) = GetPanoramicIdDownloadManager.cancelRequest(key)

    /**
     * Takes an already encoded polyline string instead of a params object. The callback type is
     * nullable, so a listener has to handle a null ElevationJson. No cancel method is offered
     * here.
     */
    @JvmStatic fun getElevation(encodedPolyline: String, callback: RequestListener<ElevationJson?>): String = GetElevationDownloadManager.getElevation(encodedPolyline, callback)
    fun getRoadBook(params: RoadBookRequestParams, callback: RequestListener<RoadBook>): String = RoadBookDownloadManager.getRoadBook(params, callback)
    /**
     * This takes no key, unlike most cancel methods here: it cancels every pending road book request.
     */
    fun cancelRoadBookRequest() = RoadBookDownloadManager.cancelRequests()

    /**
     * No return type is declared, so it is inferred from
     * GetRubricColorsDownloadManager.getRubricColorsList. The paired cancel takes no key.
     */
    @JvmStatic fun getRubricColorsList(callback: RequestListener<RubricColorsStore>) = GetRubricColorsDownloadManager.getRubricColorsList(callback)
    @JvmStatic fun cancelGetRubricColorsList() = GetRubricColorsDownloadManager.cancelRequest()

    /**
     * Works like the rubric pair: the return type is inferred from the delegate, and
     * cancelSuggestionsRequest takes no key.
     */
    @JvmStatic fun getSuggestions(params: SuggestionsRequestParams, callback: RequestListener<SuggestionStore>) = SuggestionDownloadManager.getSuggestions(params, callback)
    @JvmStatic fun cancelSuggestionsRequest() = SuggestionDownloadManager.cancelRequest()
}
