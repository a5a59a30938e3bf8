package com.cyletec.model.domain.mobility;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

import net.jcip.annotations.Immutable;

/**
 * Immutable object that represents a mobility operator. A mobility operator refers to a company that manages public
 * transit services, such as buses, trains, or other modes of transportation.
 */
@Immutable
@JsonIgnoreProperties (ignoreUnknown = true)
@JsonInclude (JsonInclude.Include.NON_EMPTY)
public class MobilityOperator implements Parcelable
{
  public static final @SuppressWarnings ("hiding") Creator<MobilityOperator> CREATOR =
      new Creator<MobilityOperator>()
      {
        @Override
        public MobilityOperator createFromParcel(final Parcel in)
        {
          return new MobilityOperator(in);
        }

        @Override
        public MobilityOperator[] newArray(final int size)
        {
          return new MobilityOperator[size];
        }
      };

  @JsonProperty ("name")
  private final String name;

  /** Jackson-mandatory constructor, only visible to it through reflection */
  @SuppressWarnings ("unused")
  private MobilityOperator()
  {
    // An empty name stands in when the JSON lacks "name", keeping getName non-null. Because of
    // NON_EMPTY, an empty name is also left out when writing.
    this("");
  }

  /**
   * Constructs a MobilityOperator with the specified name.
   *
   * @param name
   *        the name of the MobilityOperator
   */
  public MobilityOperator(final String name)
  {
    this.name = name;
  }

  private MobilityOperator(final Parcel in)
  {
    // A null name from the parcel throws, so name stays non-null.
    name = Objects.requireNonNull(in.readString());
  }

  @Override
  public boolean equals(final Object o)
  {
    if (this == o)
    {
      return true;
    }
    // Any subclass instance with an equal name also passes this check.
    if (!(o instanceof MobilityOperator))
    {
      return false;
    }
    final MobilityOperator operator = (MobilityOperator) o;
    // name is dereferenced directly and relies on being non-null.
    return name.equals(operator.name);
  }

  @Override
  public int hashCode()
  {
    return Objects.hash(name);
  }

  /**
   * Returns the name of the MobilityOperator.
   * The name refers to the name of the operator that manages the mobility service or services.
   *
   * @return the name of the MobilityOperator, never null. The name can be an empty string.
   */
  public String getName()
  {
    return name;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(final Parcel dest, final int flags)
  {
    dest.writeString(name);
  }

}
