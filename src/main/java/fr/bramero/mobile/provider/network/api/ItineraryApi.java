/*
 * Declares two itinerary lookups that take the same eleven inputs and differ only in what they
 * return: an ItineraryList, or a single Itinerary from the com.lansavo.ratp.util.parameters
 * package.
 */
package fr.bramero.mobile.provider.network.api;

import com.lansavo.ratp.util.parameters.Itinerary;

import fr.bramero.mobile.data.models.common.Journey;
import fr.bramero.mobile.data.models.common.Transport;
import fr.bramero.mobile.data.models.itinerary.ItineraryList;

import java.util.List;

public interface ItineraryApi {

    /**
     * The coordinates and flags are boxed Double and Boolean values, so a caller may pass null for
     * any of them. Preferred networks come as a typed List<Transport> and the journey preference
     * as a Journey. The Retrofit call in RetrofitItineraryCalls takes both of these as plain
     * strings, so an implementation built on that call has to turn them into text before sending.
     */
    ItineraryList getItineraryList( String engine,
                                                Double   startPointLat,
                                                Double   startPointLon,
                                                Double   endPointLat,
                                                Double   endPointLon,
                                                String   arrivalTime,
                                                String   leaveTime,
                                       List<Transport>   prefNetworks,
                                                Journey  prefJourney,
                                                Boolean  withMobility,
                                                Boolean  withTrafficEvents);

    /**
     * Takes the same inputs as getItineraryList but returns a single Itinerary.
     */
    Itinerary   getItinerary(String engine,
                                                Double   startPointLat,
                                                Double   startPointLon,
                                                Double   endPointLat,
                                                Double   endPointLon,
                                                String   arrivalTime,
                                                String   leaveTime,
                                                List<Transport> prefNetworks,
                                                Journey  prefJourney,
                                                Boolean  withMobility,
                                                Boolean  withTrafficEvents);
}
