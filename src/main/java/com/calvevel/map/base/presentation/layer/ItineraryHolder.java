/*
 * Bundles everything needed to draw an itinerary: departure, optional step and arrival marker
 * builders, an optional polyline and a flag for showing the whole route. A nested Builder gathers
 * these along with the positions and the straight-line option. The holder resolves its polyline
 * once, at construction. A supplied polyline is used as is. If none was supplied and the
 * straight-line option is on, a one-section polyline through departure, the optional step and
 * arrival is built. Otherwise the polyline stays null. Both the holder and its Builder are
 * Parcelable, each with a write order matched by its Parcel constructor.
 */
package com.calvevel.map.base.presentation.layer;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.calvevel.common.model.LatLng;
import com.calvevel.map.base.domain.model.map.CalvevelMarker;
import com.calvevel.map.base.domain.model.map.CalvevelPolyline;
import com.calvevel.map.base.domain.model.map.CalvevelSection;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple wrapper that holds all the element to draw an itinerary
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class ItineraryHolder implements Parcelable {

    /**
     * Package-private so other classes in this package can read the markers directly; departure
     * and arrival stay null when the Builder was made from positions only.
     */
    @Nullable
    CalvevelMarker.Builder departureMarker;
    @Nullable
    CalvevelMarker.Builder stepMarker;
    @Nullable
    CalvevelMarker.Builder arrivalMarker;
    boolean displayWholeRoute;
    /**
     * Null when no polyline was supplied and the straight-line option was off.
     */
    @Nullable
    CalvevelPolyline polyline;

    public static Builder newBuilder(@NonNull CalvevelMarker.Builder departureMarkerBuilder,
            @NonNull CalvevelMarker.Builder arrivalMarkerBuilder) {
        if (departureMarkerBuilder == null) {
            throw new IllegalArgumentException("departure must not be null");
        }
        if (arrivalMarkerBuilder == null) {
            throw new IllegalArgumentException("arrival must not be null");
        }
        return new Builder(departureMarkerBuilder, arrivalMarkerBuilder);
    }

    /**
     * Marker builders stay null with this variant; only positions are known.
     */
    public static Builder newBuilder(@NonNull LatLng departurePosition,
            @NonNull LatLng arrivalPosition) {
        if (departurePosition == null) {
            throw new IllegalArgumentException("departure must not be null");
        }
        if (arrivalPosition == null) {
            throw new IllegalArgumentException("arrival must not be null");
        }
        return new Builder(departurePosition, arrivalPosition);
    }

    private ItineraryHolder(@NonNull Builder builder) {
        this.departureMarker = Builder.getDepartureMarker(builder);
        this.stepMarker = Builder.getStepMarker(builder);
        this.arrivalMarker = Builder.getArrivalMarker(builder);

        // A supplied polyline wins even when the straight-line option is also on.
        if (Builder.getPolyline(builder) != null) {
            this.polyline = Builder.getPolyline(builder);
        } else if (Builder.isRelyAsCrowFlies(builder)) {
            // Holds two or three points; for departure A, step S and arrival B the single section
            // runs A, S, B, and without a step it runs A, B.
            final List<LatLng> routePoints = new ArrayList<>();
            routePoints.add(Builder.getDeparturePosition(builder));
            if (Builder.getStepPosition(builder) != null) {
                routePoints.add(Builder.getStepPosition(builder));
            }
            routePoints.add(Builder.getArrivalPosition(builder));
            this.polyline = new CalvevelPolyline.Builder().addSection(new CalvevelSection.Builder(
                            routePoints.toArray(new LatLng[routePoints.size()]))
                            .build())
                    .build();
        }
        this.displayWholeRoute = Builder.isDisplayWholeRoute(builder);
    }

    /**
     * Mutable configuration for an ItineraryHolder; every setter returns this, and build may be
     * called repeatedly, each time producing a new holder.
     */
    public static final class Builder implements Parcelable {

        @Nullable private CalvevelMarker.Builder departureMarker;
        @Nullable private CalvevelMarker.Builder stepMarker;
        @Nullable private CalvevelMarker.Builder arrivalMarker;

        /**
         * Always set by both constructors; the marker constructor takes it from the departure
         * marker's position.
         */
        @NonNull private LatLng departurePosition;
        @Nullable private LatLng stepPosition;
        @NonNull private LatLng arrivalPosition;

        private boolean displayWholeRoute;
        @Nullable private CalvevelPolyline polyline;
        /**
         * Defaults to false, so without polyLine or this option the holder has no polyline.
         */
        private boolean relyAsCrowFlies;

        private Builder(@NonNull CalvevelMarker.Builder departureMarkerBuilder,
                @NonNull CalvevelMarker.Builder arrivalMarkerBuilder) {
            this.departureMarker = departureMarkerBuilder;
            this.arrivalMarker = arrivalMarkerBuilder;
            this.departurePosition = departureMarker.getPosition();
            this.arrivalPosition = arrivalMarker.getPosition();
        }

        private Builder(@NonNull LatLng departurePosition, @NonNull LatLng arrivalPosition) {
            this.departurePosition = departurePosition;
            this.arrivalPosition = arrivalPosition;
        }

        /**
         * @param stepMarker A marker to show at the step point
         * @return the current Builder instance, for chaining purpose
         */
        public Builder step(@Nullable CalvevelMarker.Builder stepMarker) {
            // Also sets the step position from the marker; passing null clears the marker but
            // leaves any step position set earlier unchanged.
            this.stepMarker = stepMarker;
            if (stepMarker != null) {
                step(stepMarker.getPosition());
            }
            return this;
        }

        /**
         * @return the current Builder instance, for chaining purpose
         */
        public Builder displayWholeRoute(boolean displayWholeRoute) {
            this.displayWholeRoute = displayWholeRoute;
            return this;
        }

        /**
         * Supply a polyline to object to draw between departure and arrival
         *
         * @return the current Builder instance, for chaining purpose
         */
        public Builder polyLine(@Nullable CalvevelPolyline polyline) {
            this.polyline = polyline;
            return this;
        }

        /**
         * @return the current Builder instance, for chaining purpose
         */
        public Builder relyAsCrowFliesIfNoRouteSupplied(boolean relyAsCrowFlies) {
            this.relyAsCrowFlies = relyAsCrowFlies;
            return this;
        }

        /**
         * @return The built object
         */
        public ItineraryHolder build() {
            return new ItineraryHolder(this);
        }

        /**
         * @param stepPosition The step position
         * @return the current Builder instance, for chaining purpose
         */
        public Builder step(@Nullable LatLng stepPosition) {
            // Sets only the position, leaving the step marker unchanged, so a straight line can
            // pass through a step that has no marker.
            this.stepPosition = stepPosition;
            return this;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            dest.writeParcelable(this.departureMarker, flags);
            dest.writeParcelable(this.stepMarker, flags);
            dest.writeParcelable(this.arrivalMarker, flags);
            dest.writeParcelable(this.departurePosition, flags);
            dest.writeParcelable(this.stepPosition, flags);
            dest.writeParcelable(this.arrivalPosition, flags);
            dest.writeParcelable(this.polyline, flags);
            // Booleans are written as one byte, 1 or 0, and read back as true for any non-zero
            // value.
            dest.writeByte(this.relyAsCrowFlies ? (byte) 1 : (byte) 0);
            dest.writeByte(this.displayWholeRoute ? (byte) 1 : (byte) 0);
        }

        /**
         * Restores every field in the same order it was written, including the straight-line
         * option.
         */
        protected Builder(final Parcel in) {
            this.departureMarker = in.readParcelable(CalvevelMarker.Builder.class.getClassLoader());
            this.stepMarker = in.readParcelable(CalvevelMarker.Builder.class.getClassLoader());
            this.arrivalMarker = in.readParcelable(CalvevelMarker.Builder.class.getClassLoader());
            this.departurePosition = in.readParcelable(LatLng.class.getClassLoader());
            this.stepPosition = in.readParcelable(LatLng.class.getClassLoader());
            this.arrivalPosition = in.readParcelable(LatLng.class.getClassLoader());
            this.polyline = in.readParcelable(CalvevelPolyline.class.getClassLoader());
            this.relyAsCrowFlies = in.readByte() != 0;
            this.displayWholeRoute = in.readByte() != 0;
        }

        /**
         * Required by Parcelable so the framework can rebuild a Builder from a Parcel.
         */
        public static final Creator<Builder> CREATOR = new Creator<Builder>() {
            @Override
            public Builder createFromParcel(final Parcel source) {
                return new Builder(source);
            }

            @Override
            public Builder[] newArray(final int size) {
                return new Builder[size];
            }
        };

        /**
         * The static accessors let the outer class read the private Builder fields while
         * constructing.
         */
        static CalvevelMarker.Builder getArrivalMarker(final Builder builder) {
            return builder.arrivalMarker;
        }

        static LatLng getArrivalPosition(final Builder builder) {
            return builder.arrivalPosition;
        }

        static CalvevelMarker.Builder getDepartureMarker(final Builder builder) {
            return builder.departureMarker;
        }

        static LatLng getDeparturePosition(final Builder builder) {
            return builder.departurePosition;
        }

        static boolean isDisplayWholeRoute(final Builder builder) {
            return builder.displayWholeRoute;
        }

        static boolean isRelyAsCrowFlies(final Builder builder) {
            return builder.relyAsCrowFlies;
        }

        static CalvevelPolyline getPolyline(final Builder builder) {
            return builder.polyline;
        }

        static CalvevelMarker.Builder getStepMarker(final Builder builder) {
            return builder.stepMarker;
        }

        static LatLng getStepPosition(final Builder builder) {
            return builder.stepPosition;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeParcelable(this.departureMarker, flags);
        dest.writeParcelable(this.stepMarker, flags);
        dest.writeParcelable(this.arrivalMarker, flags);
        dest.writeParcelable(this.polyline, flags);
        dest.writeByte(this.displayWholeRoute ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads back in the same order writeToParcel used; the polyline is restored as stored, not
     * recomputed.
     */
    protected ItineraryHolder(final Parcel in) {
        this.departureMarker = in.readParcelable(CalvevelMarker.Builder.class.getClassLoader());
        this.stepMarker = in.readParcelable(CalvevelMarker.Builder.class.getClassLoader());
        this.arrivalMarker = in.readParcelable(CalvevelMarker.Builder.class.getClassLoader());
        this.polyline = in.readParcelable(CalvevelPolyline.class.getClassLoader());
        this.displayWholeRoute = in.readByte() != 0;
    }

    /**
     * Required by Parcelable so the framework can rebuild a holder from a Parcel.
     */
    public static final Creator<ItineraryHolder> CREATOR = new Creator<ItineraryHolder>() {
        @Override
        public ItineraryHolder createFromParcel(final Parcel source) {
            return new ItineraryHolder(source);
        }

        @Override
        public ItineraryHolder[] newArray(final int size) {
            return new ItineraryHolder[size];
        }
    };
}
