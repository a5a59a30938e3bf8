/*
 * Holds a list of itinerary groups and a timeout, and derives display data from the groups: a
 * title resource id per group, the group count, and whether any group carries profiles.
 */
package com.lansavo.ratp.util.parameters;

import com.lansavo.ratp.R;
import com.lansavo.ratp.adapters.MultiItineraryAdapter;

import java.util.ArrayList;
import java.util.List;

public class Itinerary
{
    public List<MultiItinerary> multiItineraries = new ArrayList<MultiItinerary>();
    public int timeout;

    /**
     * Returns one id per group in list order, so index i matches group i. Names are compared with
     * the adapter's GROUP JSON names ignoring case; a name that matches none, or a null name,
     * gives 0.
     */
    public List<Integer> getGroupTitlesId()
    {
        List<Integer> titlesId = new ArrayList<Integer>();
        int titleId;
        for (MultiItinerary multiItinerary : multiItineraries)
        {
            if(MultiItineraryAdapter.GROUP.SUGGESTED.getJsonName().equalsIgnoreCase(multiItinerary.name))
            {
                titleId = R.string.multi_itineraire_group_suggested;
            }
            else if(MultiItineraryAdapter.GROUP.RAIL_ONLY.getJsonName().equalsIgnoreCase(multiItinerary.name))
            {
                titleId = R.string.multi_itineraire_group_rail_only;
            }
            else if(MultiItineraryAdapter.GROUP.BIKE_ONLY.getJsonName().equalsIgnoreCase(multiItinerary.name))
            {
                // The BIKE_ONLY group maps to the with-bike title resource.
                titleId = R.string.multi_itineraire_group_with_bike;
            }
            else if(MultiItineraryAdapter.GROUP.BUS_ONLY.getJsonName().equalsIgnoreCase(multiItinerary.name))
            {
                titleId = R.string.multi_itineraire_group_bus_only;
            }
            else if(MultiItineraryAdapter.GROUP.CAR_POOLING.getJsonName().equalsIgnoreCase(multiItinerary.name))
            {
                titleId = R.string.multi_itineraire_group_carpooling_only;
            }
            else if(MultiItineraryAdapter.GROUP.SCOOTER.getJsonName().equalsIgnoreCase(multiItinerary.name))
            {
                titleId = R.string.multi_itineraire_group_scooter_only;
            }
            else
            {
                titleId = 0;
            }
            titlesId.add(titleId);
        }
        return titlesId;
    }

    public int getGroupCount()
    {
        return multiItineraries.size();
    }

    /**
     * Returns false for a null or empty list. Otherwise it returns true at the first group whose
     * profiles list is non-null and non-empty; groups with null profiles are skipped.
     */
    public boolean isProfiles()
    {
        if(multiItineraries == null || multiItineraries.isEmpty())
        {
            return false;
        }

        for(MultiItinerary multiItinerary: multiItineraries)
        {
            if(multiItinerary.profiles != null && !multiItinerary.profiles.isEmpty())
            {
                return true;
            }
        }

        return false;
    }
}
