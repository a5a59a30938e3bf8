/*
 * A TranslatorModel with no extra fields, so it reads and writes the inherited "id" and "value"
 * keys; only the class name in toString differs.
 */
package com.cysafen.sdk.ugap.get.aom.data.model.environment;

import com.cysafen.sdk.ugap.get.aom.data.model.TranslatorModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EnvApplicationIssuerID extends TranslatorModel {
    @NotNull
    public String toString() {
        return "EnvApplicationIssuerID(id='" + this.getId() + "', value='" + this.getValue() + "')";
    }

    public EnvApplicationIssuerID(@Nullable String id, @Nullable String value) {
        super(id, value);
    }

    public EnvApplicationIssuerID() {
        // Both fields start as empty strings rather than null, so JSON without these keys leaves
        // "" in place.
        this("", "");
    }
}
