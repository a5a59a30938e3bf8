/*
 * Holds one rentable shared vehicle as a value object. An instance is filled in one of three ways:
 * by Jackson from JSON (starting from the private no-argument constructor), by the public
 * constructor, or from an Android Parcel. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so the two must always be changed together. Booking URLs and allowed
 * geofences live in internal collections that are filled by copying and handed out only as
 * read-only views. equals and hashCode both cover every field.
 */
package com.cyletec.model.domain.mobility;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.cyletec.internal.ParcelUtils;
import com.cyletec.internal.UriDeserializer;
import com.cyletec.internal.UriSerializer;
import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.IntStream;

import net.jcip.annotations.Immutable;

import org.jetbrains.annotations.VisibleForTesting;

import static java.util.Optional.ofNullable;

/**
 * With NON_DEFAULT on the class, serialization leaves out properties equal to those of a
 * default-constructed instance, so null fields, false flags and empty collections are not written;
 * unknown JSON properties are ignored when reading.
 */
@Immutable
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@JsonIgnoreProperties(ignoreUnknown = true)
public class SharedVehicle implements Parcelable {

    /**
     * Rebuilds instances through the private Parcel constructor; newArray lets Android allocate
     * typed arrays of this class.
     */
    public static final Creator<SharedVehicle> CREATOR = new Creator<>() {
        @Override
        public SharedVehicle createFromParcel(final Parcel in) {
            return new SharedVehicle(in);
        }

        @Override
        public SharedVehicle[] newArray(final int size) {
            return new SharedVehicle[size];
        }
    };

    @JsonProperty("sourceId")
    private final String sourceId;
    @JsonProperty("sourceName")
    private final String sourceName;
    @JsonProperty("externalId")
    private final String externalId;
    @JsonProperty("category")
    private final SharedVehicleCategory category;
    @JsonProperty("name")
    private final String name;
    @JsonProperty("model")
    private final String model;
    @JsonProperty("description")
    private final String description;
    @JsonProperty("icon")
    @JsonSerialize(using = UriSerializer.class)
    @JsonDeserialize(using = UriDeserializer.class)
    private final Uri icon;
    @JsonProperty("image")
    @JsonSerialize(using = UriSerializer.class)
    @JsonDeserialize(using = UriDeserializer.class)
    private final Uri image;
    @JsonProperty("energyLevelPercent")
    private final Integer energyLevelPercent;
    @JsonProperty("reach")
    private final Integer reach;
    @JsonProperty("fuelType")
    private final FuelType fuelType;
    @JsonProperty("maxSpeed")
    private final Integer maxSpeed;
    @JsonProperty("plateNumber")
    private final String plateNumber;
    @JsonProperty("pricing")
    private final Pricing pricing;
    @JsonProperty("rentalInstructions")
    private final String rentalInstructions;
    @JsonProperty("returnInstructions")
    private final String returnInstructions;
    /**
     * ConcurrentHashMap rejects null keys and values, so a null entry reaching putAll or put here
     * throws NullPointerException; getBookingDeepLink looks up the "ANDROID" and "WEB" keys in
     * this map.
     */
    @JsonProperty("bookingURLs")
    private final Map<String, String> bookingUrls = new ConcurrentHashMap<>();
    /**
     * Keeps the geofence identifiers in the given order, duplicates included, which matters
     * because list equality in equals is order-sensitive.
     */
    @JsonProperty("allowedGeofences")
    private final List<String> allowedGeofences = new ArrayList<>();
    /**
     * JSON may carry either "isBookable" or "bookable"; output always uses "isBookable". The same
     * pattern applies to the reserved and disabled flags below.
     */
    @JsonProperty("isBookable")
    @JsonAlias("bookable")
    private final boolean bookable;
    @JsonProperty("isReserved")
    @JsonAlias("reserved")
    private final boolean reserved;
    @JsonProperty("isDisabled")
    @JsonAlias("disabled")
    private final boolean disabled;

