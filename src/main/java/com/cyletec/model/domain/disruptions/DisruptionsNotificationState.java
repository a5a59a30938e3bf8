/*
 * Wraps an optional GlobalDisruptionsNotificationState, the global mute setting for disruption
 * notifications, for transfer as a Parcel or as JSON. A null global is allowed throughout: equals
 * and hashCode go through Objects, and the parcel form writes an int marker so the reader knows
 * whether the global fields follow.
 */
package com.cyletec.model.domain.disruptions;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cyletec.internal.ParcelUtils;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import net.jcip.annotations.Immutable;

/**
 * Represents users disruptions notification state.
 * <p>
 * Immutable class.
 * </p>
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Deprecated(forRemoval = true)
@Immutable
public class DisruptionsNotificationState implements Parcelable {

    /**
     * Delegates to the Parcel constructor, which must consume exactly what writeToParcel produced.
     */
    public static final Creator<DisruptionsNotificationState> CREATOR = new Creator<>() {
        @Override
        public DisruptionsNotificationState createFromParcel(Parcel id) {
            return new DisruptionsNotificationState(id);
        }

        @Override
        public DisruptionsNotificationState[] newArray(int size) {
            return new DisruptionsNotificationState[size];
        }
    };

    /**
     * Global state
     */
    @SerializedName("global")
    @JsonProperty("global")
    private final GlobalDisruptionsNotificationState global;

    private DisruptionsNotificationState() {
        // Private no-argument form; global stays null, as when no global state exists.
        this.global = null;
    }

    /**
     * Reads the global state inline after a null marker, matching how writeToParcel writes it.
     */
    private DisruptionsNotificationState(Parcel parcel) {
        // A marker of 0 yields null without reading further; any other value reads the global
        // fields.
        global = parcel.readInt() != 0
                ? ParcelUtils.readCreatedParcelable(parcel, GlobalDisruptionsNotificationState.CREATOR)
                : null;
    }

    public DisruptionsNotificationState(GlobalDisruptionsNotificationState global) {
        this.global = global;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DisruptionsNotificationState that = (DisruptionsNotificationState) o;
        // Objects.equals treats two null globals as equal, and Objects.hash gives a single null
        // value a fixed hash, so equal states hash alike.
        return Objects.equals(global, that.global);
    }

    /**
     * May return null; callers must check before reading the mute fields.
     */
    public GlobalDisruptionsNotificationState getGlobal() {
        return global;
    }

    @Override
    public int hashCode() {
        return Objects.hash(global);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(@NonNull Parcel id, int flags) {
        // Writes a null marker, then the fields of global directly when present.
        id.writeInt(global != null ? 1 : 0);
        // Skipped when global is null, so the 0 marker alone stands for an absent global.
        if (global != null) {
            global.writeToParcel(id, flags);
        }
    }
}
