package com.cyletec.model.domain.journey.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyletec.internal.LocalDateTimeDeserializer;
import com.cyletec.internal.LocalDateTimeSerializer;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Objects;

import net.jcip.annotations.Immutable;

/**
 * The state of disruption notifications for a specific journey.
 */
@Immutable @JsonIgnoreProperties(ignoreUnknown = true)
public class DisruptionNotificationState implements Parcelable
{
  /** A particular instance of {@link DisruptionNotificationState} with notifications being muted. */
  public static final DisruptionNotificationState MUTED = new DisruptionNotificationState(true, null);
  /** A particular instance of {@link DisruptionNotificationState} with notifications not being muted. */
  public static final DisruptionNotificationState NOT_MUTED = new DisruptionNotificationState(false, null);
  @SuppressWarnings("hiding")
  public static final Parcelable.Creator<DisruptionNotificationState> CREATOR =
      new Parcelable.Creator<DisruptionNotificationState>()
      {
        @Override
        public DisruptionNotificationState createFromParcel(final Parcel parcel)
        {
          return new DisruptionNotificationState(parcel);
        }

        @Override
        public DisruptionNotificationState[] newArray(final int size)
        {
          return new DisruptionNotificationState[size];
        }
      };

  @JsonProperty ("muted")
  private final boolean muted;
  @JsonProperty ("mutedUntil")
  @JsonSerialize (using = LocalDateTimeSerializer.class)
  @JsonDeserialize (using = LocalDateTimeDeserializer.class)
  private final LocalDateTime mutedUntil;

  /** Jackson-mandatory constructor, only visible to it through reflection */
  @SuppressWarnings ("unused")
  private DisruptionNotificationState()
  {
    // Starts from the NOT_MUTED values; Jackson then replaces whichever of muted and mutedUntil
    // the JSON contains.
    this(false, null);
  }

  private DisruptionNotificationState(final boolean muted, final LocalDateTime mutedUntil)
  {
    this.muted = muted;
    this.mutedUntil = mutedUntil;
  }

  /**
   * Constructs a muted state from the epoch milliseconds of the moment the notifications resume,
   * interpreted in the system default time zone.
   *
   * @param untilEpochMilli
   *        The epoch of the moment the notifications resume
   */
  public DisruptionNotificationState(final long untilEpochMilli)
  {
    // Read in the device's zone, so one epoch gives different wall-clock values by zone; for
    // example, 0 in a UTC+1 zone becomes 1970-01-01T01:00.
    this(true, LocalDateTime.ofInstant(Instant.ofEpochMilli(untilEpochMilli), ZoneId.systemDefault()));
  }

  /**
   * Constructs a muted state from a {@link LocalDateTime} of the moment the notifications resume.
   *
   * @param time
   *        The moment the notifications resume
   */
  public DisruptionNotificationState(final LocalDateTime time)
  {
    this(true, time);
  }

  private DisruptionNotificationState(final Parcel parcel)
  {
    // Read order must match writeToParcel: muted byte, a presence byte, then the epoch millis only
    // when the presence byte is non-zero.
    muted = parcel.readByte() != 0;
    if (parcel.readByte() == 0)
      mutedUntil = null;
    else
      mutedUntil = LocalDateTime.ofInstant(Instant.ofEpochMilli(parcel.readLong()), ZoneId.systemDefault());
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  /**
   * Tells whether disruption notifications are muted.
   *
   * @return {@code true} if disruption notifications are muted, otherwise {@code false}
   */
  public boolean isMuted()
  {
    return muted;
  }

  /**
   * @return The moment the notifications resume, or {@code null} if the notifications are not muted or no such
   *         moment is set
   */
  public LocalDateTime getMutedUntil()
  {
    // A mutedUntil stored on an unmuted state is hidden here, yet equals and hashCode still
    // compare the stored field.
    return muted ? mutedUntil : null;
  }

  @Override
  public boolean equals(final Object o)
  {
    if (this == o)
    {
      return true;
    }
    if (o == null || getClass() != o.getClass())
    {
      return false;
    }
    final DisruptionNotificationState that = (DisruptionNotificationState) o;
    return muted == that.muted && Objects.equals(mutedUntil, that.mutedUntil);
  }

  @Override
  public int hashCode()
  {
    return Objects.hash(muted, mutedUntil);
  }

  @Override
  public void writeToParcel(final Parcel dest, final int flags)
  {
    dest.writeByte((byte) (muted ? 1 : 0));
    // The presence byte lets a null mutedUntil survive the round trip; without it the reader could
    // not tell null from a time.
    if (mutedUntil == null)
      dest.writeByte((byte) 0);
    else
    {
      dest.writeByte((byte) 1);
      dest.writeLong(mutedUntil.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
    }
  }
}
