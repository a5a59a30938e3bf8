package com.cyletec.model.domain.mobility;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import net.jcip.annotations.Immutable;

/**
 * Pricing of a shared vehicle or tariff category. It carries no fields of its own; unknown JSON
 * properties are ignored.
 */
@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
public final class Pricing implements Parcelable {

    public static final Parcelable.Creator<Pricing> CREATOR = new Parcelable.Creator<>() {
        @Override
        public Pricing createFromParcel(final Parcel in) {
            return new Pricing();
        }

        @Override
        public Pricing[] newArray(final int size) {
            return new Pricing[size];
        }
    };

    @Override
    public boolean equals(final Object o) {
        return o instanceof Pricing;
    }

    @Override
    public int hashCode() {
        return Pricing.class.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // nothing to write
    }
}
