package com.cyletec.model.domain.place;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Ignore;
import androidx.room.TypeConverters;

import com.cyletec.internal.PoiCategoryConverter;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import net.jcip.annotations.Immutable;

/**
 * A point-of-interest identifier used for referencing POIs to retrieve the full {@link Poi} details.
 */
@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PoiReference implements Parcelable {
    /**
     * Creator instance for {@link Parcelable}.
     */
    public static final Parcelable.Creator<PoiReference> CREATOR = new Parcelable.Creator<PoiReference>() {
        @Override
        public PoiReference createFromParcel(Parcel in) {
            return new PoiReference(in);
        }

        @Override
        public PoiReference[] newArray(int size) {
            return new PoiReference[size];
        }
    };

    /**
     * In JSON the place type is read from and written to "type".
     */
    @JsonProperty("sourceName")
    private final String sourceName;
    @JsonProperty("sourceId")
    private final String sourceId;
    @JsonProperty("type")
    private final PlaceType placeType;
    @JsonProperty("categories")
    @TypeConverters(PoiCategoryConverter.class)
    private final List<PoiCategory> categories = new ArrayList<>();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PoiReference that = (PoiReference) o;
        // The source name and source id may be null; the constructors do not check them.
        return Objects.equals(sourceName, that.sourceName) &&
                Objects.equals(sourceId, that.sourceId) &&
                placeType == that.placeType && categories.equals(that.categories);
    }

    /**
     * @return list of POI categories.
     */
    public List<PoiCategory> getCategories() {
        return Collections.unmodifiableList(categories);
    }

    /**
     * @return type of the place identified by this reference.
     */
    public PlaceType getPlaceType() {
        return placeType;
    }

    /**
     * @return POI identifier assigned by the data provider.
     */
    public String getSourceId() {
        return sourceId;
    }

    /**
     * @return name of the POI source, such as a POI data provider.
     */
    public String getSourceName() {
        return sourceName;
    }

    @Override
    public int hashCode() {
        // This hashes the same four fields that equals compares.
        return Objects.hash(sourceName, sourceId, placeType, categories);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match PoiReference(Parcel).
        dest.writeString(sourceName);
        dest.writeString(sourceId);
        // The place type is stored by ordinal, so it must be non-null, and both ends need the same
        // PlaceType constant order.
        dest.writeInt(placeType.ordinal());
        // Categories are written as one int array of ordinals; the reader rebuilds them with
        // createIntArray.
        dest.writeIntArray(categories.stream().mapToInt(Enum::ordinal).toArray());
    }

    private PoiReference() {
        // The no-argument path defaults to empty source values and PlaceType.PLACE.
        this("", "", PlaceType.PLACE, null);
    }

    /**
     * Creates a point of interest reference from a {@link Poi}.
     *
     * @param poi fully built {@link Poi}.
     */
    @Ignore
    public PoiReference(Poi poi) {
        // Room ignores this constructor. The categories are copied from the Poi's read-only view.
        this(poi.getSourceName(), poi.getSourceId(), poi.getPlaceType(), poi.getCategories());
    }

    /**
     * Creates a point of interest reference.
     *
     * @param sourceName name of the place source.
     * @param sourceId   {@link Place} source identifier.
     * @param type       type of the place identified by this reference.
     * @param categories list of POI categories. May be {@code null}.
     */
    @JsonCreator
    public PoiReference(@JsonProperty("sourceName") String sourceName,
                        @JsonProperty("sourceId") String sourceId,
                        @JsonProperty("type") PlaceType type,
                        @JsonProperty("categories") List<PoiCategory> categories) {
        this.sourceName = sourceName;
        this.sourceId = sourceId;
        placeType = type;
        if (categories != null) {
            this.categories.addAll(categories);
        }
    }

    private PoiReference(Parcel in) {
        sourceName = Objects.requireNonNull(in.readString());
        sourceId = Objects.requireNonNull(in.readString());
        // An ordinal outside PlaceType.values() throws ArrayIndexOutOfBoundsException.
        placeType = PlaceType.values()[in.readInt()];
        int[] categoryOrdinals = in.createIntArray();
        // A null array yields an empty category list.
        if (categoryOrdinals != null) {
            Arrays.stream(categoryOrdinals).forEach(i -> categories.add(PoiCategory.values()[i]));
        }
    }
}
