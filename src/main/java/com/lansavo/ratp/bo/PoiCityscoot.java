/*
 * Represents one scooter point of interest built from a PointOfInterest, keeping its id, position,
 * last-update time and several text attributes taken from the POI's key/value data. Instances come
 * either from the getInstance factory, which returns null for closed points, non-numeric ids and
 * stale updates, or from a Parcel through CREATOR. The text fields feed displayedName and
 * displayedAddress, which toString reuses. Equality covers the id and text fields but not position
 * or update time.
 */
package com.lansavo.ratp.bo;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.lansavo.ratp.util.Configuration;
import com.lansavo.ratp.webservices.json.apix.poi.PointOfInterest;

import fr.bramero.mobile.tools.utils.DateUtils;

import java.text.ParseException;
import java.util.Date;

public class PoiCityscoot implements Parcelable, Comparable<PoiCityscoot> {

    /**
     * Log tag used when a point's id fails to parse.
     */
    private final static String TAG = PoiCityscoot.class.getSimpleName();
    
    /**
     * Keys looked up with getKeyValue in the POI's key/value data.
     */
    private static final String POINT_OF_INTEREST_BATTERY_JSON_KEY        = "battery";
    private static final String POINT_OF_INTEREST_NAME_TO_SHOW_JSON_KEY   = "nameToShow";
    private static final String POINT_OF_INTEREST_ADDRESS_JSON_KEY        = "address";
    private static final String POINT_OF_INTEREST_PLATE_JSON_KEY          = "plate";
    private static final String POINT_OF_INTEREST_URL_MOBILE_JSON_KEY     = "urlMobile";
    private static final String POINT_OF_INTEREST_DATE_UPDATE_JSON_KEY    = "dateUpdate";
    
    /**
     * One hour in milliseconds, 60 × 60000 = 3,600,000, the age limit that getInstance applies to
     * dateUpdate.
     */
    private static final int ONE_HOUR = 60*60000;

    private Integer id;
    private String  name;
    private Double  longitude;
    private Double  latitude;
    /**
     * Epoch milliseconds of the last update, as produced by Date.getTime in getInstance.
     */
    private Long    dateUpdate;
    private String  battery;
    private String  nameToShow;
    private String  address;
    private String  plate;
    private String  urlMobile;

    
    
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
    
