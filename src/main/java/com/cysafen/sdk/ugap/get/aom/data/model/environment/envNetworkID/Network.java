/*
 * Reuses TranslatorModel's id and value pair without adding fields, and only the Network label in
 * toString sets it apart.
 */
package com.cysafen.sdk.ugap.get.aom.data.model.environment.envNetworkID;

import com.cysafen.sdk.ugap.get.aom.data.model.TranslatorModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Network extends TranslatorModel {
    @NotNull
    public String toString() {
        return "Network(id='" + this.getId() + "', value='" + this.getValue() + "')";
    }

    public Network(@Nullable String id, @Nullable String value) {
        super(id, value);
    }

    public Network() {
        // Starts both fields as "" so that values Gson does not find stay non-null.
        this("", "");
    }
}
