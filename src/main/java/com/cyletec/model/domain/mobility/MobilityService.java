package com.cyletec.model.domain.mobility;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.cyletec.internal.ColorDeserializer;
import com.cyletec.internal.IntegerSerializer;
import com.cyletec.internal.ParcelUtils;
import com.cyletec.internal.UriDeserializer;
import com.cyletec.internal.UriSerializer;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Objects;

import net.jcip.annotations.Immutable;

/**
 * Immutable class that represents a mobility service. A mobility service enables users to travel from one place to
 * another through various means of transportation like string scooters or bikes. For more details, please refer to
 * <a href=https://en.wikipedia.org/wiki/Mobility_as_a_service>https://en.wikipedia.org/wiki/Mobility_as_a_service</a>.
 */
@Immutable
@JsonIgnoreProperties (ignoreUnknown = true)
@JsonInclude (JsonInclude.Include.NON_NULL)
public class MobilityService implements Parcelable
{
  public static final @SuppressWarnings ("hiding") Creator<MobilityService> CREATOR = new Creator<MobilityService>()
  {
    @Override
    public MobilityService createFromParcel(final Parcel in)
    {
      return new MobilityService(in);
    }

    @Override
    public MobilityService[] newArray(final int size)
    {
      return new MobilityService[size];
    }
  };

  @JsonProperty ("sourceId")
  private final String sourceId;

  @JsonProperty ("sourceName")
  private final String sourceName;

  @JsonProperty ("name")
  private final String name;

  @JsonProperty ("description")
  private final String description;

  // Boxed so that a missing color stays null instead of becoming 0.
  @JsonProperty ("color")
  @JsonSerialize (using = IntegerSerializer.class)
  @JsonDeserialize (using = ColorDeserializer.class)
  private final Integer color;

  @JsonProperty ("textColor")
  @JsonSerialize (using = IntegerSerializer.class)
  @JsonDeserialize (using = ColorDeserializer.class)
  private final Integer textColor;

  @JsonProperty ("icon")
  @JsonSerialize (using = UriSerializer.class)
  @JsonDeserialize (using = UriDeserializer.class)
  private final Uri icon;

  @JsonProperty ("operator")
  private final MobilityOperator operator;

  @JsonProperty ("phone")
  private final String phone;

  @JsonProperty ("email")
  private final String email;

  @JsonProperty ("website")
  @JsonSerialize (using = UriSerializer.class)
  @JsonDeserialize (using = UriDeserializer.class)
  private final Uri website;

  @JsonProperty ("termsOfService")
  @JsonSerialize (using = UriSerializer.class)
  @JsonDeserialize (using = UriDeserializer.class)
  private final Uri termsOfService;

  @JsonProperty ("privacyPolicy")
  @JsonSerialize (using = UriSerializer.class)
  @JsonDeserialize (using = UriDeserializer.class)
  private final Uri privacyPolicy;

  /** Jackson-mandatory constructor, only visible to it through reflection */
  @SuppressWarnings ("unused")
  private MobilityService()
  {
    // Every field starts null; Jackson fills those present in the JSON, and NON_NULL leaves the
    // rest out when writing.
    this(null, null, null, null, null, null, null, null, null, null, null, null, null);
  }

  /**
   * Constructs a MobilityService object.
   *
   * @param sourceId
   *        The source id of this MobilityService.
   * @param sourceName
   *        The source name of this MobilityService.
   * @param name
   *        The name of this MobilityService.
   * @param description
   *        The field {@code description} is a description about the mobility service,
   *        e.g. a string service for electric bikes in Hamburg area.
   * @param color
   *        The field {@code color}.
   * @param textColor
   *        The field {@code textColor}.
   * @param icon
   *        The field {@code icon}.
   * @param operator
   *        The field {@code operator}
   * @param phone
   *        The field {@code phone}.
   * @param email
   *        The field {@code email}.
   * @param website
   *        The field {@code website}.
   * @param termsOfService
   *        The field {@code termsOfService}.
   * @param privacyPolicy
   *        The field {@code privacyPolicy}.
   */
  public MobilityService(final String sourceId, final String sourceName, final String name, final String description,
                         final Integer color, final Integer textColor, final Uri icon, final MobilityOperator operator,
                         final String phone, final String email, final Uri website, final Uri termsOfService,
                         final Uri privacyPolicy)
  {
    // Every argument may be null; none is checked.
    this.sourceId = sourceId;
    this.sourceName = sourceName;
    this.name = name;
    this.description = description;
    this.color = color;
    this.textColor = textColor;
    this.icon = icon;
    this.phone = phone;
    this.termsOfService = termsOfService;
    this.privacyPolicy = privacyPolicy;
    this.operator = operator;
    this.email = email;
    this.website = website;
  }

