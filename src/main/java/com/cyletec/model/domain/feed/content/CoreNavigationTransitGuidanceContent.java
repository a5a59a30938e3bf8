/*
 * Carries a pair of strings, a title and a value, and converts them between JSON (Gson or Jackson,
 * both keyed titleText and valueText) and Android Parcels. Objects come from the public
 * constructor or from CREATOR reading a Parcel, and no field changes afterwards.
 */
package com.cyletec.model.domain.feed.content;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import net.jcip.annotations.Immutable;

@Deprecated
@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public class CoreNavigationTransitGuidanceContent implements Parcelable {

    /**
     * Builds instances from a Parcel through the private Parcel constructor.
     */
    public static final Parcelable.Creator<CoreNavigationTransitGuidanceContent> CREATOR =
            new Parcelable.Creator<>() {

                public CoreNavigationTransitGuidanceContent createFromParcel(Parcel in) {
                    return new CoreNavigationTransitGuidanceContent(in);
                }

                public CoreNavigationTransitGuidanceContent[] newArray(int size) {
                    return new CoreNavigationTransitGuidanceContent[size];
                }
            };

    @SerializedName("titleText")
    @JsonProperty("titleText")
    private final @NonNull String titleText;

    @SerializedName("valueText")
    @JsonProperty("valueText")
    private final @NonNull String valueText;

    /**
     * Reads the two strings in the order writeToParcel writes them; a null string in the Parcel
     * throws NullPointerException.
     */
    private CoreNavigationTransitGuidanceContent(Parcel source) {
        this.titleText = Objects.requireNonNull(source.readString());
        this.valueText = Objects.requireNonNull(source.readString());
    }

    /**
     * Initializes a new CoreNavigationTransitGuidanceContent object.
     *
     * @param titleText The title text.
     * @param valueText The value text.
     */
    public CoreNavigationTransitGuidanceContent(@NonNull String titleText,
                                                @NonNull String valueText) {
        // Stores the arguments as given without a null check, so callers must keep the non-null
        // contract that equals relies on when it calls titleText.equals.
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CoreNavigationTransitGuidanceContent that = (CoreNavigationTransitGuidanceContent) o;

        // Compares both strings by value; hashCode hashes the same two fields, so equal objects
        // hash alike.
        return this.titleText.equals(that.titleText)
                && this.valueText.equals(that.valueText);
    }

    /**
     * Returns the title text.
     *
     * @return The title text.
     */
    public @NonNull String getTitleText() {
        return this.titleText;
    }

    /**
     * Returns the value text.
     *
     * @return The value text.
     */
    public @NonNull String getValueText() {
        return this.valueText;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.titleText, this.valueText);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Title first, then value: this order must match the reads in the Parcel constructor.
        dest.writeString(this.titleText);
        dest.writeString(this.valueText);
    }
}
