/*
 * Reports the chosen itinerary result with its position and two flags on its transports.
 */
package com.lansavo.ratp.listener;

import com.lansavo.ratp.bo.cache.ItineraryResultatCache;

public interface MultiRiAdapterListener {

    public void onClickMultiRi(ItineraryResultatCache cacheChoice, int position, boolean hasTransports, boolean subwayOnly);

}
