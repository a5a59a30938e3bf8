/*
 * Describes an itinerary to draw on a map: departure, optional step and arrival markers, an
 * optional route polyline and a whole-route flag. A Builder is started from two positions or from
 * two marker builders. build() resolves the route: a supplied polyline wins. Otherwise, if
 * crow-flies is enabled, a straight polyline runs through departure, the step if set, and arrival.
 * Otherwise there is no route. Both classes are Parcelable and read fields back in the exact order
 * they write them. The holder's parcel carries only markers, route and flag, not the raw
 * positions.
 */
package com.calvevel.map;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvevel.common.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class ItineraryHolder implements Parcelable {

    /**
     * Null when the itinerary was started from LatLng positions, since that constructor sets no
     * markers.
     */
    @Nullable
    CalvevelMarker.Builder departureMarker;

    @Nullable
    CalvevelMarker.Builder arrivalMarker;

    /**
     * Set only when Builder.step was given a marker builder.
     */
    @Nullable
    CalvevelMarker.Builder stepMarker;

    //Optional. set if you want to draw a route between departure and arrival
    @Nullable
    CalvevelPolyline route;

    boolean showWholeRoute;

    public static ItineraryHolder.Builder newBuilder(@NonNull LatLng departure,
                                                     @NonNull LatLng arrival) {
        if (departure == null) throw new IllegalArgumentException("departure must not be null");
        if (arrival == null) throw new IllegalArgumentException("arrival must not be null");
        return new Builder(departure, arrival);
    }

    /**
     * The LatLng positions are read from the marker builders once, in the Builder constructor.
     */
    public static ItineraryHolder.Builder newBuilder(@NonNull CalvevelMarker.Builder departure,
                                                     @NonNull CalvevelMarker.Builder arrival) {
        if (departure == null) throw new IllegalArgumentException("departure must not be null");
        if (arrival == null) throw new IllegalArgumentException("arrival must not be null");
        return new Builder(departure, arrival);
    }

    private ItineraryHolder(@NonNull Builder builder) {
        departureMarker = Builder.getDepartureMarker(builder);
        stepMarker = Builder.getStepMarker(builder);
        arrivalMarker = Builder.getArrivalMarker(builder);
        CalvevelPolyline route = Builder.getRoute(builder);
        // Route resolution. For example, with departure A, step S, arrival B, crow-flies enabled
        // and no polyline, the route is one section through [A, S, B]. Without a step it is [A,
        // B]. With crow-flies disabled, route stays null.
        if (null == route) {
            if (Builder.isCrowFlies(builder)) {
                List<LatLng> crowFliesPoints = new ArrayList<>();
                crowFliesPoints.add(Builder.getDepartureLatLng(builder));
                LatLng stepLatLng = Builder.getStepLatLng(builder);
                if (stepLatLng != null) crowFliesPoints.add(stepLatLng);
                crowFliesPoints.add(Builder.getArrivalLatLng(builder));
                this.route = new CalvevelPolyline.Builder().addSection(new CalvevelSection.Builder(
                    crowFliesPoints.toArray(new LatLng[crowFliesPoints.size()])).build()).build();
            }
        } else {
            this.route = route;
        }
        showWholeRoute = Builder.isShowWholeRoute(builder);
    }

    /**
     * Must read in the same order writeToParcel writes: departure, step and arrival markers, then
     * route, then the flag byte.
     */
    protected ItineraryHolder(Parcel in) {
        departureMarker = in.readParcelable(CalvevelMarker.Builder.class.getClassLoader());
        stepMarker = in.readParcelable(CalvevelMarker.Builder.class.getClassLoader());
        arrivalMarker = in.readParcelable(CalvevelMarker.Builder.class.getClassLoader());
        route = in.readParcelable(CalvevelPolyline.class.getClassLoader());
        // Any nonzero byte restores true; writeToParcel writes 1 or 0.
        showWholeRoute = in.readByte() != 0;
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<ItineraryHolder> CREATOR = new Creator<ItineraryHolder>() {
        @Override
        public ItineraryHolder createFromParcel(Parcel in) {
            return new ItineraryHolder(in);
        }

        @Override
        public ItineraryHolder[] newArray(int size) {
            return new ItineraryHolder[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 signals no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(departureMarker, flags);
        dest.writeParcelable(stepMarker, flags);
        dest.writeParcelable(arrivalMarker, flags);
        dest.writeParcelable(route, flags);
        dest.writeByte((byte) (showWholeRoute ? 1 : 0));
    }

    /**
     * Parcelable as well. It carries all nine fields, including the three positions and the
     * crow-flies flag that the built holder does not keep.
     */
    public static final class Builder implements Parcelable {

        @Nullable
        private CalvevelMarker.Builder arrivalMarker;

        @Nullable
        private CalvevelMarker.Builder departureMarker;

        @Nullable
        private CalvevelMarker.Builder stepMarker;

        @Nullable
        private CalvevelPolyline route;

        /**
         * Set by both constructors, taken either directly or from the departure marker's position.
         */
        @NonNull
        private LatLng departureLatLng;

        @NonNull
        private LatLng arrivalLatLng;

        @Nullable
        private LatLng stepLatLng;

        /**
         * Consulted only by the holder constructor, and only when no polyline was supplied.
         */
        private boolean crowFlies;

        private boolean showWholeRoute;

        private Builder(@NonNull LatLng departure, @NonNull LatLng arrival) {
            departureLatLng = departure;
            arrivalLatLng = arrival;
        }

        private Builder(@NonNull CalvevelMarker.Builder departure, @NonNull CalvevelMarker.Builder arrival) {
            this.departureMarker = departure;
            this.arrivalMarker = arrival;
            this.departureLatLng = departure.getPosition();
            this.arrivalLatLng = arrival.getPosition();
        }

        /**
         * Changes only the position. A null clears it but leaves any stepMarker in place, and the
         * crow-flies line then skips the step.
         */
        public Builder step(@Nullable LatLng stepPosition) {
            this.stepLatLng = stepPosition;
            return this;
        }

        /**
         * A non-null marker also sets the step position from its getPosition(). A null marker
         * clears stepMarker but keeps any position set earlier.
         */
        public Builder step(@Nullable CalvevelMarker.Builder stepMarker) {
            this.stepMarker = stepMarker;
            if (null != stepMarker) step(this.stepMarker.getPosition());
            return this;
        }

        /**
         * Reads in the order writeToParcel writes: three markers, three positions, route, then the
         * two flag bytes.
         */
        protected Builder(Parcel in) {
            departureMarker = in.readParcelable(CalvevelMarker.Builder.class.getClassLoader());
            stepMarker = in.readParcelable(CalvevelMarker.Builder.class.getClassLoader());
            arrivalMarker = in.readParcelable(CalvevelMarker.Builder.class.getClassLoader());
            departureLatLng = in.readParcelable(LatLng.class.getClassLoader());
            stepLatLng = in.readParcelable(LatLng.class.getClassLoader());
            arrivalLatLng = in.readParcelable(LatLng.class.getClassLoader());
            route = in.readParcelable(CalvevelPolyline.class.getClassLoader());
            crowFlies = in.readByte() != 0;
            showWholeRoute = in.readByte() != 0;
        }

        public static final Creator<Builder> CREATOR =
            new Creator<Builder>() {
                @Override
                public Builder createFromParcel(Parcel in) {
                    return new Builder(in);
                }

                @Override
                public Builder[] newArray(int size) {
                    return new Builder[size];
                }
            };

        /**
         * Gets departureLatLng.
         *
         * @return Value
         */
        static LatLng getDepartureLatLng(Builder builder) {
            return builder.departureLatLng;
        }

        /**
         * Gets arrivalLatLng.
         *
         * @return Value
         */
        static LatLng getArrivalLatLng(Builder builder) {
            return builder.arrivalLatLng;
        }

        /**
         * Gets departureMarker.
         *
         * @return Value
         */
        static CalvevelMarker.Builder getDepartureMarker(Builder builder) {
            return builder.departureMarker;
        }

        /**
         * Gets stepMarker.
         *
         * @return Value
         */
        static CalvevelMarker.Builder getStepMarker(Builder builder) {
            return builder.stepMarker;
        }

        /**
         * Gets arrivalMarker.
         *
         * @return Value
         */
        static CalvevelMarker.Builder getArrivalMarker(Builder builder) {
            return builder.arrivalMarker;
        }

        /**
         * Gets stepLatLng.
         *
         * @return Value
         */
        static LatLng getStepLatLng(Builder builder) {
            return builder.stepLatLng;
        }

        /**
         * Gets route.
         *
         * @return Value
         */
        static CalvevelPolyline getRoute(Builder builder) {
            return builder.route;
        }

        /**
         * Gets crowFlies.
         *
         * @return Value
         */
        static boolean isCrowFlies(Builder builder) {
            return builder.crowFlies;
        }

        /**
         * Gets showWholeRoute.
         *
         * @return Value
         */
        static boolean isShowWholeRoute(Builder builder) {
            return builder.showWholeRoute;
        }

        /**
         * Each call creates a new holder and reruns route resolution, so a crow-flies polyline is
         * rebuilt on each call.
         */
        public ItineraryHolder build() {
            return new ItineraryHolder(this);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public Builder displayWholeRoute(boolean displayWholeRoute) {
            this.showWholeRoute = displayWholeRoute;
            return this;
        }

        /**
         * Passing null restores the fallback, where crow-flies decides whether a straight route is
         * drawn.
         */
        public Builder polyLine(@Nullable CalvevelPolyline route) {
            this.route = route;
            return this;
        }

        public Builder relyAsCrowFliesIfNoRouteSupplied(boolean relyAsCrowFliesIfNoRouteSupplied) {
            this.crowFlies = relyAsCrowFliesIfNoRouteSupplied;
            return this;
        }

        /**
         * The order here must stay in step with the Parcel constructor above.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(departureMarker, flags);
            dest.writeParcelable(stepMarker, flags);
            dest.writeParcelable(arrivalMarker, flags);
            dest.writeParcelable(departureLatLng, flags);
            dest.writeParcelable(stepLatLng, flags);
            dest.writeParcelable(arrivalLatLng, flags);
            dest.writeParcelable(route, flags);
            dest.writeByte((byte) (crowFlies ? 1 : 0));
            dest.writeByte((byte) (showWholeRoute ? 1 : 0));
        }
    }
}
