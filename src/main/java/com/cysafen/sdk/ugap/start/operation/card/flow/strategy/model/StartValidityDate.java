/*
 * Holds four optional strings for a start-of-validity choice (an action, a date and its upper and
 * lower limits) as a Serializable model that Gson fills from JSON keys of the same names. The
 * dates stay raw strings and are neither parsed nor compared here, so any format check or min/max
 * ordering must happen in the code that reads them.
 */
package com.cysafen.sdk.ugap.start.operation.card.flow.strategy.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StartValidityDate implements Serializable {
    @SerializedName("action")
    @Nullable
    private String action;
    @SerializedName("date")
    @Nullable
    private String date;
    @SerializedName("maxDate")
    @Nullable
    private String maxDate;
    @SerializedName("minDate")
    @Nullable
    private String minDate;

    @Nullable
    public final String getAction() {
        return action;
    }

    @Nullable
    public final String getDate() {
        return date;
    }

    @Nullable
    public final String getMaxDate() {
        return maxDate;
    }

    @Nullable
    public final String getMinDate() {
        return minDate;
    }

    public final void setAction(@Nullable String value) {
        action = value;
    }

    public final void setDate(@Nullable String value) {
        date = value;
    }

    public final void setMaxDate(@Nullable String value) {
        maxDate = value;
    }

    public final void setMinDate(@Nullable String value) {
        minDate = value;
    }

    @Override
    @NotNull
    public String toString() {
        // String concatenation prints an unset field as null, for example action='null'.
        return "StartValidityDate(action='" + action + "', date='" + date + "', maxDate='" + maxDate + "', minDate='" + minDate + "')";
    }

    public StartValidityDate(@Nullable String initialAction, @Nullable String initialDate, @Nullable String initialMaxDate, @Nullable String initialMinDate) {
        action = initialAction;
        date = initialDate;
        maxDate = initialMaxDate;
        minDate = initialMinDate;
    }

    /**
     * Leaves all four fields null; the getters then return null until a setter or Gson assigns a
     * value.
     */
    public StartValidityDate() {
    }
}
