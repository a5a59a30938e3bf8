/*
 * Bit layout of one 24-bit counter entry: a 10-bit contract count followed by a 14-bit validity
 * end date that is kept as a String.
 */
package com.cysafen.sdk.ugap.reading.card.apdu.calypso.contract;

import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.ObjectHeader;
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.PrimitiveField;

import org.jetbrains.annotations.Nullable;

/**
 * Lengths 10 and 14 add up to the counter's 24 bits, with no presence bitmap before them.
 * Counter12 has the same total, split 6 and 18.
 */
@ObjectHeader(
    bitmapSize = 0
)
public final class Counter3 {
    /**
     * Ten bits give 1024 distinct values, four bits more than the Counter12 count, which leaves 14
     * bits instead of 18 for the second field.
     */
    @PrimitiveField(
        type = 13,
        position = 0,
        length = 10
    )
    private @Nullable Integer CounterContractCount;

    public final @Nullable Integer getCounterContractCount() {
        return this.CounterContractCount;
    }

    public final void setCounterContractCount$sdk_ugap_release(@Nullable Integer counterContractCount) {
        this.CounterContractCount = counterContractCount;
    }

    /**
     * Its type code differs from the count field, and the value lands in a String rather than an
     * Integer; 14 bits allow 16384 distinct values.
     */
    @PrimitiveField(
        type = 1,
        position = 1,
        length = 14
    )
    private @Nullable String CounterValidityEndDate;

    public final @Nullable String getCounterValidityEndDate() {
        return this.CounterValidityEndDate;
    }

    public final void setCounterValidityEndDate$sdk_ugap_release(@Nullable String counterValidityEndDate) {
        this.CounterValidityEndDate = counterValidityEndDate;
    }
}
