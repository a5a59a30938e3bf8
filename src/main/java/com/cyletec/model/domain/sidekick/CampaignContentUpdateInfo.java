/*
 * Pairs a type string with an identifier, read from the JSON keys type and id, and carries them
 * between Android components as a Parcel. Two instances are equal when both strings match, and
 * hashCode uses the same two fields.
 */
package com.cyletec.model.domain.sidekick;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

import net.jcip.annotations.Immutable;

@Immutable
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@JsonIgnoreProperties(ignoreUnknown = true)
@Deprecated(forRemoval = true)
public class CampaignContentUpdateInfo implements Parcelable {
  @JsonProperty("type")
  @NonNull
  private final String vibeType;
  @JsonProperty("id")
  @NonNull
  private final String identifier;

  /**
   * Empty strings keep both fields non-null when a JSON library builds the object without
   * arguments.
   */
  private CampaignContentUpdateInfo() {
    this("", "");
  }

  public CampaignContentUpdateInfo(@NonNull String vibeType,
                                   @NonNull String identifier) {
    this.vibeType = vibeType;
    this.identifier = identifier;

  }

  /**
   * Reads the type and then the identifier, the order writeToParcel writes them. requireNonNull
   * throws NullPointerException if the parcel holds a null string, so a null passed to the public
   * constructor fails here when the parcel is read, not when it is written.
   */
  private CampaignContentUpdateInfo(Parcel in) {
    vibeType = Objects.requireNonNull(in.readString());
    identifier = Objects.requireNonNull(in.readString());
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    CampaignContentUpdateInfo that = (CampaignContentUpdateInfo) o;
    return vibeType.equals(that.vibeType) && identifier.equals(that.identifier);
  }

  @NonNull
  public String getIdentifier() {
    return identifier;
  }

  @NonNull
  public String getVibeType() {
    return vibeType;
  }

  @Override
  public int hashCode() {
    return Objects.hash(vibeType, identifier);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    // The order must match the Parcel constructor.
    dest.writeString(vibeType);
    dest.writeString(identifier);
  }

  public static final Creator<CampaignContentUpdateInfo> CREATOR = new Creator<>() {
    @Override
    public CampaignContentUpdateInfo createFromParcel(Parcel source) {
      return new CampaignContentUpdateInfo(source);
    }

    @Override
    public CampaignContentUpdateInfo[] newArray(int size) {
      return new CampaignContentUpdateInfo[size];
    }
  };
}
