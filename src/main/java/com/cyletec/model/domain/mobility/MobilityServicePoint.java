package com.cyletec.model.domain.mobility;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.cyletec.internal.ParcelUtils;
import com.cyletec.model.domain.place.Address;
import com.cyletec.model.domain.place.GeoPosition;
import com.cyletec.model.domain.place.OpenPeriod;
import com.cyletec.model.domain.place.ParentPoi;
import com.cyletec.model.domain.place.PlaceType;
import com.cyletec.model.domain.place.Poi;
import com.cyletec.model.domain.place.PoiCategory;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.jcip.annotations.Immutable;

/**
 * Immutable base class containing the details of a mobility service POI
 * which is a bike station with specification on a rental, charging or return station,
 * or can be a shared vehicle point like an e-moped or an sharing car.
 */
@Immutable
@JsonIgnoreProperties (ignoreUnknown = true)
@JsonInclude (JsonInclude.Include.NON_DEFAULT)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "type", // NOPMD LawOfDemeter - false positive, does not invoke anything on its own
              defaultImpl = MobilityServicePoint.class)
@JsonSubTypes ({
    // The "type" property picks the subclass by its type name. Unknown or missing types
    // deserialize as this class. EXISTING_PROPERTY means no extra type id is written; the type
    // value inherited from Poi supplies it.
    @JsonSubTypes.Type (MobilityStation.class),
    @JsonSubTypes.Type (SharedVehicleLocation.class)})
@JsonTypeName("MOBILITY_SERVICE_POINT")
public class MobilityServicePoint extends Poi
{
  public static final @SuppressWarnings ("hiding") Parcelable.Creator<MobilityServicePoint> CREATOR =
      new Parcelable.Creator<MobilityServicePoint>()
      {
        @Override
        public MobilityServicePoint createFromParcel(final Parcel parcel)
        {
          return new MobilityServicePoint(parcel);
        }

        @Override
        public MobilityServicePoint[] newArray(final int size)
        {
          return new MobilityServicePoint[size];
        }
      };

  @JsonProperty ("externalId")
  private final String externalId;

  @JsonProperty ("mobilityService")
  private final MobilityService mobilityService;

  /** Jackson-mandatory constructor, only visible to it through reflection */
  @SuppressWarnings("unused")
  private MobilityServicePoint()
  {
    // Placeholders for Jackson: empty id, name, sourceName and sourceId, GeoPosition.MISSING for
    // position, and null for the rest until the JSON fills them.
    this("", PlaceType.MOBILITY_SERVICE_POINT, GeoPosition.MISSING, "", null,"", "", null, null, null, null,
         null, null, null, null, null, null, null);
  }

  protected MobilityServicePoint(final String id, final PlaceType type, final GeoPosition position, final String name,
                              final String shortName, final String sourceName, final String sourceId,
                              final Address address, final List<OpenPeriod> openPeriods, final String description,
                              final Uri icon, final Uri url, final List<PoiCategory> categories,
                              final String phoneNumber, final ParentPoi parentPoi,
                              final Map<String, String> attributes,
                              final String externalId, final MobilityService mobilityService)
  {
    super(id, type, position, name, shortName, sourceName, sourceId, address, openPeriods, description, icon, url,
          categories, phoneNumber, parentPoi, attributes);
    this.externalId = externalId;
    this.mobilityService = mobilityService;
  }

  protected MobilityServicePoint(final Parcel parcel)
  {
    // The Poi fields come first, then externalId, then the service. This must mirror
    // writeToParcel, and subclasses calling this constructor read their own fields after these.
    super(parcel);
    externalId = parcel.readString();
    mobilityService = ParcelUtils.readNullableParcelable(parcel, MobilityService.CREATOR);
  }

  @Override
  public boolean equals(final Object o)
  {
    if (this == o)
    {
      return true;
    }
    // Subclass instances pass this check; super.equals and the two fields here then decide.
    if (!(o instanceof MobilityServicePoint))
    {
      return false;
    }
    final MobilityServicePoint that = (MobilityServicePoint) o;
    return super.equals(o) && Objects.equals(externalId, that.externalId)
           && Objects.equals(mobilityService, that.mobilityService);
  }

  @Override
  public int hashCode()
  {
    // Includes the Poi hash so it stays consistent with equals, which also defers to super.
    return Objects.hash(super.hashCode(), externalId, mobilityService);
  }

  /**
   * Returns the id (externalId) of the mobility company in its own system.
   *
   * @return The external ID, may be null
   */
  public String getExternalId()
  {
    return externalId;
  }

  /**
   * Returns the mobility service that has the POI of this object.
   *
   * @return The relevant mobility service, may be null.
   */
  public MobilityService getMobilityService()
  {
    return mobilityService;
  }

  @Override
  public void writeToParcel(final Parcel dest, final int flags)
  {
    // Must stay first so the layout matches the parcel constructor, which reads Poi fields before
    // these.
    super.writeToParcel(dest, flags);
    dest.writeString(externalId);
    ParcelUtils.writeNullableParcelable(dest, flags, mobilityService);
  }

  /**
   * Base builder of mobility service points.
   *
   * @param <T>
   *        The self type of this builder (should be binded correctly in particular builders)
   * @see Builder
   */
  public abstract static class BaseMobilityServicePointBuilder<T extends BaseMobilityServicePointBuilder<T>> extends Poi.BasePoiBuilder<T>
  {

    protected MobilityService mobilityService;

    protected String externalId;

    /**
     * Protected so that only subclasses and this package create it.
     */
    protected BaseMobilityServicePointBuilder()
    {
      // for subclass use only
    }

    /**
     * Sets the external ID of this new mobility service point.
     *
     * @param externalId The external ID to set, may be null
     * @return This builder with new external ID, for chaining
     */
    public T withExternalId(final String externalId)
    {
      this.externalId = externalId;
      return getThis();
    }

    /**
     * Sets the mobility service of this new mobility service point.
     *
     * @param mobilityService The mobility service to set, may be null
     * @return This builder with new mobility service, for chaining
     */
    public T withMobilityService(final MobilityService mobilityService)
    {
      this.mobilityService = mobilityService;
      return getThis();
    }

    /**
     * Builds a new mobility service point with the given details.
     *
     * @return New mobility service point instance containing all details set so far to the builder
     */
    @SuppressWarnings ("ParameterHidesMemberVariable")
    @Override
    public MobilityServicePoint build()
    {
      // Only a null position is rejected; every other field may stay null.
      if (position == null)
      {
        throw new IllegalArgumentException("Mobility service point must have a valid location");
      }
      // Objects built here always get the MOBILITY_SERVICE_POINT type.
      return new MobilityServicePoint(id, PlaceType.MOBILITY_SERVICE_POINT, position, name, shortName, sourceName,
                                      sourceId, address, openPeriods, description, icon, url, categories, phoneNumber,
                                      parentPoi, attributes, externalId, mobilityService);
    }

  }

  /**
   * A builder for mobility service points.
   */
  @SuppressWarnings ("hiding")
  public static final class Builder extends BaseMobilityServicePointBuilder<Builder>
  {
    @Override
    protected Builder getThis()
    {
      // Returns the concrete builder type so chained calls keep it.
      return this;
    }
  }
}