    /**
     * Null bookingUrls or allowedGeofences leave the matching field empty rather than null, so the
     * getters never hand out null collections.
     */
    public SharedVehicle(
            final String sourceId,
            final String sourceName,
            final String externalId,
            final SharedVehicleCategory category,
            final String name,
            final String model,
            final String description,
            final Uri icon,
            final Uri image,
            final Integer energyLevelPercent,
            final Integer reach,
            final FuelType fuelType,
            final Integer maxSpeed,
            final String plateNumber,
            final Pricing pricing,
            final String rentalInstructions,
            final String returnInstructions,
            final Map<String, String> bookingUrls,
            final List<String> allowedGeofences,
            final boolean bookable,
            final boolean reserved,
            final boolean disabled
    ) {
        this.sourceId = sourceId;
        this.sourceName = sourceName;
        this.externalId = externalId;
        this.category = category;
        this.name = name;
        this.model = model;
        this.description = description;
        this.icon = icon;
        this.image = image;
        this.energyLevelPercent = energyLevelPercent;
        this.reach = reach;
        this.fuelType = fuelType;
        this.maxSpeed = maxSpeed;
        this.plateNumber = plateNumber;
        this.pricing = pricing;
        this.rentalInstructions = rentalInstructions;
        this.returnInstructions = returnInstructions;
        // putAll and addAll copy the entries, so later changes to the caller's map or list do not
        // reach this object.
        if (bookingUrls != null) this.bookingUrls.putAll(bookingUrls);
        if (allowedGeofences != null) this.allowedGeofences.addAll(allowedGeofences);
        this.bookable = bookable;
        this.reserved = reserved;
        this.disabled = disabled;
    }

    /**
     * Nothing in this file calls this private constructor; it gives Jackson an all-null, all-false
     * starting instance with empty collections.
     */
    @SuppressWarnings("unused")
    private SharedVehicle() {
        this(
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                false,
                false
        );
    }

    /**
     * The read order must match writeToParcel step for step; any mismatch shifts every later field
     * onto the wrong data.
     */
    private SharedVehicle(final Parcel in) {
        this.sourceId = in.readString();
        this.sourceName = in.readString();
        this.externalId = in.readString();
        this.category = ParcelUtils.readEnum(in, SharedVehicleCategory.values());
        this.name = in.readString();
        this.model = in.readString();
        this.description = in.readString();
        this.icon = ParcelUtils.readNullableParcelable(in, Uri.CREATOR);
        this.image = ParcelUtils.readNullableParcelable(in, Uri.CREATOR);
        this.energyLevelPercent = ParcelUtils.readInteger(in);
        this.reach = ParcelUtils.readInteger(in);
        this.fuelType = ParcelUtils.readEnum(in, FuelType.values());
        this.maxSpeed = ParcelUtils.readInteger(in);
        this.plateNumber = in.readString();
        this.pricing = ParcelUtils.readNullableParcelable(in, Pricing.CREATOR);
        this.rentalInstructions = in.readString();
        this.returnInstructions = in.readString();
        // The entry count comes first, then key and value strings in pairs. Java evaluates the
        // arguments left to right, so the key is read before its value. For example, a map holding
        // ANDROID and WEB is written as 2 followed by four strings, and the loop runs twice.
        IntStream.range(0, in.readInt()).forEach(i -> bookingUrls.put(in.readString(), in.readString()));
        // createStringArrayList returns null for a list written as null, and ofNullable turns that
        // case into an empty field.
        ofNullable(in.createStringArrayList()).ifPresent(allowedGeofences::addAll);
        // Each flag takes one byte; any nonzero byte reads as true.
        this.bookable = in.readByte() != 0;
        this.reserved = in.readByte() != 0;
        this.disabled = in.readByte() != 0;
    }

    /**
     * Returns a read-only view over the internal list, so callers see its contents but cannot
     * change it.
     */
    public List<String> getAllowedGeofences() {
        return Collections.unmodifiableList(allowedGeofences);
    }

    // Prefers the Android booking link and falls back to the web one
    public Uri getBookingDeepLink() {
        // If neither key is present, the Optional stays empty and the method returns null. If only
        // "WEB" is present, that string is parsed instead. Uri.parse does not validate the text.
        return ofNullable(bookingUrls.get("ANDROID"))
                .or(() -> ofNullable(bookingUrls.get("WEB")))
                .map(Uri::parse)
                .orElse(null);
    }

    /**
     * Exposed for tests only, as a read-only view of the raw key-to-URL map.
     */
    @VisibleForTesting
    public Map<String, String> getBookingUrls() {
        return Collections.unmodifiableMap(bookingUrls);
    }

    public SharedVehicleCategory getCategory() {
        return category;
    }

