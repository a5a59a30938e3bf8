/*
 * Models an alternative trip as an immutable pair of a journey id and a JourneyAlternativeType.
 * Jackson builds it from JSON through the annotated constructor, and Android rebuilds it from a
 * parcel through CREATOR and the private Parcel constructor. writeToParcel and the Parcel
 * constructor must handle the same two fields in the same order, and equals and hashCode both use
 * exactly those two fields.
 */
package com.cyletec.model.domain.journey;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cyletec.internal.ParcelUtils;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

import net.jcip.annotations.Immutable;

/**
 * Information about the type and the journey id of an alternative trip
 */
@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Deprecated(forRemoval = true)
public class JourneyAlternative implements Parcelable {
    @JsonProperty("journeyId")
    @NonNull
    private final String journeyId;
    @JsonProperty("type")
    @NonNull
    private final JourneyAlternativeType type;

    /**
     * Fills both fields, so an instance made without arguments still gets type UNKNOWN rather than
     * null.
     */
    private JourneyAlternative() {
        this("", JourneyAlternativeType.UNKNOWN);
    }

    /**
     * @param journeyId The id of the alternative
     * @param type      The type of the alternative
     */
    @JsonCreator
    public JourneyAlternative(@NonNull @JsonProperty(value = "journeyId", required = true) final String journeyId,
                              @NonNull @JsonProperty("type") final JourneyAlternativeType type) {
        this.journeyId = journeyId;
        // A missing or null "type" in JSON becomes UNKNOWN, so getType cannot return null for JSON
        // input; journeyId must be present in JSON and is stored exactly as given.
        this.type = type != null ? type : JourneyAlternativeType.UNKNOWN;
    }

    private JourneyAlternative(@NonNull final Parcel in) {
        // Throws NullPointerException at once if the parcel holds a null string where the id was
        // written.
        journeyId = Objects.requireNonNull(in.readString());
        type = ParcelUtils.readEnum(in, JourneyAlternativeType.values());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(final Object obj) {
        boolean equal = false;
        if (this == obj) {
            equal = true;
        } else if (obj != null && getClass() == obj.getClass()) {
            // Equal only when both objects are of the same concrete class with the same id and
            // type, which are the two fields hashCode uses.
            equal = journeyId.equals(((JourneyAlternative) obj).journeyId) &&
                    type.equals(((JourneyAlternative) obj).type);
        }
        return equal;
    }

    /**
     * Gets the id of the journey alternative
     *
     * @return The id of the journey alternative
     */
    @NonNull
    public String getJourneyId() {
        return journeyId;
    }

    /**
     * Get the type of the journey alternative
     *
     * @return The type of the journey alternative
     */
    @NonNull
    public JourneyAlternativeType getType() {
        return type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(journeyId, type);
    }

    @Override
    public void writeToParcel(@NonNull final Parcel dest, final int flags) {
        dest.writeString(journeyId);
        // Stores the ordinal, so reordering the JourneyAlternativeType constants changes which
        // type an already written parcel decodes to through ParcelUtils.readEnum.
        dest.writeInt(type.ordinal());
    }

    public static final Creator<JourneyAlternative> CREATOR = new Creator<JourneyAlternative>() {
        @Override
        public JourneyAlternative createFromParcel(final Parcel source) {
            return new JourneyAlternative(source);
        }

        @Override
        public JourneyAlternative[] newArray(final int size) {
            return new JourneyAlternative[size];
        }
    };
}
