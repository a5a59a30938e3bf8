package com.cyletec.model.domain.profile;

import com.cyletec.model.domain.campaign.SubscriptionStatus;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyletec.internal.ParcelUtils;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import net.jcip.annotations.Immutable;

/** A community a user is part of. */
@Deprecated(forRemoval = true)
@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public class Community implements Parcelable {

  @JsonProperty("activeFrom")
  @SerializedName("activeFrom")
  @Nullable
  private final Long activeFrom;

  @JsonProperty("activeTo")
  @SerializedName("activeTo")
  @Nullable
  private final Long activeTo;

  @JsonProperty("communityId")
  @SerializedName("communityId")
  @NonNull
  private final String communityId;

  @JsonProperty("name")
  @SerializedName("name")
  @NonNull
  private final String name;

  @JsonProperty("description")
  @SerializedName("description")
  @NonNull
  private final String description;

  @JsonProperty("terms")
  @SerializedName("terms")
  @NonNull
  private final String terms;

  @JsonProperty("subscriptionStatus")
  @SerializedName("subscriptionStatus")
  @NonNull
  private final SubscriptionStatus subscriptionStatus;

  /**
   * Private no-argument constructor; empty strings and UNKNOWN keep the non-null fields non-null,
   * and both times stay null.
   */
  private Community() {
    this("", null, null, "", "", "", SubscriptionStatus.UNKNOWN);
  }

  /**
   * Read order must match writeToParcel exactly: id, activeFrom, activeTo, name, description,
   * terms, status. A null string read here throws NullPointerException.
   */
  private Community(Parcel parcel) {
    this.communityId = Objects.requireNonNull(parcel.readString());
    // Paired with ParcelUtils.writeNullableLong in writeToParcel; the two calls must change
    // together.
    this.activeFrom = ParcelUtils.readLong(parcel);
    this.activeTo = ParcelUtils.readLong(parcel);
    this.name = Objects.requireNonNull(parcel.readString());
    this.description = Objects.requireNonNull(parcel.readString());
    this.terms = Objects.requireNonNull(parcel.readString());
    this.subscriptionStatus = ParcelUtils.readEnum(parcel, SubscriptionStatus.values());
  }

  /**
   * @param communityId         the ID of the community
   * @param activeFrom          the time from which the community is active
   * @param activeTo            the time until which the community is active
   * @param name                the name of the community
   * @param description         the description of the community
   * @param terms               the terms of the community
   * @param subscriptionStatus  the status of the subscription
   */
  public Community(
      @NonNull String communityId,
      @Nullable Long activeFrom,
      @Nullable Long activeTo,
      @NonNull String name,
      @NonNull String description,
      @NonNull String terms,
      @NonNull SubscriptionStatus subscriptionStatus) {
    // Arguments are stored without null checks. A null status makes writeToParcel throw, and a
    // null id, name, description or terms makes equals throw.
    this.communityId = communityId;
    this.activeFrom = activeFrom;
    this.activeTo = activeTo;
    this.name = name;
    this.description = description;
    this.terms = terms;
    this.subscriptionStatus = subscriptionStatus;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<Community> CREATOR =
      new Creator<Community>() {
        @Override
        public Community createFromParcel(Parcel in) {
          return new Community(in);
        }

        @Override
        public Community[] newArray(int size) {
          return new Community[size];
        }
      };

  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    dest.writeString(this.communityId);
    ParcelUtils.writeLong(dest, this.activeFrom);
    ParcelUtils.writeLong(dest, this.activeTo);
    dest.writeString(this.name);
    dest.writeString(this.description);
    dest.writeString(this.terms);
    // The status travels as its ordinal, so reordering or inserting SubscriptionStatus constants
    // changes what parcels written earlier decode to. Keep this in step with readEnum in the
    // parcel constructor.
    dest.writeInt(this.subscriptionStatus.ordinal());
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    Community community = (Community) o;
    // The string fields are compared directly because they are declared non-null; only the two
    // times can be null.
    return communityId.equals(community.communityId)
        && Objects.equals(activeFrom, community.activeFrom)
        && Objects.equals(activeTo, community.activeTo)
        && name.equals(community.name)
        && description.equals(community.description)
        && terms.equals(community.terms)
        && subscriptionStatus == community.subscriptionStatus;
  }

  /**
   * Gets the time from which the community is active.
   *
   * @return the start time, may be null.
   */
  @Nullable
  public Long getActiveFrom() {
    return activeFrom;
  }

  /**
   * Gets the time until which the community is active.
   *
   * @return the end time, may be null.
   */
  @Nullable
  public Long getActiveTo() {
    return activeTo;
  }

  /**
   * The ID of the community.
   *
   * @return the ID as a string.
   */
  @NonNull
  public String getCommunityId() {
    return communityId;
  }

  /**
   * The description of the community.
   *
   * @return the description as a string.
   */
  @NonNull
  public String getDescription() {
    return description;
  }

  /**
   * The name of the community.
   *
   * @return the name as a string.
   */
  @NonNull
  public String getName() {
    return name;
  }

  /**
   * The status of the subscription.
   *
   * @return the subscription status.
   */
  @NonNull
  public SubscriptionStatus getSubscriptionStatus() {
    return subscriptionStatus;
  }

  /**
   * The terms of the community.
   *
   * @return the terms as a string.
   */
  @NonNull
  public String getTerms() {
    return terms;
  }

  @Override
  public int hashCode() {
    // Hashes the same seven fields that equals compares, so equal instances hash alike.
    return Objects.hash(
        communityId, activeFrom, activeTo, name, description, terms, subscriptionStatus);
  }
}
