/*
 * Bit layout of one 24-bit counter entry: a 6-bit contract count followed by an 18-bit first-stamp
 * value, each read into a nullable Integer through its field annotation.
 */
package com.cysafen.sdk.ugap.reading.card.apdu.calypso.contract;

import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.ObjectHeader;
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.PrimitiveField;

import org.jetbrains.annotations.Nullable;

/**
 * The two field lengths, 6 and 18, add up to the counter's 24 bits. Both fields are always there,
 * so no presence bitmap comes before them (bitmapSize 0).
 */
@ObjectHeader(
    bitmapSize = 0
)
public final class Counter12 {
    /**
     * Six bits give only 64 distinct values, so this count has a much smaller range than the
     * 10-bit count in Counter3.
     */
    @PrimitiveField(
        type = 13,
        position = 0,
        length = 6
    )
    private @Nullable Integer CounterContractCount;

    public final @Nullable Integer getCounterContractCount() {
        return this.CounterContractCount;
    }

    public final void setCounterContractCount$sdk_ugap_release(@Nullable Integer counterContractCount) {
        this.CounterContractCount = counterContractCount;
    }

    /**
     * Eighteen bits give 262144 distinct values, and this field starts right after the six-bit
     * count at position 1.
     */
    @PrimitiveField(
        type = 13,
        position = 1,
        length = 18
    )
    private @Nullable Integer CounterRelativeFirstStamp15Mn;

    public final @Nullable Integer getCounterRelativeFirstStamp15Mn() {
        return this.CounterRelativeFirstStamp15Mn;
    }

    /**
     * The setters carry the $sdk_ugap_release suffix, so callers must use that full name to fill a
     * field.
     */
    public final void setCounterRelativeFirstStamp15Mn$sdk_ugap_release(@Nullable Integer counterRelativeFirstStamp15Mn) {
        this.CounterRelativeFirstStamp15Mn = counterRelativeFirstStamp15Mn;
    }
}
