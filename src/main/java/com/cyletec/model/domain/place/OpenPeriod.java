/*
 * Describes one opening window, from a day number and time to an optional closing day and time.
 * Jackson fills the annotated fields after the private no-arg constructor, so absent properties
 * keep that constructor's values. Null closing fields are left out of JSON output. Parcels carry
 * the open fields directly and the close fields with null markers.
 */
package com.cyletec.model.domain.place;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyletec.internal.ParcelUtils;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.LocalTime;
import java.util.Objects;

import net.jcip.annotations.Immutable;

@Immutable
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenPeriod implements Parcelable {
    public static final Parcelable.Creator<OpenPeriod> CREATOR = new Parcelable.Creator<OpenPeriod>() {
        public OpenPeriod createFromParcel(Parcel parcel) {
            return new OpenPeriod(parcel);
        }

        public OpenPeriod[] newArray(int size) {
            return new OpenPeriod[size];
        }
    };
    /**
     * Holds the same values as the no-arg constructor, so a JSON object with none of these
     * properties deserializes equal to ALWAYS_OPEN.
     */
    public static final OpenPeriod ALWAYS_OPEN = new OpenPeriod(1, LocalTime.MIDNIGHT, null, null);
    /**
     * Boxed so that null can mean no closing day.
     */
    @JsonProperty("closeDayOfWeek")
    private final Integer closeDayOfWeek;
    @JsonProperty("closeTime")
    private final LocalTime closeTime;
    @JsonProperty("openDayOfWeek")
    private final int openDayOfWeek;
    @JsonProperty("openTime")
    private final LocalTime openTime;

    private OpenPeriod() {
        this(1, LocalTime.MIDNIGHT, null, null);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * getClass excludes subclass instances. Objects.equals handles a null closing day or time.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        OpenPeriod openPeriod = (OpenPeriod) obj;
        if (!Integer.valueOf(this.openDayOfWeek).equals(Integer.valueOf(openPeriod.openDayOfWeek)) || !Objects.equals(this.openTime, openPeriod.openTime) || !Objects.equals(this.closeDayOfWeek, openPeriod.closeDayOfWeek) || !Objects.equals(this.closeTime, openPeriod.closeTime)) {
            return false;
        }
        return true;
    }

    public Integer getCloseDayOfWeek() {
        return this.closeDayOfWeek;
    }

    public LocalTime getCloseLocalTime() {
        return this.closeTime;
    }

    public int getOpenDayOfWeek() {
        return this.openDayOfWeek;
    }

    public LocalTime getOpenLocalTime() {
        return this.openTime;
    }

    public int hashCode() {
        return Objects.hash(new Object[]{Integer.valueOf(this.openDayOfWeek), this.openTime, this.closeDayOfWeek, this.closeTime});
    }

    /**
     * The layout is an int open day, then the open time as a long of nanoseconds (openTime must be
     * non-null). Next comes the nullable Integer through ParcelUtils, then a 0/1 byte, followed by
     * the close nanos only when that byte is 1. For example, 18:30 is written as
     * 66,600,000,000,000.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.openDayOfWeek);
        parcel.writeLong(this.openTime.toNanoOfDay());
        ParcelUtils.writeInteger(parcel, this.closeDayOfWeek);
        // Presence flag for the optional close time
        if (this.closeTime == null) {
            parcel.writeByte((byte) 0);
            return;
        }
        parcel.writeByte((byte) 1);
        parcel.writeLong(this.closeTime.toNanoOfDay());
    }

    /**
     * No checks are made; the day number and times are stored as given.
     */
    public OpenPeriod(int openDayOfWeek, LocalTime openTime, Integer closeDayOfWeek, LocalTime closeTime) {
        this.openDayOfWeek = openDayOfWeek;
        this.openTime = openTime;
        this.closeDayOfWeek = closeDayOfWeek;
        this.closeTime = closeTime;
    }

    /**
     * Mirrors writeToParcel. Any nonzero flag byte is taken to mean a close time follows.
     */
    protected OpenPeriod(Parcel parcel) {
        this.openDayOfWeek = parcel.readInt();
        this.openTime = LocalTime.ofNanoOfDay(parcel.readLong());
        this.closeDayOfWeek = ParcelUtils.readInteger(parcel);
        if (parcel.readByte() == 0) {
            this.closeTime = null;
        } else {
            this.closeTime = LocalTime.ofNanoOfDay(parcel.readLong());
        }
    }
}
