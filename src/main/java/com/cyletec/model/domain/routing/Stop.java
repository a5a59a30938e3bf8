package com.cyletec.model.domain.routing;

import com.cyletec.model.domain.place.StopType;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.cyletec.internal.ParcelUtils;
import com.cyletec.internal.UriDeserializer;
import com.cyletec.internal.UriSerializer;
import com.cyletec.model.domain.journey.TransitMode;
import com.cyletec.model.domain.journey.VibeAccessibility;
import com.cyletec.model.domain.place.Address;
import com.cyletec.model.domain.place.GeoCoordinates;
import com.cyletec.model.domain.place.OpenPeriod;
import com.cyletec.model.domain.place.ParentPoi;
import com.cyletec.model.domain.place.PlaceType;
import com.cyletec.model.domain.place.PoiCategory;
import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.IntStream;

import net.jcip.annotations.Immutable;

/**
 * Represents a generic stop point.
 */
@Deprecated(forRemoval = true)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Immutable
public final class Stop implements Parcelable {

    public static final Creator<Stop> CREATOR = new Creator<Stop>() {
        @Override
        public Stop createFromParcel(Parcel parcel) {
            return new Stop(parcel);
        }

        @Override
        public Stop[] newArray(int size) {
            return new Stop[size];
        }
    };
    @JsonProperty("openPeriods")
    private final List<OpenPeriod> openPeriods = new ArrayList<>();

    @JsonProperty("categories")
    private final List<PoiCategory> categories = new ArrayList<>();

    @JsonProperty("attributes")
    private final Map<String, String> attributes = new HashMap<>();

    @JsonProperty("supportedTransitModes")
    private final List<TransitMode> transitModes = new ArrayList<>();

    @JsonProperty("supportedServices")
    private final List<ServiceDetails> supportedServices = new ArrayList<>();

    @JsonProperty("id")
    private final String id;

    /**
     * PlaceType is set only by the constructors. Through the Builder or Jackson it is always STOP,
     * and only a Parcel can restore another value.
     */
    @JsonInclude(JsonInclude.Include.NON_ABSENT)
    @JsonProperty("type")
    private final transient PlaceType placeType;

    @JsonAlias("latitude")
    @JsonProperty("lat")
    private final double lat;

    @JsonAlias({"lng", "longitude"})
    @JsonProperty("lon")
    private final double lon;

    @JsonProperty(value = "name")
    private final String name;

    @JsonProperty("address")
    private final Address address;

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

    @JsonProperty("stopType")
    private final StopType stopType;

    @JsonProperty(value = "parentId")
    private final String parentId;

    @JsonProperty("platformCode")
    private final String platformCode;

    @JsonProperty(value = "accessibility")
    private final VibeAccessibility accessibility;

    @JsonAlias("uicId")
    @JsonProperty("uic")
    private final String uicId;

    @JsonProperty("stopRank")
    private final Double stopRank;

    /**
     * This is derived from lat and lon. It is left out of equals, hashCode and the parcel because
     * it adds nothing to them.
     */
    private transient GeoCoordinates location;

    /**
     * Intended for Jackson usage only.
     */
    private Stop() {
        // Jackson starts from these defaults and overwrites only what the JSON holds. The four
        // empty strings keep id, name, sourceName and sourceId non-null, because equals
        // dereferences them directly.
        this("", GeoCoordinates.MISSING, "", null, "", "",
                null, null, null, null, null, null,
                null, null, null, null, null,
                null, null, VibeAccessibility.NO_INFORMATION,
                null, null, null);
    }

