package com.lansavo.ratp.onyourmap;

import com.lansavo.ratp.bo.RIStartEndPoint;

/**
 * A point of interest that the place service suggested: its name, its sub-category and address (read from the
 * suggestion's text "name (sub-category), address" by SuggestUtils), its category and position.
 */
public class PointOfInterest {

    private final String name;
    private final String subCategory;
    private final String address;
    private int category;
    private double latitude;
    private double longitude;

    public PointOfInterest(String name, String subCategory, String address) {
        this.name = name;
        this.subCategory = subCategory;
        this.address = address;
    }

    public String getName() { return name; }
    public String getSubCategory() { return subCategory; }
    public String getAddress() { return address; }
    public int getCategory() { return category; }
    public void setCategory(int category) { this.category = category; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }

    /** The point as an itinerary's start or end: a place with this name, address and position. */
    public RIStartEndPoint getRiStartEndPoint() {
        return new RIStartEndPoint(-1, name, address, null, latitude, longitude, RIStartEndPoint.PlaceType.POINT_OF_INTEREST);
    }

    @Override
    public String toString() {
        return name;
    }
}