  // Read order must match writeToParcel exactly: four strings, color, textColor, icon, operator,
  // phone, email, then website, terms and privacy URIs. Adding a field means changing both methods
  // in step.
  private MobilityService(final Parcel in)
  {
    sourceId = in.readString();
    sourceName = in.readString();
    name = in.readString();
    description = in.readString();
    // Paired with ParcelUtils.writeInteger, which carries a null as well as a value.
    color = ParcelUtils.readInteger(in);
    textColor = ParcelUtils.readInteger(in);
    icon = ParcelUtils.readNullableParcelable(in, Uri.CREATOR);
    // The operator's own parcel layout is nested here, inside this object's layout.
    operator = ParcelUtils.readNullableParcelable(in, MobilityOperator.CREATOR);
    phone = in.readString();
    email = in.readString();
    website = ParcelUtils.readNullableParcelable(in, Uri.CREATOR);
    termsOfService = ParcelUtils.readNullableParcelable(in, Uri.CREATOR);
    privacyPolicy = ParcelUtils.readNullableParcelable(in, Uri.CREATOR);
  }

  @Override
  public boolean equals(final Object other)
  {
    if (this == other)
    {
      return true;
    }
    // Subclass instances pass this check; only the thirteen fields decide equality.
    if (!(other instanceof MobilityService))
    {
      return false;
    }
    final MobilityService that = (MobilityService) other;
    return  Objects.equals(sourceId, that.sourceId)
            && Objects.equals(sourceName, that.sourceName)
            && Objects.equals(name, that.name)
            && Objects.equals(description, that.description)
            && Objects.equals(color, that.color)
            && Objects.equals(textColor, that.textColor)
            && Objects.equals(icon, that.icon)
            && Objects.equals(operator, that.operator)
            && Objects.equals(phone, that.phone)
            && Objects.equals(email, that.email)
            && Objects.equals(website, that.website)
            && Objects.equals(termsOfService, that.termsOfService)
            && Objects.equals(privacyPolicy, that.privacyPolicy);
  }

  @Override
  public int hashCode()
  {
    return Objects.hash(sourceId, sourceName, name, description, color, textColor, icon, operator, phone, email,
                        website, termsOfService, privacyPolicy);
  }

  /**
   * Gets sourceId.
   *
   * @return value of sourceId
   */
  public String getSourceId()
  {
    return sourceId;
  }

  /**
   * Gets sourceName.
   *
   * @return value of sourceName
   */
  public String getSourceName()
  {
    return sourceName;
  }

  /**
   * Gets name.
   *
   * @return value of name
   */
  public String getName()
  {
    return name;
  }

  /**
   * The field {@code description} is a description about the mobility service,
   * e.g. a string service for electric bikes in Hamburg area.
   *
   * @return description
   */
  public String getDescription()
  {
    return description;
  }

  /**
   * Gets color.
   *
   * @return value of color
   */
  public Integer getColor()
  {
    return color;
  }

  /**
   * Gets textColor.
   *
   * @return value of textColor
   */
  public Integer getTextColor()
  {
    return textColor;
  }

  /**
   * Gets path to image.
   *
   * @return value of icon
   */
  public Uri getIcon()
  {
    return icon;
  }

  /**
   * Gets operator.
   *
   * @return value of operator
   */
  public MobilityOperator getOperator()
  {
    return operator;
  }

  /**
   * Gets phone.
   *
   * @return value of phone
   */
  public String getPhone()
  {
    return phone;
  }

  /**
   * Gets email.
   *
   * @return value of email
   */
  public String getEmail()
  {
    return email;
  }

  /**
   * Gets website.
   *
   * @return value of website
   */
  public Uri getWebsite()
  {
    return website;
  }

  /**
   * Gets termsOfService.
   *
   * @return value of termsOfService
   */
  public Uri getTermsOfService()
  {
    return termsOfService;
  }

  /**
   * Gets privacyPolicy.
   *
   * @return value of privacyPolicy
   */
  public Uri getPrivacyPolicy()
  {
    return privacyPolicy;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(final Parcel dest, final int flags)
  {
    // Parcel.writeString accepts null, so these strings need no separate presence flag.
    dest.writeString(sourceId);
    dest.writeString(sourceName);
    dest.writeString(name);
    dest.writeString(description);
    // Boxed colors and nullable parcelables go through the ParcelUtils helpers, which must pair
    // with the matching read calls in the constructor.
    ParcelUtils.writeInteger(dest, color);
    ParcelUtils.writeInteger(dest, textColor);
    ParcelUtils.writeNullableParcelable(dest, flags, icon);
    ParcelUtils.writeNullableParcelable(dest, flags, operator);
    dest.writeString(phone);
    dest.writeString(email);
    ParcelUtils.writeNullableParcelable(dest, flags, website);
    ParcelUtils.writeNullableParcelable(dest, flags, termsOfService);
    ParcelUtils.writeNullableParcelable(dest, flags, privacyPolicy);
  }
}
