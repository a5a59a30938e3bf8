/*
 * Records itinerary result caches and reports whether an equal one was seen before, adding it on
 * first sight; equality follows ItineraryResultatCache.equals.
 */
package com.lansavo.ratp.util.ri;

import com.lansavo.ratp.bo.cache.ItineraryResultatCache;

import java.util.ArrayList;
import java.util.List;

public class MultiRiFilter {

    List<ItineraryResultatCache> caches = new ArrayList<>();

    public void clear() {
        caches.clear();
    }

    /**
     * Synchronized so two threads cannot both get false for equal caches.
     */
    public synchronized boolean isCacheAlreadyInList(ItineraryResultatCache pCache) {
        if (!caches.contains(pCache)) {
            caches.add(pCache);
            return false;
        } else {
            return true;
        }
    }
}
