/*
 * Defines the two itinerary type strings, ADVISABLE and REGULAR, and an annotation that limits
 * annotated strings to them. The class holds no instance data.
 */
package fr.bramero.mobile.data.models.itinerary;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Itinerary {

    public static final String ITINERARY_TYPE_ADVISABLE = "ADVISABLE";
    public static final String ITINERARY_TYPE_REGULAR = "REGULAR";

    @StringDef({
            ITINERARY_TYPE_ADVISABLE,
            ITINERARY_TYPE_REGULAR
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ItineraryType {}


}