    public void setId(String id) {
        // Parses a decimal string. A non-numeric value throws NumberFormatException and leaves id
        // as it was.
        this.id = Integer.parseInt(id);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Long getDateUpdate() {
        return dateUpdate;
    }

    public void setDateUpdate(Long dateUpdate) {
        this.dateUpdate = dateUpdate;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public String getBattery() {
        return battery;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public String getNameToShow() {
        return nameToShow;
    }

    public void setNameToShow(String nameToShow) {
        this.nameToShow = nameToShow;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public String getUrlMobile() {
        return urlMobile;
    }

    public void setUrlMobile(String urlMobile) {
        this.urlMobile = urlMobile;
    }

    /**
     * Factory method to convert information from {@link PointOfInterest}.
     *
     * @param pointOfInterest instance of PointOfInterest to be converted into
     *        PoiCityscoot
     * @return instance of PoiCityscoot if the status is open, the id is an
     *         integer and the last update is less than one hour old, null otherwise
     */
    public static PoiCityscoot getInstance(PointOfInterest pointOfInterest) {

        // Stays null unless the status equals OPEN ignoring case, the id parses as an int, and the
        // update is less than an hour old.
        PoiCityscoot poiCityscoot = null;

        // Check if status is open
        if (pointOfInterest.getStatus().equalsIgnoreCase("OPEN")) {
            // Check if id can be converted into Integer
            try {
                // The id is parsed first, so a non-numeric id skips every later lookup. The
                // NumberFormatException is caught below and only logged at verbose level.
                final int id = Integer.parseInt(pointOfInterest.getId());

                final String name = pointOfInterest.getName();
                final Double longitude = pointOfInterest.getLongitude();
                final Double latitude = pointOfInterest.getLatitude();
                // Get Date Update at ISO8601
                final String dateUpdateUnix = pointOfInterest.getKeyValue(POINT_OF_INTEREST_DATE_UPDATE_JSON_KEY);
                // Convert dateUpdate at time from ISO8601
                long dateUpdate = 0;
                // If the date cannot be parsed, dateUpdate stays 0. Its age then equals the
                // current epoch time, which far exceeds an hour, so the recency test fails and the
                // result is null.
                try {
                    Date dateUpdateDate = DateUtils.transformDateISO8601ToDate(dateUpdateUnix);
                    dateUpdate = dateUpdateDate.getTime();
                } catch (ParseException e) {
                    // dateUpdate stays 0
                }
                // Check if dateUpdate is less than one hour old
                boolean isRecent = ((System.currentTimeMillis() - dateUpdate) < ONE_HOUR);
                if (Configuration.getInstance().isDebugMode()) {
                }
                // An update 59 minutes old gives 3,540,000 < 3,600,000 and is kept. One exactly 60
                // minutes old gives 3,600,000 and is dropped. A dateUpdate in the future gives a
                // negative age and counts as recent.
                if (isRecent) {
                    // The five text attributes are looked up only for points that passed every
                    // check.
                    final String battery = pointOfInterest.getKeyValue(POINT_OF_INTEREST_BATTERY_JSON_KEY);
                    final String nameToShow = pointOfInterest.getKeyValue(POINT_OF_INTEREST_NAME_TO_SHOW_JSON_KEY);
                    final String address = pointOfInterest.getKeyValue(POINT_OF_INTEREST_ADDRESS_JSON_KEY);
                    final String plate = pointOfInterest.getKeyValue(POINT_OF_INTEREST_PLATE_JSON_KEY);
                    final String urlMobile = pointOfInterest.getKeyValue(POINT_OF_INTEREST_URL_MOBILE_JSON_KEY);

                    // POI Cityscoot... call to constructor with dateUpdate as Long
                    poiCityscoot = new PoiCityscoot(id, name, longitude, latitude, dateUpdate, battery, nameToShow, address, plate, urlMobile);
                }
            } catch (NumberFormatException ex) {
                // id parsing failed
                Log.v(TAG, "Not Integer value for PointOfInterest's id!", ex);
            }
        }

        return poiCityscoot;
    }

    /*
     * Private constructor
     */

    /**
     * Private constructor to prevent clients from instanciating this object.
     * This would break the factory pattern implemented in this class
     */
    private PoiCityscoot(Integer id, String name, Double longitude, Double latitude, Long dateUpdate,
            String battery, String nameToShow, String address, String plate, String urlMobile) {

        this.id = id;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.dateUpdate = dateUpdate;
        this.battery = battery;
        this.nameToShow = nameToShow;
        this.address = address;
        this.plate = plate;
        this.urlMobile = urlMobile;
    }

    @Override
    public int compareTo(PoiCityscoot another) {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        // Compares id, name, nameToShow, battery, plate, address and urlMobile, with null equal
        // only to null. Longitude, latitude and dateUpdate are ignored, so the same scooter
        // reported at two positions compares equal.
        PoiCityscoot other = (PoiCityscoot) obj;
        if (id == null) {
            if (other.id != null)
                return false;
        }
        else if (!id.equals(other.id))
            return false;
        if (name == null) {
            if (other.name != null)
                return false;
        }
        else if (!name.equals(other.name))
            return false;
        if (nameToShow == null) {
            if (other.nameToShow != null)
                return false;
        }
        else if (!nameToShow.equals(other.nameToShow))
            return false;
        if (battery == null) {
            if (other.battery != null)
                return false;
        }
        else if (!battery.equals(other.battery))
            return false;
        if (plate == null) {
            if (other.plate != null)
                return false;
        }
        else if (!plate.equals(other.plate))
            return false;
        if (address == null) {
            if (other.address != null)
                return false;
        }
        else if (!address.equals(other.address))
            return false;
        if (urlMobile == null) {
            if (other.urlMobile != null)
                return false;
        }
        else if (!urlMobile.equals(other.urlMobile))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the same seven fields as equals, starting from 1 and multiplying by 31 at each
        // step, with null counting as 0. Objects that are equal therefore hash alike.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result + ((nameToShow == null) ? 0 : nameToShow.hashCode());
        result = prime * result + ((battery == null) ? 0 : battery.hashCode());
        result = prime * result + ((plate == null) ? 0 : plate.hashCode());
        result = prime * result + ((address == null) ? 0 : address.hashCode());
        result = prime * result + ((urlMobile == null) ? 0 : urlMobile.hashCode());
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the Parcel constructor field for field. writeValue is used
        // for the boxed numbers so that nulls survive the round trip.
        dest.writeValue(this.id);
        dest.writeString(this.name);
        dest.writeValue(this.longitude);
        dest.writeValue(this.latitude);
        dest.writeValue(this.dateUpdate);
        dest.writeString(this.battery);
        dest.writeString(this.nameToShow);
        dest.writeString(this.address);
        dest.writeString(this.plate);
        dest.writeString(this.urlMobile);
    }

    protected PoiCityscoot(Parcel in) {
        // The boxed types' class loaders are passed to readValue so each value can be cast back to
        // the type that writeToParcel wrote.
        ClassLoader integerClassLoader = Integer.class.getClassLoader();
        ClassLoader doubleClassLoader = Double.class.getClassLoader();
        ClassLoader longClassLoader = Long.class.getClassLoader();

        this.id = (Integer) in.readValue(integerClassLoader);
        this.name = in.readString();
        this.longitude = (Double) in.readValue(doubleClassLoader);
        this.latitude = (Double) in.readValue(doubleClassLoader);
        this.dateUpdate = (Long) in.readValue(longClassLoader);
        this.battery = in.readString();
        this.nameToShow = in.readString();
        this.address = in.readString();
        this.plate = in.readString();
        this.urlMobile = in.readString();

    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel. It calls the protected Parcel
     * constructor, which bypasses getInstance and its filters.
     */
    public static final Parcelable.Creator<PoiCityscoot> CREATOR = new Parcelable.Creator<PoiCityscoot>() {
        @Override
        public PoiCityscoot createFromParcel(Parcel source) {
            return new PoiCityscoot(source);
        }

        @Override
        public PoiCityscoot[] newArray(int size) {
            return new PoiCityscoot[size];
        }
    };

    /**
     * Displayed name: name to show followed by the plate
     */
    public String displayedName() {
        // String concatenation turns a null nameToShow or plate into "null". For example,
        // nameToShow "S" and plate "P1" give "S - P1".
        return nameToShow + " - " + plate;
    }

    /**
     * Displayed address: only the part before the first comma
     */
    public String displayedAddress() {
        // Returns the empty string for a null or empty address.
        String out = "";
        if (address != null && address.length() > 0) {
            int idx = address.indexOf(",");
            // When idx > 0, only the text before the first comma is kept, so "A, B" becomes "A".
            // With no comma (idx is -1) or a comma at index 0, the whole address is returned
            // unchanged.
            if (idx > 0) {
                out = address.substring(0, idx);
            }
            else {
                out = address;
            }
        }
        return out;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Builds "Poi Cityscoot: " followed by the id and displayedName, so any "null" parts from
        // displayedName appear here too.
        sb.append("Poi Cityscoot: ").append(id).append(" ").append(displayedName());
        return sb.toString();
    }
}
