/*
 * Holds three nullable strings, a label name plus a short and a long form. Gson maps them to
 * "labelName", "shortLabelName" and "longLabelName". Article keeps these objects as the values of
 * its string-keyed labels map.
 */
package com.cysafen.sdk.ugap.get.aom.data.model.contracts.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Labels implements Serializable {
    @SerializedName("labelName")
    @Nullable
    private String labelName;
    @SerializedName("shortLabelName")
    @Nullable
    private String shortLabelName;
    @SerializedName("longLabelName")
    @Nullable
    private String longLabelName;

    /**
     * All three names stay null until set, and this is also the form Gson fills from JSON.
     */
    public Labels() {
    }

    @Nullable
    public final String getLabelName() {
        return this.labelName;
    }

    @Nullable
    public final String getLongLabelName() {
        return this.longLabelName;
    }

    @Nullable
    public final String getShortLabelName() {
        return this.shortLabelName;
    }

    public final void setLabelName(@Nullable String labelName) {
        this.labelName = labelName;
    }

    public final void setLongLabelName(@Nullable String longLabelName) {
        this.longLabelName = longLabelName;
    }

    public final void setShortLabelName(@Nullable String shortLabelName) {
        this.shortLabelName = shortLabelName;
    }

    @NotNull
    public String toString() {
        // An unset name prints as null inside the quotes, for example labelName='null'.
        return "Labels(labelName='" + this.labelName + "', shortLabelName='" + this.shortLabelName + "', longLabelName='" + this.longLabelName + "')";
    }

    /**
     * Takes the arguments in the order name, short form, long form. All three are strings, so the
     * compiler does not catch swapped arguments.
     */
    public Labels(@Nullable String labelName, @Nullable String shortLabelName, @Nullable String longLabelName) {
        this();
        this.labelName = labelName;
        this.shortLabelName = shortLabelName;
        this.longLabelName = longLabelName;
    }
}
