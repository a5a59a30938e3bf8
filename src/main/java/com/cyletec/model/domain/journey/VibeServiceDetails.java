/*
 * Adapts trip service data (line, direction, operator, stop range, icons and sort order) to the
 * shared ServiceDetails superclass, which holds all the state. The public constructor replaces a
 * null mode or icon and passes the arguments on in the superclass's order. Parcelling is delegated
 * to the superclass in both directions, since this class adds no fields of its own.
 */
package com.cyletec.model.domain.journey;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyletec.model.domain.routing.ServiceDetails;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import net.jcip.annotations.Immutable;

@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Deprecated(forRemoval = true)
public class VibeServiceDetails extends ServiceDetails {

    /** Constructor for Parcel */
    private VibeServiceDetails(@NonNull Parcel in) {
        // Reads exactly what super.writeToParcel wrote, because this class adds nothing to the
        // parcel.
        super(in);
    }


    /**
     * Arguments reach the superclass in a different order than they are declared here (id, type
     * and operatorId come first), so a new parameter has to be placed correctly in both lists.
     */
    public VibeServiceDetails(@Nullable TransitMode modeOfTransport,
                              @Nullable String lineNumber,
                              @Nullable String lineName,
                              @Nullable String directionText,
                              @Nullable String destinationText,
                              @Nullable String operatorName,
                              @Nullable String operatorId,
                              @Nullable Integer fromStopIndex,
                              @Nullable Integer toStopIndex,
                              @Nullable String icon,
                              @Nullable String appStoreUrl,
                              @Nullable String icon1,
                              @Nullable String icon2,
                              @Nullable Integer border,
                              @Nullable Integer sortIndex,
                              @Nullable String id,
                              @Nullable String type) {
        // A null mode becomes TransitMode.UNKNOWN and a null icon becomes Uri.EMPTY, so the
        // superclass never receives null for either.
        super(id, type, operatorId,
                modeOfTransport != null ? modeOfTransport : TransitMode.UNKNOWN,
                lineNumber, lineName, directionText, destinationText, operatorName,
                fromStopIndex, toStopIndex, icon != null ? Uri.parse(icon) : Uri.EMPTY,
                appStoreUrl, icon1, icon2, border, sortIndex);
    }


    @Nullable
    public String getIcon() {
        // Turns the superclass's icon Uri back into text; an icon passed in as "icons/bus.png" is
        // parsed in the constructor and comes back here as "icons/bus.png".
        return getIconUri().toString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Writes only the superclass fields, which keeps the format in step with the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
    }

    public static final Parcelable.Creator<VibeServiceDetails> CREATOR = new Parcelable.Creator<VibeServiceDetails>() {
        @Override
        public VibeServiceDetails createFromParcel(Parcel in) {
            return new VibeServiceDetails(in);
        }

        @Override
        public VibeServiceDetails[] newArray(int size) {
            return new VibeServiceDetails[size];
        }
    };
}
