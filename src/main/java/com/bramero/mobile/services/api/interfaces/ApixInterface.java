/*
 * Declares the Apix calls the app makes and the parsed type each returns. The calls cover
 * itinerary search between two coordinates, service patterns for a line and direction, realtime
 * next stops, first and last departures, and POI lookups by category or id. The methods return
 * their results directly, with no callbacks. ApiService hands out a Retrofit-based implementation
 * of this interface.
 */
package com.bramero.mobile.services.api.interfaces;

import com.lansavo.ratp.bo.FirstLastStopsResults;
import com.lansavo.ratp.bo.ItineraryResultat;
import com.lansavo.ratp.bo.NextStopsRealtimeResultat;
import com.lansavo.ratp.bo.NextStopsResultat;
import com.lansavo.ratp.bo.ServicePatternResultat;
import com.lansavo.ratp.webservices.json.apix.poi.PoiByCategory;
import com.lansavo.ratp.webservices.json.apix.poi.PoiById;

/**
 * Interface to implement to use Apix api
 */
public interface ApixInterface {

    /**
     * Coordinates are given longitude before latitude; only the origin carries a name.
     */
    ItineraryResultat getItinerary(String fromName,
                                   double fromLongitude,
                                   double fromLatitude,
                                   double toLongitude,
                                   double toLatitude,
                                   String Datetime,
                                   String criteria,
                                   String journey,
                                   String fare,
                                   Boolean wheelchair,
                                   Boolean freefloating);

    ServicePatternResultat getPatternForLineAndMission(int lineId,
                                                       String direction);

    NextStopsRealtimeResultat getNextStopsRealtime(int stopId);

    /**
     * Same name as the single-argument overload, but it returns NextStopsResultat instead of the
     * realtime result type.
     */
    NextStopsResultat getNextStopsRealtime(int stopId,
                                           int lineId,
                                           int direction);

    FirstLastStopsResults getFirstLastStops(int stopId,
                                            int lineId,
                                            int direction,
                                            String dateTime);

    /**
     * Varargs, so several categories can be searched in one call.
     */
    PoiByCategory searchPoiByCategory(POI_CATEGORY... categories);

    PoiById searchPoiById(int poiId);

    /**
     * Each constant carries the exact text used in JSON, which differs in case from name(), so
     * callers should send getJsonValue().
     */
    enum POI_CATEGORY {
        VELIB("Vélib"),
        AUTOLIB("Autolib");

        private String mJsonValue;

        private POI_CATEGORY(String jsonValue) {
            mJsonValue = jsonValue;
        }

        public String getJsonValue() {
            return mJsonValue;
        }
    }
}
