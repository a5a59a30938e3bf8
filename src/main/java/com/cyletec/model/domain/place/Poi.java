package com.cyletec.model.domain.place;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.cyletec.internal.UriDeserializer;
import com.cyletec.internal.UriSerializer;
import com.cyletec.internal.ParcelUtils;
import com.cyletec.model.domain.mobility.MobilityServicePoint;
import com.cyletec.model.domain.parking.CarPark;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.IntStream;

import net.jcip.annotations.Immutable;

/**
 * A Point of Interest (POI) describes a spot on the map that is useful or of interest for mobility providers, users, etc.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@JsonSubTypes({
    // The subtype is chosen by the existing "type" property, which is also read into the place
    // type field. A value with no matching subtype name falls back to Poi itself.
    @JsonSubTypes.Type(BusinessLocation.class),
    @JsonSubTypes.Type(CarPark.class),
    @JsonSubTypes.Type(MobilityServicePoint.class),
    @JsonSubTypes.Type(Stop.class)})
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME,
              include = JsonTypeInfo.As.EXISTING_PROPERTY,
              property = "type",
              defaultImpl = Poi.class)
@JsonTypeName("POI")
@Immutable
public class Poi extends Place {
    /**
     * Creator instance for {@link Parcelable}.
     */
    public static final Parcelable.Creator<Poi> CREATOR = new Parcelable.Creator<Poi>() {
        @Override
        public Poi createFromParcel(Parcel in) {
            return new Poi(in);
        }

        @Override
        public Poi[] newArray(int size) {
            return new Poi[size];
        }
    };

    // These collections are final and always non-null. Constructors and readers fill them, and a
    // null argument leaves them empty.
    @JsonProperty("openPeriods")
    private final List<OpenPeriod> openPeriods = new ArrayList<>();
    @JsonProperty("categories")
    private final List<PoiCategory> categories = new ArrayList<>();
    @JsonProperty("attributes")
    private final Map<String, String> attributes = new HashMap<>();
    @JsonProperty("shortName")
    private final String shortName;
    @JsonProperty("sourceName")
    private final String sourceName;
    @JsonProperty("sourceId")
    private final String sourceId;
    @JsonProperty("description")
    private final String description;
    @JsonProperty("icon")
    @JsonDeserialize(using = UriDeserializer.class)
    @JsonSerialize(using = UriSerializer.class)
    private final Uri icon;
    @JsonProperty("url")
    @JsonDeserialize(using = UriDeserializer.class)
    @JsonSerialize(using = UriSerializer.class)
    private final Uri url;
    @JsonProperty("phone")
    private final String phoneNumber;
    @JsonProperty("parentPoi")
    private final ParentPoi parentPoi;

    // The no-argument path uses empty strings for id, name, source name and source id, with
    // GeoPosition.MISSING. Source name and source id must stay non-null, because equals
    // dereferences them.
    private Poi() {
        this("", PlaceType.POI, GeoPosition.MISSING, "", null, "", "", null, null, null, null, null, null, null, null, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Poi)) {
            return false;
        }
        Poi that = (Poi) o;
        // Source name and source id are compared with a direct equals call, so a null sourceName
        // throws here. The parent POI takes no part in equality.
        return super.equals(o) &&
                Objects.equals(shortName, that.shortName) &&
                sourceName.equals(that.sourceName) &&
                sourceId.equals(that.sourceId) &&
                openPeriods.equals(that.openPeriods) &&
                Objects.equals(description, that.description) &&
                Objects.equals(icon, that.icon) &&
                Objects.equals(url, that.url) &&
                categories.equals(that.categories) &&
                Objects.equals(phoneNumber, that.phoneNumber) &&
                attributes.equals(that.attributes);
    }

    /**
     * @return custom attributes for the POI categories.
     */
    public Map<String, String> getAttributes() {
        // The getters return read-only views over the internal collections, so callers cannot
        // change an instance after it is built.
        return Collections.unmodifiableMap(attributes);
    }

    /**
     * @return list of categories associated with the POI.
     */
    public List<PoiCategory> getCategories() {
        return Collections.unmodifiableList(categories);
    }

    /**
     * @return textual description for the POI.
     */
    public String getDescription() {
        return description;
    }

    /**
     * @return the URI to a logo or database icon for the POI.
     */
    public Uri getIcon() {
        return icon;
    }

    /**
     * @return list of {@linkplain OpenPeriod opening hours} for the POI.
     */
    public List<OpenPeriod> getOpenPeriods() {
        return Collections.unmodifiableList(openPeriods);
    }

    /**
     * @return information about the parent POI for this POI.
     */
    public ParentPoi getParentPoi() {
        return parentPoi;
    }

    /**
     * @return phone number for the POI.
     */
    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * @return short name for the POI.
     */
    public String getShortName() {
        return shortName;
    }

    /**
     * @return POI identifier assigned by the data provider.
     */
    public String getSourceId() {
        return sourceId;
    }

    /**
     * @return name of the source data provider for the POI.
     */
    public String getSourceName() {
        return sourceName;
    }

    /**
     * @return URI to a website for more information about the POI.
     */
    public Uri getUrl() {
        return url;
    }

    @Override
    public int hashCode() {
        // This hashes the same fields as equals, leaving out the parent POI. Both methods must
        // change together to keep the hash contract.
        return Objects.hash(
            super.hashCode(), shortName, sourceName, sourceId, openPeriods, description, icon, url, categories,
            phoneNumber, attributes);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match Poi(Parcel) field for field. The superclass data comes first
        // because Poi(Parcel) calls super(in) before reading its own fields.
        super.writeToParcel(dest, flags);
        dest.writeString(shortName);
        dest.writeString(sourceName);
        dest.writeString(sourceId);
        dest.writeTypedList(openPeriods);
        dest.writeString(description);
        // Each nullable write here is paired with readNullableParcelable at the same position in
        // the reader.
        ParcelUtils.writeNullableParcelable(dest, flags, icon);
        ParcelUtils.writeNullableParcelable(dest, flags, url);
        // Categories are written as a count followed by one ordinal each, so both ends must share
        // the same PoiCategory constant order. For example, two categories write 2, then two
        // ordinals.
        dest.writeInt(categories.size());
        categories.forEach(c -> dest.writeInt(c.ordinal()));
        dest.writeString(phoneNumber);
        ParcelUtils.writeNullableParcelable(dest, flags, parentPoi);
        // Attributes are written as a count followed by key/value pairs. The reader rejects a null
        // key or value with requireNonNull.
        dest.writeInt(attributes.size());
        attributes.forEach((k, v) -> {
            dest.writeString(k);
            dest.writeString(v);
        });
    }

    // The lists and the map are copied into this instance's own collections, so later changes to
    // the caller's arguments do not show here.
    protected Poi(String id,
                  PlaceType type,
                  GeoPosition position,
                  String name,
                  String shortName,
                  String sourceName,
                  String sourceId,
                  Address address,
                  List<OpenPeriod> openPeriods,
                  String description,
                  Uri icon,
                  Uri url,
                  List<PoiCategory> categories,
                  String phoneNumber,
                  ParentPoi parentPoi,
                  Map<String, String> attributes) {
        super(id, type, position, name, address);
        this.shortName = shortName;
        this.sourceName = sourceName;
        this.sourceId = sourceId;
        this.icon = icon;
        if (openPeriods != null) {
            this.openPeriods.addAll(openPeriods);
        }
        this.description = description;
        this.url = url;
        if (categories != null) {
            this.categories.addAll(categories);
        }
        this.phoneNumber = phoneNumber;
        this.parentPoi = parentPoi;
        if (attributes != null) {
            this.attributes.putAll(attributes);
        }
    }

    // Reads mirror writeToParcel in the same order. A null source name or source id in the parcel
    // throws NullPointerException here.
    protected Poi(Parcel in) {
        super(in);
        shortName = in.readString();
        sourceName = Objects.requireNonNull(in.readString());
        sourceId = Objects.requireNonNull(in.readString());
        in.readTypedList(openPeriods, OpenPeriod.CREATOR);
        description = in.readString();
        icon = ParcelUtils.readNullableParcelable(in, Uri.CREATOR);
        url = ParcelUtils.readNullableParcelable(in, Uri.CREATOR);
        // An ordinal outside PoiCategory.values() throws ArrayIndexOutOfBoundsException.
        IntStream.range(0, in.readInt()).forEach(__ -> categories.add(PoiCategory.values()[in.readInt()]));
        phoneNumber = in.readString();
        parentPoi = ParcelUtils.readNullableParcelable(in, ParentPoi.CREATOR);
        IntStream.range(0, in.readInt())
            .forEach(__ -> attributes.put(Objects.requireNonNull(in.readString()), Objects.requireNonNull(in.readString())));
    }

    /**
     * Base {@link Builder} implementation shared between implementations of {@link Poi Points of Interest}.
     *
     * @param <T> implementing builder type.
     */
    public abstract static class BasePoiBuilder<T extends BasePoiBuilder<T>> {
        /**
         * Creates an empty {@link Builder}.
         */
        protected BasePoiBuilder() {
        }

        /**
         * Creates a new {@link Poi} instance with current attributes.
         *
         * @return newly created {@link Poi}.
         */
        public Poi build() {
            // Position is the only required value. Id, name, source name and source id fall back
            // to empty strings.
            if (position == null) {
                throw new IllegalArgumentException("Point of interest must have a valid location");
            }
            // This always produces a plain Poi with PlaceType.POI. A builder that needs another
            // type must override build, as Stop.Builder does.
            return new Poi(id,
                           PlaceType.POI,
                           position,
                           name,
                           shortName,
                           sourceName,
                           sourceId,
                           address,
                           openPeriods,
                           description,
                           icon,
                           url,
                           categories,
                           phoneNumber,
                           parentPoi,
                           attributes);
        }

        /**
         * @return current {@link BasePoiBuilder}. Used internally to allow for method chaining in subclasses.
         */
        protected abstract T getThis();

        protected Address address;
        /**
         * The list fields are final and are replaced by clearing and refilling them. Attributes
         * instead holds a reference to an immutable copy, or null.
         */
        protected final List<PoiCategory> categories = new ArrayList<>();
        protected final List<OpenPeriod> openPeriods = new ArrayList<>();
        protected String description;
        protected Uri icon;
        protected String id = "";
        protected String name = "";
        protected String shortName;
        protected String sourceName = "";
        protected String sourceId = "";
        protected GeoPosition position;
        protected String phoneNumber;
        protected Uri url;
        protected ParentPoi parentPoi;
        protected Map<String, String> attributes;

        /**
         * Sets the {@link Address} for the POI.
         *
         * @param address valid {@link Address}. May be {@code null}.
         * @return current {@link BasePoiBuilder}.
         */
        public T withAddress(Address address) {
            this.address = address;
            return getThis();
        }

        /**
         * Sets a collection of custom attributes for the POI.
         *
         * @param attributes key-value map of attributes. May be {@code null}.
         * @return current {@link BasePoiBuilder}.
         */
        public T withAttributes(Map<String, String> attributes) {
            // Map.copyOf throws NullPointerException on any null key or value, and it decouples
            // the builder from the caller's map.
            this.attributes = attributes == null ? null : Map.copyOf(attributes);
            return getThis();
        }

        /**
         * Sets a collection of {@link PoiCategory categories} representing the POI.
         *
         * @param categories collection of {@link PoiCategory}. May be {@code null}.
         * @return current {@link BasePoiBuilder}.
         */
        public T withCategories(Collection<PoiCategory> categories) {
            // This replaces any earlier categories instead of appending; passing null leaves the
            // list empty.
            this.categories.clear();
            if (categories != null) {
                this.categories.addAll(categories);
            }
            return getThis();
        }

        /**
         * Sets the {@link GeoPosition geographical position}.
         *
         * @param lat latitude.
         * @param lon longitude.
         * @return current {@link BasePoiBuilder}.
         */
        public T withCoordinates(double lat, double lon) {
            // This delegates to the GeoPosition overload, so the last coordinates set win.
            return withCoordinates(new GeoPosition(lat, lon));
        }

        /**
         * Sets a textual description of the POI.
         *
         * @param description textual description. May be {@code null}.
         * @return current {@link BasePoiBuilder}.
         */
        public T withDescription(String description) {
            this.description = description;
            return getThis();
        }

        /**
         * Sets the URI to a square shared icon from a database.
         *
         * @param icon URI to square logo or icon. May be {@code null}.
         * @return current {@link BasePoiBuilder}.
         */
        public T withIcon(Uri icon) {
            this.icon = icon;
            return getThis();
        }

        /**
         * Sets the global POI identifier.
         *
         * @param id human readable POI identifier. Must not be {@code null}.
         * @return current {@link BasePoiBuilder}.
         */
        public T withId(String id) {
            this.id = id;
            return getThis();
        }

        /**
         * Sets the POI name without a short name.
         *
         * @param name textual human-readable POI name. Must be non-empty and not {@code null}.
         * @return current {@link BasePoiBuilder}.
         * @see #withName(String, String)
         */
        public T withName(String name) {
            // This also resets any earlier short name to null.
            return withName(name, null);
        }

        /**
         * Sets a list of {@link OpenPeriod} for the POI.
         *
         * @param openPeriods list of {@link OpenPeriod}. May be {@code null}.
         * @return current {@link BasePoiBuilder}.
         */
        public T withOpenPeriods(List<OpenPeriod> openPeriods) {
            // This replaces any earlier periods; passing null clears them.
            this.openPeriods.clear();
            if (openPeriods != null) {
                this.openPeriods.addAll(openPeriods);
            }
            return getThis();
        }

        /**
         * Sets the parent POI.
         *
         * @param parentPoi parent POI. May be {@code null}.
         * @return current {@link BasePoiBuilder}.
         */
        public T withParentPoi(ParentPoi parentPoi) {
            this.parentPoi = parentPoi;
            return getThis();
        }

        /**
         * Sets the POI contact phone number.
         *
         * @param phone human-readable POI phone number. May be {@code null}.
         * @return current {@link BasePoiBuilder}.
         */
        public T withPhoneNumber(String phone) {
            this.phoneNumber = phone;
            return getThis();
        }

        /**
         * Sets the POI source name and source-specific POI identifier.
         *
         * @param sourceName human-readable POI source name (e.g. TomTom Places). Must be non-empty and not {@code null}.
         * @param sourceId   source POI identifier. Must be non-empty and not {@code null}.
         * @return current {@link BasePoiBuilder}.
         */
        public T withSource(String sourceName, String sourceId) {
            this.sourceName = sourceName;
            this.sourceId = sourceId;
            return getThis();
        }

        /**
         * Sets the POI-related URL. This may be a booking platform or shared website.
         *
         * @param url URI to a valid website specific to the POI. May be {@code null}.
         * @return current {@link BasePoiBuilder}.
         */
        public T withWebsite(Uri url) {
            this.url = url;
            return getThis();
        }

        /**
         * Sets the {@link GeoPosition geographical position}.
         *
         * @param position valid {@link GeoPosition}. Must not be {@code null}.
         * @return current {@link BasePoiBuilder}.
         */
        public T withCoordinates(GeoPosition position) {
            this.position = position;
            return getThis();
        }

        /**
         * Sets the POI name and short name.
         *
         * @param name      human-readable POI name. Must be non-empty and not {@code null}.
         * @param shortName optional textual human-readable POI short name. May be {@code null}.
         * @return current {@link BasePoiBuilder}.
         */
        public T withName(String name, String shortName) {
            this.name = name;
            this.shortName = shortName;
            return getThis();
        }

        @Deprecated(forRemoval = true)
        public T withCoordinates(GeoCoordinates position) {
            // A null position throws NullPointerException here, unlike the GeoPosition overload,
            // which accepts null until build.
            return withCoordinates(position.getLat(), position.getLon());
        }
    }

    /**
     * Fluent point of interest builder. Produces instances of {@link Poi} class given a {@link GeoPosition}.
     */
    public static class Builder extends BasePoiBuilder<Builder> {
        /**
         * Creates an empty {@link Builder}.
         */
        public Builder() {}

        /**
         * @return current {@link Builder}. Used internally to allow for method chaining in subclasses.
         */
        @Override
        protected Builder getThis() {
            return this;
        }
    }
}
