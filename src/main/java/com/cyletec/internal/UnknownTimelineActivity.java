/*
 * Placeholder UserActivity that always reports type UNKNOWN and carries no data. JSON reading
 * ignores all properties, writeToParcel writes nothing, and CREATOR reads nothing back, returning
 * a fresh instance.
 */
package com.cyletec.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyletec.model.domain.UserActivity;
import com.cyletec.model.domain.timeline.TimelineActivity;
import com.cyletec.model.domain.timeline.TimelineActivityType;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class UnknownTimelineActivity implements UserActivity {

  public static final Parcelable.Creator<UnknownTimelineActivity> CREATOR =
      new Parcelable.Creator<UnknownTimelineActivity>() {
        @Override
        public UnknownTimelineActivity createFromParcel(Parcel parcel) {
          // Reads nothing from the parcel, matching writeToParcel, which writes nothing.
          return new UnknownTimelineActivity();
        }

        @Override
        public UnknownTimelineActivity[] newArray(int size) {
          return new UnknownTimelineActivity[size];
        }
      };

  @Override
  public TimelineActivityType getTimelineActivityType() {
    return TimelineActivityType.UNKNOWN;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * No fields are written, so the parcel gets no bytes for this object.
   */
  @Override
  public void writeToParcel(Parcel parcel, int flags) {
  }

  /**
   * Private, so within this class CREATOR is the only place that makes instances.
   */
  private UnknownTimelineActivity() {
  }
}
