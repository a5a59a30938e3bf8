/*
 * Pairs a nullable id string with a nullable value string, which Gson maps to "id" and "value" and
 * Java serialization can store. The subclasses below add no fields; each changes only its toString
 * label and gives its no-arg form empty strings.
 */
package com.cysafen.sdk.ugap.get.aom.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TranslatorModel implements Serializable {
    @SerializedName("id")
    @Nullable
    private String id;
    @SerializedName("value")
    @Nullable
    private String value;

    public TranslatorModel() {
    }

    @Nullable
    public final String getId() {
        return this.id;
    }

    @Nullable
    public final String getValue() {
        return this.value;
    }

    public final void setId(@Nullable String id) {
        this.id = id;
    }

    public final void setValue(@Nullable String value) {
        this.value = value;
    }

    @Override
    @NotNull
    public String toString() {
        return "Translator(id='" + this.id + "', value='" + this.value + "')";
    }

    /**
     * Either argument may be null, and both are stored as given with no check.
     */
    public TranslatorModel(@Nullable String id, @Nullable String value) {
        this();
        this.id = id;
        this.value = value;
    }
}
