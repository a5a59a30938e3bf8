/*
 * Simple Framework fills the fields from XML. strict = false skips unknown elements, and every
 * element is optional, so a missing string stays null and a missing coordinate stays 0. toString
 * builds a one-line label from the street, zip code and city only.
 */
package com.lansavo.ratp.onyourmap;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** An address the place service geocoded: &lt;address&gt; with its street, city, postal code, ... and x (longitude), y (latitude). */
@Root(name = "address", strict = false)
public class Address {

    @Element(name = "street", required = false)
    private String street;

    @Element(name = "zip", required = false)
    private String zipCode;

    @Element(name = "city", required = false)
    private String city;

    @Element(name = "subcity", required = false)
    private String subCity;

    @Element(name = "state", required = false)
    private String state;

    @Element(name = "country", required = false)
    private String country;

    /**
     * A missing x or y reads as 0, which can't be told apart from a real 0 coordinate.
     */
    @Element(name = "x", required = false)
    private double x;

    @Element(name = "y", required = false)
    private double y;

    public String getStreet() { return street; }
    public String getZipCode() { return zipCode; }
    public String getCity() { return city; }
    public String getSubCity() { return subCity; }
    public String getState() { return state; }
    public String getCountry() { return country; }
    public double getLongitude() { return x; }
    public double getLatitude() { return y; }

    /** "street, zip city", the parts it has. */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (street != null && !street.isEmpty()) sb.append(street);
        // Zip code and city are joined by a space and trimmed, so either one alone leaves no stray
        // space, and neither gives an empty string.
        String town = ((zipCode == null ? "" : zipCode) + " " + (city == null ? "" : city)).trim();
        // For example, street "1 rue A", zip "75001" and no city give "1 rue A, 75001"; with no
        // street the result is "75001" without a comma.
        if (!town.isEmpty()) sb.append(sb.length() > 0 ? ", " : "").append(town);
        return sb.toString();
    }
}
