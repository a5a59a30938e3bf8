/*
 * Pairs a reference time with a list of itineraries, and both are stored as passed, without null
 * checks or copying.
 */
package fr.bramero.mobile.data.models.itinerary;

import java.util.Date;
import java.util.List;

public class ItineraryList {
    public final Date currentTime;
    public final List<Itinerary> listItinerary;

    public ItineraryList(Date currentTime, List<Itinerary> listItinerary) {
        this.currentTime = currentTime;
        this.listItinerary = listItinerary;
    }
}
