/*
 * Holds a postal address as nine optional strings that can travel through an Android Parcel and
 * through JSON via Jackson field annotations. Fields keep null for unknown parts, while every
 * getter maps null to the empty string. equals and hashCode compare through those getters, so an
 * address with a null street equals one with an empty street. Parceling writes and reads the raw
 * fields in one fixed order, so a null survives a round trip through a Parcel unchanged.
 */
package com.cyletec.model.domain.place;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

import net.jcip.annotations.Immutable;

/**
 * Address of a place. A place can have any field missing, if certain information is not known. All
 * getters never return <code>null</code>, but the empty string instead.
 * Note that you must use these getters which return strings when using the information of an
 * {@link Address} object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Immutable
public class Address implements Parcelable {
    /**
     * Empty address.
     */
    public static final Address EMPTY = new Address();
    /**
     * Android rebuilds instances through this creator; createFromParcel hands the parcel to the
     * private constructor, which must read fields in the same order writeToParcel writes them.
     */
    public static final Creator<Address> CREATOR = new Creator<Address>() {
        public Address createFromParcel(Parcel source) {
            return new Address(source);
        }

        public Address[] newArray(int size) {
            return new Address[size];
        }
    };
    /**
     * Unknown parts stay null here rather than empty, so writeToParcel and JSON output still see
     * the difference even though the getters and equals do not.
     */
    @JsonProperty("floor") private final String floor;
    @JsonProperty("street") private final String street;
    @JsonProperty("streetNumber") private final String streetNumber;
    @JsonProperty("locality") private final String locality;
    @JsonProperty("adminAreaLevel1") private final String adminAreaLevel1;
    @JsonProperty("adminAreaLevel2") private final String adminAreaLevel2;
    @JsonProperty("country") private final String country;
    @JsonProperty("countryCode") private final String countryCode;
    @JsonProperty("postalCode") private final String postalCode;

    /**
     * Yields the all-null address held by EMPTY; every getter on it returns the empty string.
     */
    private Address() {
        this(null, null, null, null, null, null, null, null, null);
    }

    public Address(final String floor, final String street, final String streetNumber,
            final String locality,
            final String adminAreaLevel1, final String adminAreaLevel2, final String country,
            final String countryCode, final String postalCode) {
        this.floor = floor;
        this.street = street;
        this.streetNumber = streetNumber;
        this.locality = locality;
        this.adminAreaLevel1 = adminAreaLevel1;
        this.adminAreaLevel2 = adminAreaLevel2;
        this.country = country;
        this.countryCode = countryCode;
        this.postalCode = postalCode;
    }

    /**
     * Reads nine strings in the same order writeToParcel writes them; a new field must go at the
     * same position in both methods, or every later field shifts to the wrong slot.
     */
    private Address(final Parcel parcel) {
        this.floor = parcel.readString();
        this.street = parcel.readString();
        this.streetNumber = parcel.readString();
        this.locality = parcel.readString();
        this.adminAreaLevel1 = parcel.readString();
        this.adminAreaLevel2 = parcel.readString();
        this.country = parcel.readString();
        this.countryCode = parcel.readString();
        this.postalCode = parcel.readString();
    }

    /**
     * The exact class check means an instance of a subclass never equals a plain Address. Because
     * getter results are compared, null and empty string are interchangeable: an address with a
     * null floor equals one with floor "" when the other eight values match.
     */
    @Override public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final Address address = (Address)o;
        return Objects.equals(this.getFloor(), address.getFloor()) &&
                Objects.equals(this.getStreet(), address.getStreet()) &&
                Objects.equals(this.getStreetNumber(), address.getStreetNumber()) &&
                Objects.equals(this.getLocality(), address.getLocality()) &&
                Objects.equals(this.getAdminAreaLevel1(), address.getAdminAreaLevel1()) &&
                Objects.equals(this.getAdminAreaLevel2(), address.getAdminAreaLevel2()) &&
                Objects.equals(this.getCountry(), address.getCountry()) &&
                Objects.equals(this.getCountryCode(), address.getCountryCode()) &&
                Objects.equals(this.getPostalCode(), address.getPostalCode());
    }

    public String getAdminAreaLevel1() {
        return adminAreaLevel1 == null ? "" : adminAreaLevel1;
    }

    public String getAdminAreaLevel2() {
        return adminAreaLevel2 == null ? "" : adminAreaLevel2;
    }

    public String getCountry() {
        return country == null ? "" : country;
    }

    public String getCountryCode() {
        return countryCode == null ? "" : countryCode;
    }

    public String getFloor() {
        return floor == null ? "" : floor;
    }

    public String getLocality() {
        return locality == null ? "" : locality;
    }

    public String getPostalCode() {
        return postalCode == null ? "" : postalCode;
    }

    public String getStreet() {
        return street == null ? "" : street;
    }

    public String getStreetNumber() {
        return streetNumber == null ? "" : streetNumber;
    }

    /**
     * Hashes the getter results, not the fields, to stay consistent with equals, so null and empty
     * string give the same hash.
     */
    @Override public int hashCode() {
        return Objects.hash(this.getFloor(), this.getStreet(), this.getStreetNumber(),
                this.getLocality(), this.getAdminAreaLevel1(), this.getAdminAreaLevel2(),
                this.getCountry(), this.getCountryCode(), this.getPostalCode());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the raw fields, nulls included, so a null is still null after the parcel is read
     * back; flags are not used.
     */
    @Override public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.floor);
        dest.writeString(this.street);
        dest.writeString(this.streetNumber);
        dest.writeString(this.locality);
        dest.writeString(this.adminAreaLevel1);
        dest.writeString(this.adminAreaLevel2);
        dest.writeString(this.country);
        dest.writeString(this.countryCode);
        dest.writeString(this.postalCode);
    }
}
