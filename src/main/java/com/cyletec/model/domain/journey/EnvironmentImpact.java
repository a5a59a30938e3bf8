package com.cyletec.model.domain.journey;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

import net.jcip.annotations.Immutable;

/**
 * Describes the environmental impact of a {@link Journey} with {@code co2eGrams}, the amount of CO2
 * equivalent produced by the {@link Journey}.
 */
@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public class EnvironmentImpact implements Parcelable {

    public static final Creator<EnvironmentImpact> CREATOR = new Creator<EnvironmentImpact>() {
        @NonNull
        @Override
        public EnvironmentImpact createFromParcel(final Parcel in) {
            return new EnvironmentImpact(in);
        }

        @Override
        public EnvironmentImpact[] newArray(final int size) {
            return new EnvironmentImpact[size];
        }
    };

    @JsonProperty("co2eGrams")
    private final long co2e;

    /**
     * Jackson uses this constructor. Class-level NON_DEFAULT leaves out a co2e of 0 when writing,
     * and this constructor restores it as 0 when reading.
     */
    @SuppressWarnings("unused")
    private EnvironmentImpact() {
        this(0);
    }

    /**
     * The value is expected to be zero or more, in grams, but nothing here rejects a negative
     * value.
     */
    public EnvironmentImpact(@IntRange(from = 0) final long co2e) {
        this.co2e = co2e;
    }

    private EnvironmentImpact(@NonNull final Parcel in) {
        this.co2e = in.readLong();
    }

    /**
     * The amount of CO2-equivalent produced by the {@link Journey}. In grams.
     */
    public long getCo2e() {
        return this.co2e;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Two instances are equal if the {@code co2e} is the same.
     */
    @Override
    public boolean equals(@Nullable final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EnvironmentImpact)) {
            return false;
        }
        final EnvironmentImpact that = (EnvironmentImpact) o;
        // that.co2e is boxed to a Long, so this compares values, not references.
        return Long.valueOf(this.co2e).equals(that.co2e);
    }

    /**
     * The hashcode depend on the {@code co2e}.
     */
    @Override
    public int hashCode() {
        // Uses the same single field as equals, so equal instances hash alike.
        return Objects.hash(this.co2e);
    }

    @Override
    public void writeToParcel(@NonNull final Parcel dest, final int flags) {
        // The parcel holds just this one long, which the Parcel constructor reads back.
        dest.writeLong(this.co2e);
    }
}
