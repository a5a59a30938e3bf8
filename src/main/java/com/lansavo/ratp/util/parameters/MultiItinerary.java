/*
 * One named itinerary group with its position and its list of profiles.
 */
package com.lansavo.ratp.util.parameters;

import java.util.ArrayList;
import java.util.List;

public class MultiItinerary
{
    public int groupPosition = 0;
    public String name;
    public List<Profile> profiles = new ArrayList<Profile>();
}
