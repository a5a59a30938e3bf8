/*
 * A TranslatorModel subclass with no added state, so it uses the inherited "id" and "value" keys;
 * its toString prints the name as HolderDataCommercialID.
 */
package com.cysafen.sdk.ugap.get.aom.data.model.environment.holderData;

import com.cysafen.sdk.ugap.get.aom.data.model.TranslatorModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HolderDataCommercialId extends TranslatorModel {
    @NotNull
    public String toString() {
        return "HolderDataCommercialID(id='" + this.getId() + "', value='" + this.getValue() + "')";
    }

    public HolderDataCommercialId(@Nullable String id, @Nullable String value) {
        super(id, value);
    }

    public HolderDataCommercialId() {
        // Sets id and value to "", which survive unchanged when Gson finds no matching key.
        this("", "");
    }
}
