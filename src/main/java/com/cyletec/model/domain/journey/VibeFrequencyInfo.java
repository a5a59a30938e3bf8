/*
 * Immutable pairing of a required frequency category with an optional numeric frequency, carried
 * through JSON and Parcel. The Parcel constructor reads the type and then the number, in the same
 * order writeToParcel writes them, using ParcelUtils helpers on both sides.
 */
package com.cyletec.model.domain.journey;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyletec.internal.ParcelUtils;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

import net.jcip.annotations.Immutable;

/**
 * Container for frequency info.
 */
@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public class VibeFrequencyInfo implements Parcelable {

    public static final Creator<VibeFrequencyInfo> CREATOR = new Creator<VibeFrequencyInfo>() {

        @NonNull
        @Override
        public VibeFrequencyInfo createFromParcel(@NonNull final Parcel source) {
            return new VibeFrequencyInfo(source);
        }

        @NonNull
        @Override
        public VibeFrequencyInfo[] newArray(int size) {
            return new VibeFrequencyInfo[size];
        }
    };
    @JsonProperty("frequencyType")
    private final VibeFrequency frequencyType;

    @Nullable
    @JsonProperty("frequency")
    private final Integer frequency;

    /**
     * Defaults of LOW and null are what the class-level NON_DEFAULT inclusion compares against. A
     * LOW type or a null frequency is therefore omitted from the JSON and comes back as the same
     * default when read.
     */
    @SuppressWarnings("unused")
    private VibeFrequencyInfo() {
        this(VibeFrequency.LOW, null);
    }

    public VibeFrequencyInfo(@NonNull final VibeFrequency frequencyType,
                             @Nullable final Integer frequency) {
        this.frequencyType = frequencyType;
        this.frequency = frequency;
    }

    private VibeFrequencyInfo(@NonNull final Parcel source) {
        // Must stay in step with writeEnumValue and writeInteger in writeToParcel, since swapping
        // the two reads would misread the parcel.
        this.frequencyType = ParcelUtils.readEnumNonNull(source, VibeFrequency.values());
        this.frequency = ParcelUtils.readInteger(source);
    }

    @Nullable
    public Integer getFrequency() {
        return this.frequency;
    }

    public VibeFrequency getFrequencyType() {
        return this.frequencyType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(@Nullable final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final VibeFrequencyInfo that = (VibeFrequencyInfo) o;
        // Objects.equals lets two infos with the same type and both frequencies null compare
        // equal.
        return this.frequencyType == that.frequencyType && Objects
                .equals(this.frequency, that.frequency);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, and Objects.hash accepts the null frequency.
        return Objects.hash(this.frequencyType, this.frequency);
    }

    @Override
    public void writeToParcel(@NonNull final Parcel dest, final int flags) {
        ParcelUtils.writeEnumValue(dest, this.frequencyType);
        ParcelUtils.writeInteger(dest, this.frequency);
    }
}
