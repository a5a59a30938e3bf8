/*
 * Refers to a parent point of interest by identifier and ParentPoiType. The protected constructor
 * turns a null type into UNKNOWN. Builder only forwards its two values to that constructor.
 * Jackson starts from the private no-arg constructor's values, "" and UNKNOWN, which NON_DEFAULT
 * also omits on output. A parcel holds the id string and then the enum.
 */
package com.cyletec.model.domain.place;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyletec.internal.ParcelUtils;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

import net.jcip.annotations.Immutable;

@Immutable
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ParentPoi implements Parcelable {
    public static final Parcelable.Creator<ParentPoi> CREATOR = new Parcelable.Creator<ParentPoi>() {
        public ParentPoi createFromParcel(Parcel parcel) {
            return new ParentPoi(parcel);
        }

        public ParentPoi[] newArray(int size) {
            return new ParentPoi[size];
        }
    };
    @JsonProperty("parentPoiId")
    private final String parentPoiId;
    @JsonProperty("type")
    private final ParentPoiType parentPoiType;

    /**
     * Performs no checks: a null id passes through, and a null type becomes UNKNOWN in the
     * constructor.
     */
    public static class Builder {
        private final String parentPoiId;
        private final ParentPoiType parentPoiType;

        public Builder(String parentPoiId, ParentPoiType parentPoiType) {
            this.parentPoiId = parentPoiId;
            this.parentPoiType = parentPoiType;
        }

        public ParentPoi build() {
            return new ParentPoi(this.parentPoiId, this.parentPoiType);
        }
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Type is compared by identity, which is valid for enum constants; the id comparison allows
     * null.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ParentPoi parentPoi = (ParentPoi) obj;
        if (Objects.equals(this.parentPoiId, parentPoi.parentPoiId) && this.parentPoiType == parentPoi.parentPoiType) {
            return true;
        }
        return false;
    }

    public String getParentPoiId() {
        return this.parentPoiId;
    }

    public ParentPoiType getParentPoiType() {
        return this.parentPoiType;
    }

    public int hashCode() {
        return Objects.hash(this.parentPoiId, this.parentPoiType);
    }

    /**
     * Writing a null id is possible, but reading it back fails in the Parcel constructor's
     * requireNonNull.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.parentPoiId);
        ParcelUtils.writeEnumValue(parcel, this.parentPoiType);
    }

    /**
     * Supplies the defaults Jackson starts from when properties are absent.
     */
    private ParentPoi() {
        this("", ParentPoiType.UNKNOWN);
    }

    protected ParentPoi(String parentPoiId, ParentPoiType type) {
        this.parentPoiId = parentPoiId;
        // Only a null type is replaced, so objects made through this constructor report UNKNOWN,
        // not null.
        this.parentPoiType = type == null ? ParentPoiType.UNKNOWN : type;
    }

    /**
     * Throws NullPointerException when the parcel holds a null id string. The enum is read with
     * ParcelUtils.readEnumNonNull.
     */
    private ParentPoi(Parcel parcel) {
        String readString = parcel.readString();
        Objects.requireNonNull(readString);
        this.parentPoiId = readString;
        this.parentPoiType = ParcelUtils.readEnumNonNull(parcel, ParentPoiType.values());
    }
}
