/*
 * An address read from JSON whose snake_case fields match the JSON keys, formatted two ways:
 * getWay joins street number and name, and toString builds a one-line full address.
 */
package com.calvevel.panoramic.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PanoramicAddress {

    private static final String COMMA_AND_SPACE   = ", ";
    private static final String SPACE             = " ";

    String city;

    String way_name;

    int way_number;

    String zip_code;

    public String getCity() {
        return city;
    }

    /**
     * Example: number 12 and name "Main" give "12 Main"; number 0 gives "Main"; number 12 with an
     * empty name gives "12".
     */
    public String getWay() {
        final StringBuilder way = new StringBuilder();
        boolean numberIsEmpty = false;
        if (way_number != 0) {
            way.append(way_number);
        } else {
            numberIsEmpty = true;
        }
        if(!TextUtils.isEmpty(way_name)){
            // The space is added only after a written number, so no leading space appears.
            if (!numberIsEmpty) {
                way.append(SPACE);
            }
            way.append(way_name);
        }
        return way.toString();
    }

    public String getWayName() {
        return way_name;
    }

    public int getWayNumber() {
        return way_number;
    }

    public String getZipCode() {
        // Never returns null: a null or empty zip code becomes an empty string.
        if (TextUtils.isEmpty(zip_code)) {
            return "";
        } else {
            return zip_code;
        }
    }

    @Override
    public String toString() {
        final StringBuilder way = new StringBuilder();
        // Unlike getWay, which keeps any nonzero number, only a positive number is printed here.
        if (way_number > 0) {
            way.append(way_number).append(SPACE);
        }
        way.append(way_name).append(COMMA_AND_SPACE);
        way.append(zip_code).append(SPACE);
        way.append(city);
        return way.toString();
    }
}