    public String getDescription() {
        return description;
    }

    public Integer getEnergyLevelPercent() {
        return energyLevelPercent;
    }

    public String getExternalId() {
        return externalId;
    }

    public FuelType getFuelType() {
        return fuelType;
    }

    public Uri getIcon() {
        return icon;
    }

    public Uri getImage() {
        return image;
    }

    public Integer getMaxSpeed() {
        return maxSpeed;
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public Pricing getPricing() {
        return pricing;
    }

    public Integer getReach() {
        return reach;
    }

    public String getRentalInstructions() {
        return rentalInstructions;
    }

    public String getReturnInstructions() {
        return returnInstructions;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getSourceName() {
        return sourceName;
    }

    /**
     * The instanceof check means an instance of a subclass can compare equal to this class. Enums
     * are compared by identity. Map equality ignores entry order, while list equality does not.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof SharedVehicle)) return false;
        final SharedVehicle that = (SharedVehicle) o;
        return bookable == that.bookable &&
                reserved == that.reserved &&
                disabled == that.disabled &&
                Objects.equals(sourceId, that.sourceId) &&
                Objects.equals(sourceName, that.sourceName) &&
                Objects.equals(externalId, that.externalId) &&
                category == that.category &&
                Objects.equals(name, that.name) &&
                Objects.equals(model, that.model) &&
                Objects.equals(description, that.description) &&
                Objects.equals(icon, that.icon) &&
                Objects.equals(image, that.image) &&
                Objects.equals(energyLevelPercent, that.energyLevelPercent) &&
                Objects.equals(reach, that.reach) &&
                fuelType == that.fuelType &&
                Objects.equals(maxSpeed, that.maxSpeed) &&
                Objects.equals(plateNumber, that.plateNumber) &&
                Objects.equals(pricing, that.pricing) &&
                Objects.equals(rentalInstructions, that.rentalInstructions) &&
                Objects.equals(returnInstructions, that.returnInstructions) &&
                bookingUrls.equals(that.bookingUrls) &&
                allowedGeofences.equals(that.allowedGeofences);
    }

    /**
     * Hashes exactly the fields equals compares, so equal vehicles always produce equal hash
     * codes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(
                sourceId,
                sourceName,
                externalId,
                category,
                name,
                model,
                description,
                icon,
                image,
                energyLevelPercent,
                reach,
                fuelType,
                maxSpeed,
                plateNumber,
                pricing,
                rentalInstructions,
                returnInstructions,
                bookingUrls,
                allowedGeofences,
                bookable,
                reserved,
                disabled
        );
    }

    public boolean isBookable() {
        return bookable;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public boolean isReserved() {
        return reserved;
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here defines the parcel layout that the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        out.writeString(sourceId);
        out.writeString(sourceName);
        out.writeString(externalId);
        // Enums go through ParcelUtils.writeEnum, which is paired with ParcelUtils.readEnum and
        // the enum's values() array in the Parcel constructor.
        ParcelUtils.writeEnum(out, category);
        out.writeString(name);
        out.writeString(model);
        out.writeString(description);
        ParcelUtils.writeNullableParcelable(out, flags, icon);
        ParcelUtils.writeNullableParcelable(out, flags, image);
        ParcelUtils.writeInteger(out, energyLevelPercent);
        ParcelUtils.writeInteger(out, reach);
        ParcelUtils.writeEnum(out, fuelType);
        ParcelUtils.writeInteger(out, maxSpeed);
        out.writeString(plateNumber);
        ParcelUtils.writeNullableParcelable(out, flags, pricing);
        out.writeString(rentalInstructions);
        out.writeString(returnInstructions);
        // The size is written before the pairs so the reader knows how many to read.
        // ConcurrentHashMap iteration order is unspecified, but reading rebuilds a map, so the
        // order does not matter.
        out.writeInt(bookingUrls.size());
        bookingUrls.forEach((k, v) -> {
            out.writeString(k);
            out.writeString(v);
        });
        // Written as a string list so the reader can use createStringArrayList on it.
        out.writeStringList(allowedGeofences);
        // Each boolean is written as 1 or 0, matching the nonzero test used when reading.
        out.writeByte((byte) (bookable ? 1 : 0));
        out.writeByte((byte) (reserved ? 1 : 0));
        out.writeByte((byte) (disabled ? 1 : 0));
    }
}