    /**
     * Reads must follow exactly the order and pairing used in writeToParcel. Any mismatch shifts
     * every later field.
     */
    private Stop(final Parcel parcel) {
        final String newId = parcel.readString();
        // id, name, sourceName and sourceId must be non-null because equals calls equals on them
        // without a null check. A null here throws NullPointerException instead of producing a
        // Stop that breaks later.
        Objects.requireNonNull(newId);
        this.id = newId;
        // This must stay paired with writeEnumValue in writeToParcel. stopType below uses the
        // readEnum/writeEnum pair instead.
        this.placeType = ParcelUtils.readEnumNonNull(parcel, PlaceType.values());
        this.lat = parcel.readDouble();
        this.lon = parcel.readDouble();
        // Only this constructor fills location eagerly. The other paths leave it to getLocation.
        this.location = new GeoCoordinates(lat, lon);
        final String newName = parcel.readString();
        Objects.requireNonNull(newName);
        this.name = newName;
        this.address = ParcelUtils.readNullableParcelable(parcel, Address.CREATOR);
        this.shortName = parcel.readString();
        final String newSourceName = parcel.readString();
        Objects.requireNonNull(newSourceName);
        this.sourceName = newSourceName;
        final String newSourceId = parcel.readString();
        Objects.requireNonNull(newSourceId);
        this.sourceId = newSourceId;
        // Field initializers run before the constructor body, so the target list already exists
        // and starts empty.
        parcel.readTypedList(openPeriods, OpenPeriod.CREATOR);
        this.description = parcel.readString();
        this.icon = ParcelUtils.readNullableParcelable(parcel, Uri.CREATOR);
        this.url = ParcelUtils.readNullableParcelable(parcel, Uri.CREATOR);
        // Categories travel as a count followed by ordinals. Reordering PoiCategory constants
        // changes their meaning, and an ordinal past the end throws
        // ArrayIndexOutOfBoundsException.
        IntStream.range(0, parcel.readInt()).forEach(i -> categories.add(PoiCategory.values()[parcel.readInt()]));
        this.phoneNumber = parcel.readString();
        this.parentPoi = ParcelUtils.readNullableParcelable(parcel, ParentPoi.CREATOR);
        // Attributes travel as a count followed by key/value pairs. A null key or value throws.
        IntStream.range(0, parcel.readInt()).forEach(i -> {
            final String newKey = parcel.readString();
            Objects.requireNonNull(newKey);
            final String newValue = parcel.readString();
            Objects.requireNonNull(newValue);
            attributes.put(newKey, newValue);
        });
        this.stopType = ParcelUtils.readEnum(parcel, StopType.values());
        this.parentId = parcel.readString();
        this.platformCode = parcel.readString();
        this.accessibility = ParcelUtils.readEnumNonNull(parcel, VibeAccessibility.values());
        this.uicId = parcel.readString();
        // readValue reads the type tag written by writeValue, so a null stopRank round-trips as
        // null.
        this.stopRank = (Double) parcel.readValue(Double.class.getClassLoader());
        parcel.readTypedList(supportedServices, ServiceDetails.CREATOR);
        // Transit modes use the same count-plus-ordinal scheme as categories, so TransitMode
        // constant order matters too.
        IntStream.range(0, parcel.readInt()).forEach(i -> transitModes.add(TransitMode.values()[parcel.readInt()]));
    }

    /**
     * Every other constructor ends here except the Parcel one. placeType is always STOP.
     * coordinates must be non-null, which Builder.build guarantees. location is left null until
     * getLocation builds it.
     */
    private Stop(
            final String newId, final GeoCoordinates coordinates, final String newName,
            final String newShortName, final String newSourceName, final String newSourceId,
            final Address newAddress, final List<OpenPeriod> newOpenPeriods, final String newDescription,
            final Uri newIconUri, final Uri newUrl, final List<PoiCategory> newCategories,
            final String newPhoneNumber, final ParentPoi newParentPoi, final Map<String, String> newAttributes,
            final StopType newStopType, final String newParentId, final String newPlatformCode,
            final Double newStopRank, final VibeAccessibility newAccessibility,
            final String newUicId, final List<TransitMode> newTransitModes,
            final List<? extends ServiceDetails> newSupportedServices) {
        this.id = newId;
        this.placeType = PlaceType.STOP;
        this.lat = coordinates.getLat();
        this.lon = coordinates.getLon();
        this.name = newName;
        this.address = newAddress;
        this.shortName = newShortName;
        this.sourceName = newSourceName;
        this.sourceId = newSourceId;
        this.icon = newIconUri;
        // A null collection argument leaves the field empty. Elements are copied into lists and
        // maps that this Stop owns, so later changes to a reused Builder do not reach a built
        // Stop.
        if (newOpenPeriods != null) {
            this.openPeriods.addAll(newOpenPeriods);
        }
        this.description = newDescription;
        this.url = newUrl;
        if (newCategories != null) {
            this.categories.addAll(newCategories);
        }
        this.phoneNumber = newPhoneNumber;
        this.parentPoi = newParentPoi;
        if (newAttributes != null) {
            this.attributes.putAll(newAttributes);
        }
        this.stopType = newStopType;
        this.parentId = newParentId;
        this.platformCode = newPlatformCode;
        this.stopRank = newStopRank;
        this.accessibility = newAccessibility;
        this.uicId = newUicId;
        if (newTransitModes != null) {
            this.transitModes.addAll(newTransitModes);
        }
        if (newSupportedServices != null) {
            this.supportedServices.addAll(newSupportedServices);
        }
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final Stop stop = (Stop) obj;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. The boxed
        // Doubles in hashCode follow the same rules, so equal objects still hash alike.
        return Double.compare(stop.lat, lat) == 0
                && Double.compare(stop.lon, lon) == 0
                && id.equals(stop.id)
                && name.equals(stop.name)
                && Objects.equals(address, stop.address)
                && placeType == stop.placeType
                && Objects.equals(shortName, stop.shortName)
                && sourceName.equals(stop.sourceName)
                && sourceId.equals(stop.sourceId)
                && openPeriods.equals(stop.openPeriods)
                && Objects.equals(description, stop.description)
                && Objects.equals(icon, stop.icon)
                && Objects.equals(url, stop.url)
                && categories.equals(stop.categories)
                && Objects.equals(phoneNumber, stop.phoneNumber)
                && attributes.equals(stop.attributes)
                && stopType == stop.stopType
                && Objects.equals(parentId, stop.parentId)
                && Objects.equals(platformCode, stop.platformCode)
                && Objects.equals(stopRank, stop.stopRank)
                && getAccessibility() == stop.getAccessibility()
                && Objects.equals(uicId, stop.uicId)
                && transitModes.equals(stop.transitModes)
                && supportedServices.equals(stop.supportedServices);
    }

