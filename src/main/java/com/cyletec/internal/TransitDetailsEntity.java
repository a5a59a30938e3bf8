/*
 * Room row for the transit details of a journey leg, stored in transit_details. It links to a leg
 * through legId and/or to a leg intent through legIntentId. Both link columns are indexed, and
 * deleting the referenced parent row deletes this row too. Room builds rows through the public
 * full-argument constructor and fills the generated id through setId. The @Ignore constructor
 * copies every value from a VibeTransitDetails. The three list columns go through their own type
 * converters and are kept as private copies behind unmodifiable views.
 */
package com.cyletec.internal;

import android.net.Uri;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.cyletec.model.domain.journey.VibeSeatReservation;
import com.cyletec.model.domain.journey.VibeSection;
import com.cyletec.model.domain.journey.VibeServiceMessage;
import com.cyletec.model.domain.journey.VibeTransitDetails;
import com.cyletec.model.domain.journey.VibeTransitOccupancy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.jcip.annotations.Immutable;

/**
 * Entity persistence pojo for {@link VibeTransitDetails}.
 */

@Immutable
@Entity(tableName = "transit_details",
        indices = {@Index("legId"), @Index("legIntentId")},
        foreignKeys = {
                @ForeignKey(entity = JourneyLegEntity.class, parentColumns = "id", childColumns = "legId", onDelete = ForeignKey.CASCADE),
                @ForeignKey(entity = JourneyIntentLegEntity.class, parentColumns = "id", childColumns = "legIntentId", onDelete = ForeignKey.CASCADE)
        })
public class TransitDetailsEntity {

    // With autoGenerate, an id of 0 at insert lets SQLite assign the next rowid. It is the only
    // non-final field, so Room can set it after construction.
    @PrimaryKey(autoGenerate = true)
    private int id;
    // Nullable link to JourneyLegEntity.id. SQLite does not check a foreign key whose column is
    // null, so a row tied only to a leg intent can leave this null.
    private final String legId;
    // Boxed Long so that it can be null, which SQLite likewise skips in the foreign key check.
    private final Long legIntentId;
    private final String transportId;
    private final String gtfsRouteId;
    private final String headsign;
    private final String tripHeadsign;
    private final String serviceType;
    private final String serviceName;
    private final String serviceShortName;
    private final String operatorCode;
    private final String operatorName;
    private final String departurePlatformPlanned;
    private final String departurePlatformActual;
    private final String arrivalPlatformPlanned;
    private final String arrivalPlatformActual;
    // Packed ARGB ints, stored as plain integer columns.
    @ColorInt
    private final int colorInt;
    @ColorInt
    private final int textColorInt;
    // Marked @NonNull, so Room declares this column NOT NULL in the table schema.
    @NonNull
    private final Uri iconUri;
    private final String iconShape;
    // Boxed so that a missing frequency is stored as NULL rather than 0.
    private final Integer frequency;
    @NonNull
    private final VibeTransitOccupancy firstClassOccupancy;
    @NonNull
    private final VibeTransitOccupancy secondClassOccupancy;
    // Room stores booleans as integer columns holding 0 or 1.
    private final boolean connectionWarning;
    private final boolean cancelled;
    // Each list column is serialized by the named converter. The field starts empty and the
    // constructor only appends to it, so it is never null.
    @TypeConverters(VibeSectionConverter.class)
    @NonNull
    private final List<VibeSection> sections = new ArrayList<>();
    @TypeConverters(VibeServiceMessageListConverter.class)
    @NonNull
    private final List<VibeServiceMessage> serviceMessages = new ArrayList<>();
    @TypeConverters(VibeSeatReservationListConverter.class)
    @NonNull
    private final List<VibeSeatReservation> seatReservations = new ArrayList<>();

