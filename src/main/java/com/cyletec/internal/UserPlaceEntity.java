/*
 * Room row for a place saved by the user, stored in table user_place and keyed by a non-null
 * string id. The location, address, detection radius and POI reference are embedded objects, whose
 * fields become prefixed columns in the same row. The labels list is stored through
 * UserPlaceLabelConverter. Room builds instances through the constructor, which copies the labels,
 * so later changes to the caller's list do not reach the entity.
 */
package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.cyletec.model.domain.place.Address;
import com.cyletec.model.domain.place.GeoPosition;
import com.cyletec.model.domain.place.PoiReference;
import com.cyletec.model.domain.place.UserPlaceLabel;
import com.cyletec.model.domain.place.UserPlaceSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Entity(tableName = "user_place")
public class UserPlaceEntity {

    @NonNull
    @PrimaryKey
    private final String id;
    /**
     * Columns are the GeoPosition fields prefixed with location_, so a field x becomes the column
     * location_x.
     */
    @NonNull
    @Embedded(prefix = "location_")
    private final GeoPosition location;
    @NonNull
    private final String name;
    @NonNull
    private final UserPlaceSource source;
    /**
     * Nullable embedded object: when every address_ column of a row is NULL, Room reads this field
     * back as null.
     */
    @Embedded(prefix = "address_")
    private final Address address;
    /**
     * Embedded in the same nullable way, with columns prefixed detection_details_.
     */
    @Embedded(prefix = "detection_details_")
    private final Radius detectionDetails;
    @Embedded(prefix = "poi_reference_")
    private final PoiReference poiReference;
    @TypeConverters(UserPlaceLabelConverter.class)
    @NonNull
    private final List<UserPlaceLabel> labels = new ArrayList<>();

    /**
     * Null labels are stored as an empty list, and the other arguments are kept as given. When
     * reading rows, Room matches these parameter names to columns.
     */
    public UserPlaceEntity(final String id,
                           final GeoPosition location,
                           final String name,
                           final UserPlaceSource source,
                           final Address address,
                           final Radius detectionDetails,
                           final PoiReference poiReference,
                           final List<UserPlaceLabel> labels) {
        this.id = id;
        this.location = location;
        this.name = name;
        this.source = source;
        this.address = address;
        this.detectionDetails = detectionDetails;
        this.poiReference = poiReference;
        if (labels != null) {
            this.labels.addAll(labels);
        }
    }

    public Address getAddress() {
        return address;
    }

    public Radius getDetectionDetails() {
        return detectionDetails;
    }

    public String getId() {
        return id;
    }

    /**
     * Read-only view, so changing the labels means building a new entity.
     */
    public List<UserPlaceLabel> getLabels() {
        return Collections.unmodifiableList(labels);
    }

    public GeoPosition getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public PoiReference getPoiReference() {
        return poiReference;
    }

    public UserPlaceSource getSource() {
        return source;
    }

}
