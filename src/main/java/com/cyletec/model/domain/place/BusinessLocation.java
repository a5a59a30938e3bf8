/*
 * Adds a business chain reference to the point-of-interest fields inherited from Poi, with the
 * place type fixed to BUSINESS_LOCATION. The nested Builder gathers the inherited fields plus the
 * chain and rejects a missing position. In a Parcel, Poi reads and writes its own fields first and
 * the chain, which may be null, comes last. Equality and hashing combine Poi's result with the
 * chain.
 */
package com.cyletec.model.domain.place;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.cyletec.internal.ParcelUtils;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.jcip.annotations.Immutable;

import org.jetbrains.annotations.VisibleForTesting;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@JsonTypeName("BUSINESS_LOCATION")
@Immutable
public final class BusinessLocation extends Poi {
    /**
     * Android rebuilds instances through this creator, which delegates to the private parcel
     * constructor.
     */
    public static final Parcelable.Creator<BusinessLocation> CREATOR = new Parcelable.Creator<BusinessLocation>() {
        public BusinessLocation createFromParcel(Parcel source) {
            return new BusinessLocation(source);
        }

        public BusinessLocation[] newArray(int size) {
            return new BusinessLocation[size];
        }
    };
    /**
     * May be null, which is why equals uses Objects.equals and parceling uses the nullable
     * helpers.
     */
    @JsonProperty("businessChain") private final BusinessChain businessChain;

    /**
     * Uses empty strings, GeoPosition.MISSING and no chain, with nulls for everything else.
     */
    private BusinessLocation() {
        this("", GeoPosition.MISSING, "", null, "", "", null, null, null, null, null, null, null,
                null, null, null);
    }

    @VisibleForTesting BusinessLocation(final String id, final GeoPosition position,
            final String name, final String shortName, final String sourceName,
            final String sourceId, final Address address,
            final List<OpenPeriod> openPeriods, final String description,
            final Uri icon, final Uri url,
            final List<PoiCategory> categories,
            final Map<String, String> attributes, final String phoneNumber,
            final ParentPoi parentPoi, final BusinessChain businessChain) {
        // The super call takes phoneNumber, parentPoi and attributes in a different order than
        // this constructor lists them, so take care to match positions when adding arguments.
        super(id, PlaceType.BUSINESS_LOCATION, position, name, shortName, sourceName, sourceId,
                address, openPeriods, description, icon, url, categories, phoneNumber, parentPoi,
                attributes);
        this.businessChain = businessChain;
    }

    private BusinessLocation(final Parcel parcel) {
        // Poi consumes its part of the parcel first; the chain is read last, matching the order in
        // writeToParcel.
        super(parcel);
        this.businessChain =
                ParcelUtils.readNullableParcelable(parcel, BusinessChain.CREATOR);
    }

    public BusinessChain getBusinessChain() {
        return this.businessChain;
    }

    @Override public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof BusinessLocation)) return false;
        final BusinessLocation that = (BusinessLocation)o;
        return super.equals(that) && Objects.equals(this.businessChain, that.businessChain);
    }

    @Override public int hashCode() {
        return Objects.hash(super.hashCode(), this.businessChain);
    }

    @Override public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeNullableParcelable(dest, flags, this.businessChain);
    }

    public static class Builder extends Poi.BasePoiBuilder<Builder> {
        private BusinessChain businessChain;

        @Override
        public BusinessLocation build() {
            // Only the position is checked; every other field, the chain included, is passed on
            // even when null.
            if (this.position == null) {
                throw new IllegalArgumentException("BusinessLocation must have a valid location");
            }
            return new BusinessLocation(this.id, this.position, this.name, this.shortName,
                    this.sourceName, this.sourceId, this.address, this.openPeriods,
                    this.description, this.icon, this.url, this.categories, this.attributes,
                    this.phoneNumber, this.parentPoi, this.businessChain);
        }

        /**
         * Returns this typed as Builder, so the with-methods inherited from BasePoiBuilder chain
         * without casts.
         */
        @Override protected Builder getThis() {
            return this;
        }

        public Builder withBusinessChain(BusinessChain businessChain) {
            this.businessChain = businessChain;
            return this.getThis();
        }
    }
}
