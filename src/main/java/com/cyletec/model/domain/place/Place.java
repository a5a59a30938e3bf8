/*
 * Models a named place with an id, a PlaceType, a GeoPosition and an optional Address. UserPlace
 * and Poi extend it through the protected constructors. In JSON, the "type" property selects the
 * concrete class, and the position's lat/lon are flattened into the place object. Missing
 * properties fall back to the no-arg constructor's values. A parcel writes id, type, position,
 * name, then address, and the Parcel constructor reads them back in that order.
 */
package com.cyletec.model.domain.place;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyletec.internal.ParcelUtils;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.fasterxml.jackson.annotation.JsonUnwrapped;

import java.util.Objects;

import net.jcip.annotations.Immutable;

/**
 * EXISTING_PROPERTY takes the type id from the same "type" property that fills placeType. An id
 * with no matching subtype falls back to Place.
 */
@Immutable
@JsonTypeName("PLACE")
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type", defaultImpl = Place.class, include = JsonTypeInfo.As.EXISTING_PROPERTY)
@JsonSubTypes({@JsonSubTypes.Type(UserPlace.class), @JsonSubTypes.Type(Poi.class)})
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@JsonIgnoreProperties(ignoreUnknown = true)
public class Place implements Parcelable {
    public static final Parcelable.Creator<Place> CREATOR = new Parcelable.Creator<Place>() {
        public Place createFromParcel(Parcel parcel) {
            return new Place(parcel);
        }

        public Place[] newArray(int size) {
            return new Place[size];
        }
    };
    @JsonProperty("address")
    private final Address address;
    @JsonProperty("id")
    private final String id;
    @JsonProperty("name")
    private final String name;
    // transient affects only Java serialization; writeToParcel still writes the type explicitly.
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("type")
    private final transient PlaceType placeType;
    // lat/lon are read and written at the same level as id and name, not as a nested object.
    @JsonUnwrapped
    private final GeoPosition position;

    // Defaults Jackson starts from: empty id and name, type PLACE, GeoPosition.MISSING and no
    // address.
    private Place() {
        this("", PlaceType.PLACE, GeoPosition.MISSING, "", null);
    }

    public int describeContents() {
        return 0;
    }

    // instanceof lets subclass instances match on these five fields. id, position and name are
    // dereferenced directly; only address may be null.
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Place)) {
            return false;
        }
        Place place = (Place) obj;
        if (!this.id.equals(place.id) || !this.position.equals(place.position) || !this.name.equals(place.name) || !Objects.equals(this.address, place.address) || this.placeType != place.placeType) {
            return false;
        }
        return true;
    }

    public Address getAddress() {
        return this.address;
    }

    public String getId() {
        return this.id;
    }

    public double getLat() {
        return this.position.getLat();
    }

    // Goes through the checking GeoCoordinates constructor, so a place with GeoPosition.MISSING
    // makes this call throw IllegalArgumentException.
    @Deprecated(forRemoval = true)
    public GeoCoordinates getLocation() {
        return new GeoCoordinates(this.position.getLat(), this.position.getLon());
    }

    public double getLon() {
        return this.position.getLon();
    }

    public String getName() {
        return this.name;
    }

    public PlaceType getPlaceType() {
        return this.placeType;
    }

    public GeoPosition getPosition() {
        return this.position;
    }

    public int hashCode() {
        return Objects.hash(new Object[]{this.id, this.position, this.name, this.address, this.placeType});
    }

    // This order is the wire format; the Parcel constructor below reads it back field for field.
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.id);
        ParcelUtils.writeEnumValue(parcel, this.placeType);
        ParcelUtils.writeParcelable2(parcel, flags, this.position);
        parcel.writeString(this.name);
        ParcelUtils.writeNullableParcelable(parcel, flags, this.address);
    }

    // No checks are made. id, name and position must be non-null for equals to work.
    protected Place(String id, PlaceType placeType, GeoPosition position, String name, Address address) {
        this.id = id;
        this.placeType = placeType;
        this.position = position;
        this.name = name;
        this.address = address;
    }

    // A null id or name in the parcel raises NullPointerException. The address is read as
    // nullable.
    protected Place(Parcel parcel) {
        String readId = parcel.readString();
        Objects.requireNonNull(readId);
        this.id = readId;
        this.placeType = ParcelUtils.readEnumNonNull(parcel, PlaceType.values());
        this.position = ParcelUtils.readCreatedParcelable(parcel, GeoPosition.CREATOR);
        String readName = parcel.readString();
        Objects.requireNonNull(readName);
        this.name = readName;
        this.address = ParcelUtils.readNullableParcelable(parcel, Address.CREATOR);
    }
}
