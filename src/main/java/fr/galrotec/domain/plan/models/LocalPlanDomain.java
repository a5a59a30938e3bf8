/*
 * Enumerates four plans, each tied to a fixed PDF file name read through getAssetFileName;
 * getEntries lists them in declaration order.
 */
package fr.galrotec.domain.plan.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum LocalPlanDomain {
    IDFM_REGIONAL("plan_idf.pdf"),
    METRO_TRAIN("plan_metro.pdf"),
    BUS("plan_bus.pdf"),
    NOCTILIEN("plan_noctilien.pdf");
    
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String assetFileName;

    LocalPlanDomain(String assetFileName) {
        this.assetFileName = assetFileName;
    }

    @NotNull
    public final String getAssetFileName() {
        return this.assetFileName;
    }

    @NotNull
    public static EnumEntries<LocalPlanDomain> getEntries() {
        return $ENTRIES;
    }
}
