package com.cyletec.model.domain.routing;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyletec.internal.ParcelUtils;
import com.cyletec.model.domain.journey.VibeJourney;
import com.cyletec.model.domain.place.Poi;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

import net.jcip.annotations.Immutable;

/**
 * AlternativeJourney defines an alternative transport opportunity, classified by type and group,
 * optionally with a POI to transfer at.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Immutable
public class AlternativeJourney implements Parcelable {
    /**
     * Parcel factory; the private Parcel constructor must read fields in the exact order
     * writeToParcel writes them.
     */
    public static final Creator<AlternativeJourney> CREATOR = new Creator<AlternativeJourney>() {
        @Override
        public AlternativeJourney createFromParcel( final Parcel source ) {
            return new AlternativeJourney( source );
        }


        @Override
        public AlternativeJourney[] newArray( final int size ) {
            return new AlternativeJourney[size];
        }
    };
    /** Enrichment group field for classification */
    @JsonProperty( value = "group" )
    private final AlternativeJourneyGroup group;
    /** Alternative journey itself */
    @JsonProperty( value = "journey" )
    private final VibeJourney journey;
    /** Enrichment type field for classification */
    @JsonProperty( value = "type" )
    private final AlternativeJourneyType type;
    /** POI where passenger can transfer to a different type of transport opportunity */
    @JsonInclude( JsonInclude.Include.NON_NULL )
    @JsonProperty( value = "viaPoi" )
    private final Poi viaPoi;


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public boolean equals( final Object o ) {
        if ( this == o ) {
            return true;
        }
        if ( o == null || getClass() != o.getClass() ) {
            return false;
        }

        final AlternativeJourney that = (AlternativeJourney) o;
        // type, group and journey are dereferenced directly, so they are expected to be non-null;
        // viaPoi is optional and compared null-safely below.
        if ( !type.equals( that.type ) || !group.equals( that.group ) || !journey.equals( that.journey ) ) {
            return false;
        }
        return Objects.equals( viaPoi, that.viaPoi );

    }


    public AlternativeJourneyGroup getGroup() {
        return group;
    }


    public VibeJourney getJourney() {
        return journey;
    }


    public AlternativeJourneyType getType() {
        return type;
    }


    public Poi getViaPoi() {
        return viaPoi;
    }


    @Override
    public int hashCode() {
        // Uses the same four fields as equals; keep the two in step when adding a field.
        return Objects.hash( type, group, journey, viaPoi );
    }


    @Override
    public void writeToParcel( final Parcel dest, final int flags ) {
        // Write order is type, group, journey, viaPoi. The Parcel constructor reads in this order,
        // so change both together. journey is written as required; viaPoi may be null.
        ParcelUtils.writeEnum( dest, type );
        ParcelUtils.writeEnum( dest, group );
        ParcelUtils.writeParcelable2( dest, flags, journey );
        ParcelUtils.writeNullableParcelable( dest, flags, viaPoi );
    }


    /**
     * JSON creator for the alternative journey
     *
     * @param type classification of the alternative journey
     * @param group enrichment group of the alternative journey
     * @param journey the alternative journey itself
     * @param viaPoi optional POI to transfer at
     */
    @JsonCreator
    protected AlternativeJourney( @JsonProperty( required = true, value = "type" ) final AlternativeJourneyType type,
                                  @JsonProperty( required = true, value = "group" ) final AlternativeJourneyGroup group,
                                  @JsonProperty( required = true, value = "journey" ) final VibeJourney journey,
                                  @JsonProperty( value = "viaPoi" ) final Poi viaPoi ) {
        this.type = type;
        this.group = group;
        this.journey = journey;
        this.viaPoi = viaPoi;
    }


    private AlternativeJourney( final Parcel source ) {
        // Mirrors writeToParcel order; each enum is resolved against the current values() array of
        // its type.
        type = ParcelUtils.readEnum( source, AlternativeJourneyType.values() );
        group = ParcelUtils.readEnum( source, AlternativeJourneyGroup.values() );
        journey = ParcelUtils.readCreatedParcelable( source, VibeJourney.CREATOR );
        viaPoi = ParcelUtils.readNullableParcelable( source, Poi.CREATOR );
    }


    /** Builder for alternative journey step-by-step */
    public static class Builder {
        private final VibeJourney journey;
        /**
         * type and group default to UNKNOWN, so a built instance has a classification even when
         * withType or withGroup is never called.
         */
        private AlternativeJourneyGroup group = AlternativeJourneyGroup.UNKNOWN;
        private Poi viaPoi;
        private AlternativeJourneyType type = AlternativeJourneyType.UNKNOWN;


        /**
         * Builder factory for more easy instantiation
         *
         * @param journey direct journey, starting at the initial place
         */
        public Builder( final VibeJourney journey ) {
            // journey is fixed here and has no setter; it is the only value the builder cannot
            // change afterwards.
            this.journey = journey;
        }


        /**
         * Build new alternative journey object
         *
         * @return built alternative journey
         */
        public AlternativeJourney build() {
            // No validation here; whatever was set, including a null from a setter, goes straight
            // into the instance.
            return new AlternativeJourney( type, group, journey, viaPoi );
        }


        /**
         * Update the top-level alternative journey with the POI
         * where the passenger can transfer to a different type of transport.
         *
         * @param via POI to transfer to the alternative transport
         *
         * @return this builder again
         */
        public Builder travelingVia( final Poi via ) {
            this.viaPoi = via;
            return this;
        }


        /**
         * Update the top-level alternative journey with the enrichment group to classify it
         *
         * @param group of the alternative journey contribution
         *
         * @return this builder again
         */
        public Builder withGroup( final AlternativeJourneyGroup group ) {
            this.group = group;
            return this;
        }


        /**
         * Update the top-level alternative journey with the classification for the alternative journey
         *
         * @param type of the classification
         *
         * @return this builder again
         */
        public Builder withType( final AlternativeJourneyType type ) {
            this.type = type;
            return this;
        }
    }
}
