/*
 * Adapts the Apix service to ApixInterface: the constructor builds a RetrofitApixClient and keeps
 * its calls object, and each method builds one Call, hands it to the inherited execute and casts
 * the result to the declared type. The only conversion done here is joining POI categories into
 * one string; every other argument passes straight through.
 */
package com.bramero.mobile.services.api.retrofit.interfaces;

import com.lansavo.ratp.bo.FirstLastStopsResults;
import com.lansavo.ratp.bo.ItineraryResultat;
import com.lansavo.ratp.bo.NextStopsRealtimeResultat;
import com.lansavo.ratp.bo.NextStopsResultat;
import com.lansavo.ratp.bo.ServicePatternResultat;
import com.lansavo.ratp.webservices.json.apix.poi.PoiByCategory;
import com.lansavo.ratp.webservices.json.apix.poi.PoiById;
import com.bramero.mobile.services.api.interfaces.ApixInterface;
import com.bramero.mobile.services.api.retrofit.calls.RetrofitApixCalls;
import com.bramero.mobile.services.api.retrofit.clients.RetrofitApixClient;

public class RetrofitApixInterface extends RetrofitInterface implements ApixInterface {

    private RetrofitApixCalls mRetrofitApixCalls;

    public RetrofitApixInterface(String baseUrl, long connectTimeoutMs, long readTimeoutMs, String apixKey) {
        super(new RetrofitApixClient(baseUrl, connectTimeoutMs, readTimeoutMs, apixKey));
        // The cast matches the client just passed to super, which creates its calls from
        // RetrofitApixCalls.
        mRetrofitApixCalls = (RetrofitApixCalls) getCalls();
    }

    /**
     * The primitive coordinates are boxed and so always sent, while null times, preferences or
     * flags are left out of the query.
     */
    @Override
    public ItineraryResultat getItinerary(String apixItineraryEngine, double startLatitude, double startLongitude, double endLatitude, double endLongitude, String arrivalTime, String leaveTime, String prefNetworkApixValue, String prefJourneyApixValue, Boolean withMobility, Boolean withTrafficEvents) {
        return (ItineraryResultat) execute(mRetrofitApixCalls.getItinerary(apixItineraryEngine, startLatitude, startLongitude, endLatitude, endLongitude, arrivalTime, leaveTime, prefNetworkApixValue, prefJourneyApixValue, withMobility, withTrafficEvents));
    }

    @Override
    public NextStopsRealtimeResultat getNextStopsRealtime(int stopAreaId) {
        return (NextStopsRealtimeResultat) execute(mRetrofitApixCalls.getNextStopsRealtime(stopAreaId));
    }

    @Override
    public NextStopsResultat getNextStopsRealtime(int stopAreaId, int lineId, int directionId) {
        return (NextStopsResultat) execute(mRetrofitApixCalls.getNextStopsRealtime(stopAreaId, lineId, directionId));
    }

    @Override
    public FirstLastStopsResults getFirstLastStops(int stopPlaceId, int lineId, int directionId, String dateTimeApixFormat) {
        return (FirstLastStopsResults) execute(mRetrofitApixCalls.getFirstLastStops(stopPlaceId, lineId, directionId, dateTimeApixFormat));
    }

    @Override
    public PoiByCategory searchPoiByCategory(POI_CATEGORY... categories) {
        // Null categories keep the string null, so the categories parameter is omitted; an empty
        // array yields an empty string, which is still sent.
        String categoriesToString = null;
        if (categories != null) {
            categoriesToString = "";
            for (POI_CATEGORY poiCategory : categories) {
                // A comma goes before every value except the first, so categories whose values are
                // a and b give a,b.
                if (!categoriesToString.isEmpty()) {
                    categoriesToString += ",";
                }
                categoriesToString += poiCategory.getJsonValue();
            }
        }
        return (PoiByCategory) execute(mRetrofitApixCalls.searchPoiByCategory(categoriesToString));
    }

    @Override
    public PoiById searchPoiById(int id) {
        return (PoiById) execute(mRetrofitApixCalls.searchPoiById(id));
    }

    @Override
    public ServicePatternResultat getPatternForLineAndMission(int lineId, String missionName) {
        // lineId is widened from int to long to match the calls method.
        return (ServicePatternResultat) execute(mRetrofitApixCalls.getPatternForLineAndMission(lineId, missionName));
    }

}
