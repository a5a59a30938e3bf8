/*
 * Reports an exit added to an itinerary by id and coordinates, or a bicycle click.
 */
package com.lansavo.ratp.listener;

public interface ItineraryAdapterListener {
    public void onExitAdded(int itineraryId, double latitude, double longitude);

    public void onBicycleClicked();
}
