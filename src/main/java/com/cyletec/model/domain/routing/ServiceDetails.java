package com.cyletec.model.domain.routing;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.ColorInt;

import com.cyletec.internal.ColorDeserializer;
import com.cyletec.internal.IntegerSerializer;
import com.cyletec.internal.ParcelUtils;
import com.cyletec.internal.UriDeserializer;
import com.cyletec.internal.UriSerializer;
import com.cyletec.model.domain.journey.TransitMode;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Objects;

import net.jcip.annotations.Immutable;

/**
 * Stores details about a transportation service that is part of a route.
 */
@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public class ServiceDetails implements Parcelable {

  public static final Parcelable.Creator<ServiceDetails> CREATOR =
      new Parcelable.Creator<ServiceDetails>() {
        @Override
        public ServiceDetails createFromParcel(Parcel in) {
          return new ServiceDetails(in);
        }

        @Override
        public ServiceDetails[] newArray(int size) {
          return new ServiceDetails[size];
        }
      };

  @JsonProperty("serviceId")
  private final String serviceId;

  @JsonProperty("gtfsRouteId")
  private final String gtfsRouteId;

  @JsonProperty("transportId")
  private final String transportId;

  @JsonProperty("transitMode")
  private final TransitMode transitMode;

  @JsonProperty("headsign")
  private final String headsign;

  @JsonProperty("tripHeadsign")
  private final String tripHeadsign;

  @JsonProperty("serviceType")
  private final String serviceType;

  @JsonProperty("serviceName")
  private final String serviceName;

  @JsonProperty("serviceShortName")
  private final String serviceShortName;

  @JsonProperty("color")
  @JsonDeserialize(using = ColorDeserializer.class)
  @JsonSerialize(using = IntegerSerializer.class)
  @ColorInt
  private final Integer color;

  @JsonProperty("textColor")
  @JsonDeserialize(using = ColorDeserializer.class)
  @JsonSerialize(using = IntegerSerializer.class)
  @ColorInt
  private final Integer textColor;

  @JsonProperty("icon")
  @JsonDeserialize(using = UriDeserializer.class)
  @JsonSerialize(using = UriSerializer.class)
  private final Uri icon;

  @JsonProperty("iconShape")
  private final String iconShape;

  @JsonProperty("operatorCode")
  private final String operatorCode;

  @JsonProperty("operatorName")
  private final String operatorName;

  @JsonProperty("stopIndexFrom")
  private final Integer stopIndexFrom;

  @JsonProperty("stopIndexTo")
  private final Integer stopIndexTo;

  /**
   * These defaults keep icon and transitMode non-null. writeToParcel and equals depend on a
   * non-null icon, and Uri.EMPTY stands in when no icon is known.
   */
  private ServiceDetails() {
    this(null, null, null, TransitMode.UNKNOWN, null, null, null, null, null, null,
        null, Uri.EMPTY, null, null, null, null, null);
  }

  /**
   * iconUri must not be null, because writeToParcel and equals call methods on it directly.
   */
  protected ServiceDetails(
      String serviceId,
      String gtfsRouteId,
      String transportId,
      TransitMode transportMode,
      String headsign,
      String tripHeadsign,
      String serviceType,
      String serviceName,
      String serviceShortName,
      @ColorInt Integer color,
      @ColorInt Integer textColor,
      Uri iconUri,
      String iconShape,
      String operatorCode,
      String operatorName,
      Integer stopIndexFrom,
      Integer stopIndexTo) {
    this.serviceId = serviceId;
    this.gtfsRouteId = gtfsRouteId;
    this.transportId = transportId;
    this.transitMode = transportMode;
    this.headsign = headsign;
    this.tripHeadsign = tripHeadsign;
    this.serviceType = serviceType;
    this.serviceName = serviceName;
    this.serviceShortName = serviceShortName;
    this.color = color;
    this.textColor = textColor;
    this.icon = iconUri;
    this.iconShape = iconShape;
    this.operatorCode = operatorCode;
    this.operatorName = operatorName;
    this.stopIndexFrom = stopIndexFrom;
    this.stopIndexTo = stopIndexTo;
  }

  /**
   * Reads must match writeToParcel field for field. All seventeen values are read in the order
   * they are written, and a mismatch shifts every later field.
   */
  protected ServiceDetails(Parcel in) {
    serviceId = in.readString();
    gtfsRouteId = in.readString();
    transportId = in.readString();
    transitMode = ParcelUtils.readEnumNonNull(in, TransitMode.values());
    headsign = in.readString();
    tripHeadsign = in.readString();
    serviceType = in.readString();
    serviceName = in.readString();
    serviceShortName = in.readString();
    color = ParcelUtils.readInteger(in);
    textColor = ParcelUtils.readInteger(in);
    // The icon crosses the Parcel as text and is rebuilt with Uri.parse, so the writing side needs
    // a non-null icon.
    icon = Uri.parse(in.readString());
    iconShape = in.readString();
    operatorCode = in.readString();
    operatorName = in.readString();
    stopIndexFrom = ParcelUtils.readInteger(in);
    stopIndexTo = ParcelUtils.readInteger(in);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Write order is the contract with the Parcel constructor, so a new field goes at the same
   * position in both.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(serviceId);
    dest.writeString(gtfsRouteId);
    dest.writeString(transportId);
    ParcelUtils.writeEnumValue(dest, transitMode);
    dest.writeString(headsign);
    dest.writeString(tripHeadsign);
    dest.writeString(serviceType);
    dest.writeString(serviceName);
    dest.writeString(serviceShortName);
    ParcelUtils.writeInteger(dest, color);
    ParcelUtils.writeInteger(dest, textColor);
    // Throws NullPointerException if icon is null.
    dest.writeString(icon.toString());
    dest.writeString(iconShape);
    dest.writeString(operatorCode);
    dest.writeString(operatorName);
    ParcelUtils.writeInteger(dest, stopIndexFrom);
    ParcelUtils.writeInteger(dest, stopIndexTo);
  }

  /**
   * Headsign for transportation service.
   *
   * @return Headsign for transportation service.
   */
  public String getHeadsign() {
    return headsign;
  }

  /**
   * Transportation service icon image uri.
   *
   * @return Transportation service image uri.
   */
  public Uri getIconUri() {
    return icon;
  }

  /**
   * Transportation service badge shape name.
   *
   * @return Transportation service badge shape name.
   */
  public String getIconShape() {
    return iconShape;
  }

  /**
   * Returns preferred color for the transportation service.
   *
   * @return Transportation service preferred color.
   */
  @ColorInt
  public Integer getColor() {
    return color;
  }

  /**
   * Returns preferred text color for the transportation service.
   *
   * @return Transportation service preferred text color (or <code>null</code> if not defined).
   */
  @ColorInt
  public Integer getTextColor() {
    return textColor;
  }

  /**
   * Operator code.
   *
   * @return Operator code
   */
  public String getOperatorCode() {
    return operatorCode;
  }

  /**
   * Operator name.
   *
   * @return Operator name
   */
  public String getOperatorName() {
    return operatorName;
  }

  /**
   * Beginning of service index within related journey.
   *
   * @return Beginning of service index.
   */
  public Integer getStopIndexFrom() {
    return stopIndexFrom;
  }

  /**
   * Ending of service index within related journey.
   *
   * @return Ending of service index.
   */
  public Integer getStopIndexTo() {
    return stopIndexTo;
  }

  /**
   * Return full service identifier.
   *
   * @return String with service identifier.
   */
  public String getServiceId() {
    return serviceId;
  }

  /**
   * Return GTFS route identifier.
   *
   * @return String with GTFS route identifier.
   */
  public String getGtfsRouteId() {
    return gtfsRouteId;
  }

  /**
   * Return transport id.
   *
   * @return Transport id.
   */
  public String getTransportId() {
    return transportId;
  }

  /**
   * Return trip headsign.
   *
   * @return Trip headsign.
   */
  public String getTripHeadsign() {
    return tripHeadsign;
  }

  /**
   * Returns short name of the service.
   *
   * @return Short name of the service (or <code>null</code> if not defined).
   */
  public String getServiceShortName() {
    return serviceShortName;
  }

  /**
   * Returns name of the service.
   *
   * @return Name of the service (or <code>null</code> if not defined).
   */
  public String getServiceName() {
    return serviceName;
  }

  /**
   * Returns type of the service.
   *
   * @return Type of the service (or <code>null</code> if not defined).
   */
  public String getServiceType() {
    return serviceType;
  }

  /**
   * Returns the transit type of the service.
   *
   * @return Transit type of the service.
   * @deprecated use {@link #getTransitMode()} instead.
   */
  @Deprecated
  public TransitMode getServiceTransitMode() {
    return transitMode;
  }

  public TransitMode getTransitMode() {
    return transitMode;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }

    // This uses getClass rather than instanceof because the class is not final and has protected
    // constructors. A subclass instance therefore never equals a plain ServiceDetails, and
    // symmetry holds.
    if ((object == null) || (getClass() != object.getClass())) {
      return false;
    }

    ServiceDetails other = (ServiceDetails) object;
    // Enum identity is enough for transitMode. icon is compared without a null guard, so the
    // receiving side needs a non-null icon.
    return transitMode == other.transitMode
        && Objects.equals(headsign, other.headsign)
        && Objects.equals(tripHeadsign, other.tripHeadsign)
        && Objects.equals(serviceType, other.serviceType)
        && Objects.equals(serviceName, other.serviceName)
        && Objects.equals(serviceShortName, other.serviceShortName)
        && Objects.equals(transportId, other.transportId)
        && Objects.equals(color, other.color)
        && Objects.equals(textColor, other.textColor)
        && icon.equals(other.icon)
        && Objects.equals(iconShape, other.iconShape)
        && Objects.equals(operatorCode, other.operatorCode)
        && Objects.equals(operatorName, other.operatorName)
        && Objects.equals(stopIndexFrom, other.stopIndexFrom)
        && Objects.equals(stopIndexTo, other.stopIndexTo)
        && Objects.equals(serviceId, other.serviceId)
        && Objects.equals(gtfsRouteId, other.gtfsRouteId);
  }

  @Override
  public int hashCode() {
    // Hashes the same seventeen fields that equals compares, so equal objects hash alike.
    return Objects.hash(
        transitMode,
        headsign,
        tripHeadsign,
        serviceType,
        serviceName,
        serviceShortName,
        transportId,
        color,
        textColor,
        icon,
        iconShape,
        operatorCode,
        operatorName,
        stopIndexFrom,
        stopIndexTo,
        serviceId,
        gtfsRouteId);
  }

  /**
   * <code>ServiceDetails</code> builder.
   */
  public static class Builder {
    private String serviceId;

    /**
     * Feeds the gtfsRouteId field despite the different name.
     */
    private String gtfsRoutingId;

    private String transportId;

    /**
     * This default keeps built objects from carrying a null transit mode unless
     * withTransitMode(null) is called.
     */
    private TransitMode transitMode = TransitMode.UNKNOWN;

    private String headSign;

    private String tripHeadSign;

    private String serviceType;

    private String serviceName;

    private String serviceShortName;

    /**
     * This field is primitive, so a built ServiceDetails always has a non-null color, which is 0
     * when withStyling was never called. The no-arg constructor path leaves color null instead.
     */
    @ColorInt
    private int color = 0;

    /**
     * textColor follows the same rule, and withStyling(int) alone leaves it at 0.
     */
    @ColorInt
    private int textColor = 0;

    /**
     * Defaults to Uri.EMPTY so writeToParcel and equals work without a call to withIcon. Passing
     * null to withIcon undoes this default.
     */
    private Uri icon = Uri.EMPTY;

    private String iconShapeHint;

    private String operatorCode;

    private String operatorName;

    /**
     * Both ends stay null until forIndex is called. Nothing orders them, so a from greater than to
     * is kept as given.
     */
    private Integer from;

    private Integer to;

    /**
     * Constructs a new <code>ServiceDetails</code> object using provided data.
     *
     * @return Constructed <code>ServiceDetails</code>.
     */
    public ServiceDetails build() {
      return new ServiceDetails(
          serviceId,
          gtfsRoutingId,
          transportId,
          transitMode,
          headSign,
          tripHeadSign,
          serviceType,
          serviceName,
          serviceShortName,
          color,
          textColor,
          icon,
          iconShapeHint,
          operatorCode,
          operatorName,
          from,
          to);
    }

    /**
     * Assigns service detail in specified range (between <code>from</code> and <code>to</code>).
     *
     * @param from The lowest index of service detail.
     * @param to   The highest index of service detail.
     * @return Reference to this <code>ServiceDetails.Builder</code> object.
     */
    public Builder forIndex(Integer from, Integer to) {
      this.from = from;
      this.to = to;
      return this;
    }

    /**
     * Sets the service GTFS route id.
     *
     * @param gtfsRoutingId Route ID
     * @return Reference to this <code>ServiceDetails.Builder</code> object.
     */
    public Builder withGtfsRoutingId(String gtfsRoutingId) {
      this.gtfsRoutingId = gtfsRoutingId;
      return this;
    }

    /**
     * Sets the service headsign.
     *
     * @param headSign service headsign
     * @return Reference to this <code>ServiceDetails.Builder</code> object.
     */
    public Builder withHeadSign(String headSign) {
      // This also resets tripHeadSign to null, discarding any value set earlier.
      return withHeadSign(headSign, null);
    }

    /**
     * Sets the service icon without an icon shape hint.
     *
     * @param icon Icon of the service
     * @return Reference to this <code>ServiceDetails.Builder</code> object.
     */
    public Builder withIcon(Uri icon) {
      // This also resets the icon shape hint to null, discarding any hint set earlier.
      return withIcon(icon, null);
    }

    /**
     * Sets the service operator information.
     *
     * @param operatorCode Operator's code (system id)
     * @param operatorName Operator's name
     * @return Reference to this <code>ServiceDetails.Builder</code> object.
     */
    public Builder withOperator(String operatorCode, String operatorName) {
      this.operatorCode = operatorCode;
      this.operatorName = operatorName;
      return this;
    }

    /**
     * Sets the service information.
     *
     * @param serviceType      Type of the service
     * @param serviceName      Full name of the service
     * @param serviceShortName Short name of the service
     * @return Reference to this <code>ServiceDetails.Builder</code> object.
     */
    public Builder withService(
        String serviceType,
        String serviceName,
        String serviceShortName) {
      this.serviceType = serviceType;
      this.serviceName = serviceName;
      this.serviceShortName = serviceShortName;
      return this;
    }

    /**
     * Sets the service id.
     *
     * @param serviceId service full identifier
     * @return Reference to this <code>ServiceDetails.Builder</code> object.
     */
    public Builder withServiceId(String serviceId) {
      this.serviceId = serviceId;
      return this;
    }

    /**
     * Sets the service styling information.
     *
     * @param color Color of the service sign
     * @return Reference to this <code>ServiceDetails.Builder</code> object.
     */
    public Builder withStyling(@ColorInt int color) {
      // Leaves textColor untouched, so it keeps 0 or an earlier value.
      this.color = color;
      return this;
    }

    /**
     * Sets the transit mode of the service.
     *
     * @param transitMode transit mode of the service
     * @return Reference to this <code>ServiceDetails.Builder</code> object.
     */
    public Builder withTransitMode(TransitMode transitMode) {
      this.transitMode = transitMode;
      return this;
    }

    /**
     * Sets the transport id.
     *
     * @param transportId transport identifier
     * @return Reference to this <code>ServiceDetails.Builder</code> object.
     */
    public Builder withTransportId(String transportId) {
      this.transportId = transportId;
      return this;
    }

    /**
     * Sets the service headsign information.
     *
     * @param headSign     Headsign of the vehicle
     * @param tripHeadSign headsign of the trip
     * @return Reference to this <code>ServiceDetails.Builder</code> object.
     */
    public Builder withHeadSign(String headSign, String tripHeadSign) {
      this.headSign = headSign;
      this.tripHeadSign = tripHeadSign;
      return this;
    }

    /**
     * Sets the service icon and icon shape hint.
     *
     * @param icon          Icon of the service
     * @param iconShapeHint Hint about service badge shape
     * @return Reference to this <code>ServiceDetails.Builder</code> object.
     */
    public Builder withIcon(Uri icon, String iconShapeHint) {
      this.icon = icon;
      this.iconShapeHint = iconShapeHint;
      return this;
    }

    /**
     * Sets the service color and text color information.
     *
     * @param color     Color of the service sign
     * @param textColor Text color of the service sign
     * @return Reference to this <code>ServiceDetails.Builder</code> object.
     */
    public Builder withStyling(@ColorInt int color, @ColorInt int textColor) {
      // Sets textColor here and reuses the single-color overload for color, so both overloads
      // store color the same way.
      this.textColor = textColor;
      return withStyling(color);
    }
  }
}
