package com.cyletec.model.domain.mobility;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;

import com.cyletec.internal.ColorDeserializer;
import com.cyletec.internal.IntegerSerializer;
import com.cyletec.internal.ParcelUtils;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Objects;

import net.jcip.annotations.Immutable;

/**
 * Traffic congestion information.
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Immutable
public final class TrafficCongestion implements Parcelable {

    public static final Creator<TrafficCongestion> CREATOR = new Creator<>() {
        @Override
        public TrafficCongestion createFromParcel(Parcel in) {
            return new TrafficCongestion(in);
        }

        @Override
        public TrafficCongestion[] newArray(int size) {
            return new TrafficCongestion[size];
        }
    };

    /**
     * Traffic severity.
     *
     * @return traffic severity (can be {@link TrafficSeverity#UNKNOWN}).
     */
    public TrafficSeverity getTrafficSeverity() {
        return trafficSeverity;
    }

    /**
     * Polyline encoded geometry.
     *
     * @return the encoded geometry (can be blank when the actual geometry is unknown).
     */
    public String getPolyline() {
        return polyline;
    }

    /**
     * Color to use to represent this traffic information.
     *
     * @return the suggested color to use to represent this traffic information.
     */
    @ColorInt
    public int getColor() {
        return color;
    }

    /**
     * Get the polyline start point.
     *
     * @return the start point.
     */
    public int getStartPoint() {
        return startPoint;
    }

    /**
     * Get the polyline end point.
     * <p>
     * If no value is explicitly set a negative value is returned.<br>
     * {@link #getStartPoint}
     *
     * @return the end point, otherwise a negative value.
     */
    public int getEndPoint() {
        return endPoint;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        // The class is final, so instanceof behaves like an exact class check and equals stays
        // symmetric.
        if (!(other instanceof TrafficCongestion)) {
            return false;
        }

        final TrafficCongestion o = (TrafficCongestion) other;
        return Objects.equals(this.trafficSeverity, o.trafficSeverity)
                && this.color == o.color
                && Objects.equals(this.polyline, o.polyline)
                && this.startPoint == o.startPoint
                && this.endPoint == o.endPoint;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal instances share a hash code.
        return Objects.hash(trafficSeverity, polyline, color, startPoint, endPoint);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Field order here is the parcel format. The Parcel constructor reads severity, color,
        // polyline, start and end in exactly this order, so change both together.
        ParcelUtils.writeEnumValue(dest, trafficSeverity);
        dest.writeInt(color);
        dest.writeString(polyline);
        dest.writeInt(startPoint);
        dest.writeInt(endPoint);
    }

    /**
     * Defaults for content absent from the JSON are unknown severity, color 0, an empty polyline,
     * start 0 and end -1, the negative value getEndPoint documents as unset.
     */
    private TrafficCongestion() {
        this(TrafficSeverity.UNKNOWN, 0, "", 0, -1);
    }

    private TrafficCongestion(
            final TrafficSeverity trafficSeverity,
            final @ColorInt int color,
            final String polyline,
            final int startPoint,
            final int endPoint) {
        this.trafficSeverity = trafficSeverity;
        this.polyline = polyline;
        this.color = color;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
    }

    private TrafficCongestion(final Parcel in) {
        this.trafficSeverity = ParcelUtils.readEnumNonNull(in, TrafficSeverity.values());
        this.color = in.readInt();
        // A null polyline read here throws NullPointerException instead of producing an instance.
        this.polyline = Objects.requireNonNull(in.readString());
        this.startPoint = in.readInt();
        this.endPoint = in.readInt();
    }

    public static class Builder {
        private final TrafficSeverity trafficSeverity;
        private final @ColorInt int color;
        private String polyline = "";
        /**
         * -1 marks both points as unset. build clamps a negative start to 0 but keeps a negative
         * end as it is.
         */
        private int startPoint = -1;
        private int endPoint = -1;

        /**
         * Builder constructor.
         *
         * @param trafficSeverity the traffic severity.
         * @param color           the traffic color.
         */
        public Builder(final TrafficSeverity trafficSeverity, final @ColorInt int color) {
            this.trafficSeverity = trafficSeverity;
            this.color = color;
        }

        /**
         * Build new instance of {@link TrafficCongestion}.
         *
         * @return the traffic congestion.
         */
        public TrafficCongestion build() {
            // For example, withPolyline(p) alone yields start 0 and end -1, and withPolyline(p, 3,
            // 10) yields start 3 and end 10.
            return new TrafficCongestion(trafficSeverity, color, polyline, Math.max(startPoint, 0), endPoint);
        }

        /**
         * Add a polyline to the traffic congestion.
         *
         * @param polyline the polyline.
         * @return the builder.
         */
        public Builder withPolyline(final String polyline) {
            // Leaves start and end untouched, so points set earlier by the three-argument overload
            // are kept.
            this.polyline = polyline;
            return this;
        }

        /**
         * Add a polyline to the traffic congestion.
         *
         * @param polyline   the polyline.
         * @param startPoint the polyline's start point.
         * @param endPoint   the polyline's end point.
         * @return the builder.
         */
        public Builder withPolyline(final String polyline, final @IntRange(from = 0) int startPoint,
                                    final @IntRange(from = 0) int endPoint) {
            this.polyline = polyline;
            this.startPoint = startPoint;
            this.endPoint = endPoint;
            return this;
        }
    }

    @JsonProperty("trafficSeverity")
    private final TrafficSeverity trafficSeverity;
    @JsonProperty("polyline")
    private final String polyline;
    @JsonProperty("color")
    @JsonDeserialize(using = ColorDeserializer.class)
    @JsonSerialize(using = IntegerSerializer.class)
    private final @ColorInt int color;
    @JsonProperty("startPoint")
    private final int startPoint;
    @JsonProperty("endPoint")
    private final int endPoint;
}