    // Room calls this constructor when reading rows and matches parameters to columns by name, so
    // renaming a parameter or field breaks the mapping. Null lists become empty lists.
    public TransitDetailsEntity(
            final String legId,
            final Long legIntentId,
            final String transportId,
            final String gtfsRouteId,
            final String headsign,
            final String tripHeadsign,
            final String serviceType,
            final String serviceName,
            final String serviceShortName,
            final String operatorCode,
            final String operatorName,
            final String departurePlatformPlanned,
            final String departurePlatformActual,
            final String arrivalPlatformPlanned,
            final String arrivalPlatformActual,
            @ColorInt final int colorInt,
            @ColorInt final int textColorInt,
            @NonNull final Uri iconUri,
            final String iconShape,
            final Integer frequency,
            @NonNull final VibeTransitOccupancy firstClassOccupancy,
            @NonNull final VibeTransitOccupancy secondClassOccupancy,
            final boolean connectionWarning,
            final boolean cancelled,
            final List<VibeSection> sections,
            final List<VibeServiceMessage> serviceMessages,
            final List<VibeSeatReservation> seatReservations) {
        this.legId = legId;
        this.legIntentId = legIntentId;
        this.transportId = transportId;
        this.gtfsRouteId = gtfsRouteId;
        this.headsign = headsign;
        this.tripHeadsign = tripHeadsign;
        this.serviceType = serviceType;
        this.serviceName = serviceName;
        this.serviceShortName = serviceShortName;
        this.operatorCode = operatorCode;
        this.operatorName = operatorName;
        this.departurePlatformPlanned = departurePlatformPlanned;
        this.departurePlatformActual = departurePlatformActual;
        this.arrivalPlatformPlanned = arrivalPlatformPlanned;
        this.arrivalPlatformActual = arrivalPlatformActual;
        this.colorInt = colorInt;
        this.textColorInt = textColorInt;
        this.iconUri = iconUri;
        this.iconShape = iconShape;
        this.frequency = frequency;
        this.firstClassOccupancy = firstClassOccupancy;
        this.secondClassOccupancy = secondClassOccupancy;
        this.connectionWarning = connectionWarning;
        this.cancelled = cancelled;
        // Copies the caller's list rather than keeping it, so later changes to that list do not
        // reach the entity.
        if (sections != null) {
            this.sections.addAll(sections);
        }
        if (serviceMessages != null) {
            this.serviceMessages.addAll(serviceMessages);
        }
        if (seatReservations != null) {
            this.seatReservations.addAll(seatReservations);
        }
    }

    // @Ignore hides this constructor from Room. It builds a row from a domain object before
    // insert, and leaves id at 0 so that the insert generates one.
    @Ignore
    public TransitDetailsEntity(final VibeTransitDetails transitDetails,
                                final String legId,
                                Long legIntentId) {
        this(legId, legIntentId,
                transitDetails.getTransportId(),
                transitDetails.getGtfsRouteId(),
                transitDetails.getHeadsign(),
                transitDetails.getTripHeadsign(),
                transitDetails.getServiceType(),
                transitDetails.getServiceName(),
                transitDetails.getServiceShortName(),
                transitDetails.getOperatorCode(),
                transitDetails.getOperatorName(),
                transitDetails.getDeparturePlatformPlanned(),
                transitDetails.getDeparturePlatformActual(),
                transitDetails.getArrivalPlatformPlanned(),
                transitDetails.getArrivalPlatformActual(),
                transitDetails.getColorInt(),
                transitDetails.getTextColorInt(),
                transitDetails.getIconUri(),
                transitDetails.getIconShape(),
                transitDetails.getFrequency(),
                transitDetails.getFirstClassOccupancy(),
                transitDetails.getSecondClassOccupancy(),
                transitDetails.hasConnectionWarning(),
                transitDetails.isCancelled(),
                transitDetails.getSections(),
                transitDetails.getServiceMessages(),
                transitDetails.getSeatReservations());
    }

    public String getArrivalPlatformActual() {
        return arrivalPlatformActual;
    }

    public String getArrivalPlatformPlanned() {
        return arrivalPlatformPlanned;
    }

    @ColorInt
    public int getColorInt() {
        return colorInt;
    }

    public String getDeparturePlatformActual() {
        return departurePlatformActual;
    }

    public String getDeparturePlatformPlanned() {
        return departurePlatformPlanned;
    }

    public VibeTransitOccupancy getFirstClassOccupancy() {
        return firstClassOccupancy;
    }

    // Null when no frequency was given.
    public Integer getFrequency() {
        return frequency;
    }

    public String getGtfsRouteId() {
        return gtfsRouteId;
    }

    public String getHeadsign() {
        return headsign;
    }

    public Uri getIconUri() {
        return iconUri;
    }

    public String getIconShape() {
        return iconShape;
    }

    // 0 on an entity built in code until setId is called; rows read back by Room carry the stored
    // id.
    public int getId() {
        return id;
    }

    public String getLegId() {
        return legId;
    }

    public Long getLegIntentId() {
        return legIntentId;
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    public String getOperatorName() {
        return operatorName;
    }

    // Read-only view over the entity's own copy, so changes to the source list after construction
    // are not seen.
    public List<VibeSeatReservation> getSeatReservations() {
        return Collections.unmodifiableList(seatReservations);
    }

    public VibeTransitOccupancy getSecondClassOccupancy() {
        return secondClassOccupancy;
    }

    public List<VibeSection> getSections() {
        return Collections.unmodifiableList(sections);
    }

    public List<VibeServiceMessage> getServiceMessages() {
        return Collections.unmodifiableList(serviceMessages);
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceShortName() {
        return serviceShortName;
    }

    public String getServiceType() {
        return serviceType;
    }

    @ColorInt
    public int getTextColorInt() {
        return textColorInt;
    }

    public String getTransportId() {
        return transportId;
    }

    public String getTripHeadsign() {
        return tripHeadsign;
    }

    public boolean hasConnectionWarning() {
        return connectionWarning;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    // Room uses this to fill in the generated key when it reads a row.
    public void setId(final int id) {
        this.id = id;
    }

}
