/*
 * Plain mutable holder that gathers every counter field found in the two bit layouts: the contract
 * count and first-stamp value of Counter12, and the contract count and validity end date of
 * Counter3. It adds a structure number that neither layout carries. It has no layout annotations,
 * and every field stays null until its setter runs.
 */
package com.cysafen.sdk.ugap.reading.card.apdu.calypso.contract;

import org.jetbrains.annotations.Nullable;

public final class Counter {
    /**
     * No Counter12 or Counter3 field maps to this one, so only an explicit setter call fills it.
     */
    private @Nullable Integer counterStructureNumber;

    public final @Nullable Integer getCounterStructureNumber() {
        return counterStructureNumber;
    }

    public final void setCounterStructureNumber(@Nullable Integer counterStructureNumber) {
        this.counterStructureNumber = counterStructureNumber;
    }

    private @Nullable Integer CounterContractCount;

    public final @Nullable Integer getCounterContractCount() {
        return CounterContractCount;
    }

    public final void setCounterContractCount(@Nullable Integer counterContractCount) {
        CounterContractCount = counterContractCount;
    }

    private @Nullable String CounterValidityEndDate;

    public final @Nullable String getCounterValidityEndDate() {
        return CounterValidityEndDate;
    }

    public final void setCounterValidityEndDate(@Nullable String counterValidityEndDate) {
        CounterValidityEndDate = counterValidityEndDate;
    }

    private @Nullable Integer CounterRelativeFirstStamp15Mn;

    public final @Nullable Integer getCounterRelativeFirstStamp15Mn() {
        return CounterRelativeFirstStamp15Mn;
    }

    public final void setCounterRelativeFirstStamp15Mn(@Nullable Integer counterRelativeFirstStamp15Mn) {
        CounterRelativeFirstStamp15Mn = counterRelativeFirstStamp15Mn;
    }
}
