/*
 * A TranslatorModel with no extra fields, so it reads and writes the same "id" and "value" keys
 * and prints itself as ContractStatus.
 */
package com.cysafen.sdk.ugap.get.aom.data.model.contracts;

import com.cysafen.sdk.ugap.get.aom.data.model.TranslatorModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ContractStatus extends TranslatorModel {
    @NotNull
    public String toString() {
        return "ContractStatus(id='" + this.getId() + "', value='" + this.getValue() + "')";
    }

    public ContractStatus(@Nullable String id, @Nullable String value) {
        super(id, value);
    }

    public ContractStatus() {
        // Both fields start as empty strings, not null, so a missing JSON key is read back as "".
        this("", "");
    }
}