    public VibeAccessibility getAccessibility() {
        return accessibility;
    }

    /**
     * Get the service details of this stop.
     *
     * @return The unmodifiable {@link List} of this stops supported services.
     */
    @Deprecated
    public List<ServiceDetails> getAllSupportedServices() {
        // The view wraps the same list as getSupportedServices. That list never changes after
        // construction.
        return Collections.unmodifiableList(supportedServices);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    /**
     * Building on first use covers instances made by Jackson or the Builder. Concurrent first
     * calls may each create an instance, but all hold the same lat and lon.
     */
    public GeoCoordinates getLocation() {
        if (location == null) {
            location = new GeoCoordinates(lat, lon);
        }
        return location;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public PlaceType getPlaceType() {
        return placeType;
    }

    public Address getAddress() {
        return address;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getSourceId() {
        return sourceId;
    }

    public List<OpenPeriod> getOpenPeriods() {
        return Collections.unmodifiableList(openPeriods);
    }

    public String getDescription() {
        return description;
    }

    public Uri getIcon() {
        return icon;
    }

    public Uri getUrl() {
        return url;
    }

    public List<PoiCategory> getCategories() {
        return Collections.unmodifiableList(categories);
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public ParentPoi getParentPoi() {
        return parentPoi;
    }

    public Map<String, String> getAttributes() {
        return Collections.unmodifiableMap(attributes);
    }

    public StopType getStopType() {
        return stopType;
    }

    public String getParentId() {
        return parentId;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public Double getStopRank() {
        return stopRank;
    }

    public String getUicId() {
        return uicId;
    }

    /**
     * Get the supported services for this stop.
     *
     * @return The {@link List} of all supported services.
     */
    public List<ServiceDetails> getSupportedServices() {
        return Collections.unmodifiableList(supportedServices);
    }

    /**
     * Get the supported stop transit modes for this stop.
     *
     * @return The {@link List} of all supported transit modes.
     */
    @Deprecated
    public List<TransitMode> getStopTransitModes() {
        return getTransitModes();
    }

    public List<TransitMode> getTransitModes() {
        return Collections.unmodifiableList(transitModes);
    }

    @Override
    public int hashCode() {
        // This must use the same fields as equals. location is left out to match.
        return Objects.hash(id, lat, lon, name, address, placeType, shortName, sourceName, sourceId, openPeriods,
                description, icon, url, categories, phoneNumber, attributes, stopType, parentId,
                platformCode, stopRank, accessibility, uicId, transitModes, supportedServices);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        // Every write here has a read in the same position in Stop(Parcel), so the two methods
        // must change together.
        parcel.writeString(id);
        ParcelUtils.writeEnumValue(parcel, placeType);
        parcel.writeDouble(lat);
        parcel.writeDouble(lon);
        parcel.writeString(name);
        ParcelUtils.writeNullableParcelable(parcel, flags, address);
        parcel.writeString(shortName);
        parcel.writeString(sourceName);
        parcel.writeString(sourceId);
        parcel.writeTypedList(openPeriods);
        parcel.writeString(description);
        ParcelUtils.writeNullableParcelable(parcel, flags, icon);
        ParcelUtils.writeNullableParcelable(parcel, flags, url);
        // Ordinals are written after the count. The reader rebuilds the list by indexing
        // PoiCategory.values().
        parcel.writeInt(categories.size());
        categories.forEach(category -> parcel.writeInt(category.ordinal()));
        parcel.writeString(phoneNumber);
        ParcelUtils.writeNullableParcelable(parcel, flags, parentPoi);
        // Map iteration order does not matter here because the pairs are read back into a map.
        parcel.writeInt(attributes.size());
        attributes.forEach((key, value) -> {
            parcel.writeString(key);
            parcel.writeString(value);
        });
        ParcelUtils.writeEnum(parcel, stopType);
        parcel.writeString(parentId);
        parcel.writeString(platformCode);
        ParcelUtils.writeEnumValue(parcel, accessibility);
        parcel.writeString(uicId);
        // writeValue tags the type so the reader can tell null from a number.
        parcel.writeValue(stopRank);
        parcel.writeTypedList(supportedServices);
        parcel.writeInt(transitModes.size());
        transitModes.forEach(mode -> parcel.writeInt(mode.ordinal()));
    }

    /**
     * Builds an immutable instance of {@link Stop}.
     */
    public static final class Builder {
        private final List<OpenPeriod> openPeriods = new ArrayList<>();
        private final List<PoiCategory> categories = new ArrayList<>();
        private final List<TransitMode> transitModes = new ArrayList<>();
        private final List<ServiceDetails> supportedServices = new ArrayList<>();
        /**
         * The empty-string defaults keep the four fields that equals assumes non-null filled when
         * no setter is called.
         */
        private String id = "";
        /**
         * This stays null until a withCoordinates call, and build rejects null.
         */
        private GeoCoordinates location;
        private String name = "";
        private String shortName;
        private String sourceName = "";
        private String sourceId = "";
        private Address address;

        private String description;
        private Uri icon;
        private Uri url;
        private String phoneNumber;
        private ParentPoi parentPoi;
        /**
         * A null map here reaches the constructor, which leaves the Stop's attributes empty.
         */
        private Map<String, String> attributes;
        private StopType stopType;
        private String parentId;
        private String platformCode;
        private Double stopRank;
        /**
         * If withAccessibility is never called, the Stop carries NO_INFORMATION.
         */
        private VibeAccessibility accessibility = VibeAccessibility.NO_INFORMATION;
        private String uicId;

        /**
         * Adds the supported services for this stop.
         *
         * @param services the varargs of {@link ServiceDetails}
         * @return this builder object for fluent API
         */
        public Builder addSupportedServices(final ServiceDetails... services) {
            // Each call appends. Earlier services are kept.
            supportedServices.addAll(List.of(services));
            return this;
        }

        /**
         * Add the supported stop transit modes for this stop.
         *
         * @param transitModes the supported transit modes to add
         * @return this builder object for fluent API
         */
        public Builder addTransitModes(final TransitMode... transitModes) {
            this.transitModes.addAll(List.of(transitModes));
            return this;
        }

        /**
         * Creates the stop object.
         *
         * @return The new stop.
         * @throws IllegalArgumentException If location is missing.
         */
        public Stop build() {
            // Failing here avoids a NullPointerException inside the constructor, which reads lat
            // and lon from the location.
            if (location == null) {
                throw new IllegalArgumentException("Stop must have a valid location");
            }

            // The constructor copies the Builder's lists, so the Builder can be changed and reused
            // after build.
            return new Stop(id, location, name, shortName, sourceName, sourceId, address, openPeriods,
                    description, icon, url, categories, phoneNumber, parentPoi, attributes, stopType,
                    parentId, platformCode, stopRank, accessibility, uicId, transitModes, supportedServices);
        }

        public Builder withAccessibility(final VibeAccessibility accessibility) {
            this.accessibility = accessibility;
            return this;
        }

        /**
         * Sets the poi address.
         *
         * @param address the new address
         * @return this builder object for fluent API
         */
        public Builder withAddress(final Address address) {
            this.address = address;
            return this;
        }

        /**
         * Sets the poi external attributes.
         *
         * @param attributes a map of attributes
         * @return this builder object for fluent API
         */
        public Builder withAttributes(final Map<String, String> attributes) {
            // The copy detaches the Builder from the caller's map. ConcurrentHashMap rejects null
            // keys and values, so such a map throws here.
            this.attributes = attributes == null ? null : new ConcurrentHashMap<>(attributes);

            return this;
        }

        /**
         * Sets the categories to which a {@link Stop} refers. Any existing categories are removed.
         *
         * @param categories the {@link Collection} of categories
         * @return this builder object for fluent API
         */
        public Builder withCategories(final Collection<PoiCategory> categories) {
            // This replaces rather than appends. Passing null just clears the categories.
            this.categories.clear();
            if (categories != null) {
                this.categories.addAll(categories);
            }

            return this;
        }

        /**
         * Sets the latitude and longitude and geographical coordinates of the stop.
         *
         * @param lat the latitude part of the coordinates
         * @param lon the longitude part of the coordinates
         * @return this object for fluent API
         */
        public Builder withCoordinates(final double lat, final double lon) {
            this.location = new GeoCoordinates(lat, lon);
            return this;
        }

        /**
         * Sets the geographical coordinates of the stop.
         *
         * @param coordinates the instance of {@link GeoCoordinates}
         * @return this object for fluent API
         */
        public Builder withCoordinates(final GeoCoordinates coordinates) {
            // Passing null here makes a later build throw.
            this.location = coordinates;
            return this;
        }

        /**
         * Sets the description of the stop.
         *
         * @param description the description
         * @return this object for fluent API
         */
        public Builder withDescription(final String description) {
            this.description = description;
            return this;
        }

        /**
         * Sets the icon {@link Uri} of the stop.
         *
         * @param icon the uri of the stops's icon
         * @return this object for fluent API
         */
        public Builder withIcon(final Uri icon) {
            this.icon = icon;
            return this;
        }

        /**
         * Sets the id of the stop.
         *
         * @param id the identifier for the stop
         * @return this object for fluent API
         */
        public Builder withId(final String id) {
            this.id = id;
            return this;
        }

        /**
         * Sets the name of the stop.
         *
         * @param name the name for the stop
         * @return this object for fluent API
         */
        public Builder withName(final String name) {
            // This overload resets shortName to null, even if one was set earlier.
            return withName(name, null);
        }

        /**
         * Sets the name of the stop.
         *
         * @param name      the name for the stop
         * @param shortName the short name for the stop
         * @return this object for fluent API
         */
        public Builder withName(final String name, final String shortName) {
            this.name = name;
            this.shortName = shortName;
            return this;
        }

        /**
         * Sets the open periods to which a {@link Stop} refers. Any existing open periods are removed.
         *
         * @param openPeriods the {@link List} of open periods
         * @return this builder object for fluent API
         */
        public Builder withOpenPeriods(final List<OpenPeriod> openPeriods) {
            // This replaces rather than appends. Passing null clears the open periods.
            this.openPeriods.clear();
            if (openPeriods != null) {
                this.openPeriods.addAll(openPeriods);
            }

            return this;
        }

        /**
         * Sets the parent id of the stop.
         *
         * @param parentId the parent id of the Stop
         * @return this object for fluent API
         */
        public Builder withParentId(final String parentId) {
            this.parentId = parentId;
            return this;
        }

        /**
         * Sets the poi parent of a stop.
         *
         * @param parentPoi parent of a stop
         * @return this builder object for fluent API
         */
        public Builder withParentPoi(final ParentPoi parentPoi) {
            this.parentPoi = parentPoi;
            return this;
        }

        /**
         * Sets the phone number of the stop.
         *
         * @param phoneNumber the phone number of the stop
         * @return this object for fluent API
         */
        public Builder withPhoneNumber(final String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        /**
         * Sets the platform code of the Stop
         *
         * @param platformCode the platform code as string
         * @return this object for fluent API
         */
        public Builder withPlatformCode(final String platformCode) {
            this.platformCode = platformCode;
            return this;
        }

        /**
         * Sets the source name and id of the stop.
         *
         * @param name the source name
         * @param id   the source id
         * @return this object for fluent API
         */
        public Builder withSource(final String name, final String id) {
            this.sourceName = name;
            this.sourceId = id;
            return this;
        }

        /**
         * Sets the rank of the stop.
         *
         * @param stopRank the rank of the stop.
         * @return this object for the fluent API.
         */
        public Builder withStopRank(final double stopRank) {
            // The primitive parameter is boxed. Once set, the Builder cannot return stopRank to
            // null.
            this.stopRank = stopRank;
            return this;
        }

        /**
         * Sets the stop type of this stop.
         *
         * @param stopType as {@link StopType}
         * @return this object for fluent API
         */
        public Builder withStopType(final StopType stopType) {
            this.stopType = stopType;
            return this;
        }

        /**
         * Sets the uic id of this stop.
         *
         * @param uicId as {@link String}
         * @return this builder object for fluent API
         */
        public Builder withUicId(final String uicId) {
            this.uicId = uicId;
            return this;
        }

        /**
         * Sets the web site {@link Uri} of the stop.
         *
         * @param url the url of the stops web site
         * @return this object for fluent API
         */
        public Builder withWebsite(final Uri url) {
            this.url = url;
            return this;
        }
    }
}
