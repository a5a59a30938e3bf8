/*
 * Record with id -11, laid out as a 4-bit value at position 0 followed by four
 * BestContractStructure objects at positions 1 to 4, each read into its own nullable field. It
 * implements IRecord, and its asBinder yields null. Each field is exposed through a getter and a
 * setter whose name carries a suffix.
 */
package com.cysafen.sdk.ugap.reading.card.apdu.calypso.contract;

import android.os.IBinder;

import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.ObjectField;
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.PrimitiveField;
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.Record;
import com.cysafen.sdk.ugap.reading.card.callback.IRecord;

import org.jetbrains.annotations.Nullable;

@Record(
    id = -11
)
public final class Record2050 implements IRecord {
    /**
     * Four bits give 16 distinct values, and this is the only primitive field, placed first.
     */
    @PrimitiveField(
        type = 13,
        position = 0,
        length = 4
    )
    private @Nullable Integer BestContract;
    /**
     * The four structure fields take consecutive positions after the 4-bit value, and the getter
     * for any slot returns null until its setter is called.
     */
    @ObjectField(
        position = 1
    )
    private @Nullable BestContractStructure bestContract1;
    @ObjectField(
        position = 2
    )
    private @Nullable BestContractStructure bestContract2;
    @ObjectField(
        position = 3
    )
    private @Nullable BestContractStructure bestContract3;
    @ObjectField(
        position = 4
    )
    private @Nullable BestContractStructure bestContract4;

    public final @Nullable Integer getBestContract() {
        return this.BestContract;
    }

    public final void setBestContract$sdk_ugap_release(@Nullable Integer bestContract) {
        this.BestContract = bestContract;
    }

    public final @Nullable BestContractStructure getBestContract1() {
        return this.bestContract1;
    }

    public final void setBestContract1$sdk_ugap_release(@Nullable BestContractStructure bestContract1) {
        this.bestContract1 = bestContract1;
    }

    public final @Nullable BestContractStructure getBestContract2() {
        return this.bestContract2;
    }

    public final void setBestContract2$sdk_ugap_release(@Nullable BestContractStructure bestContract2) {
        this.bestContract2 = bestContract2;
    }

    public final @Nullable BestContractStructure getBestContract3() {
        return this.bestContract3;
    }

    public final void setBestContract3$sdk_ugap_release(@Nullable BestContractStructure bestContract3) {
        this.bestContract3 = bestContract3;
    }

    public final @Nullable BestContractStructure getBestContract4() {
        return this.bestContract4;
    }

    public final void setBestContract4$sdk_ugap_release(@Nullable BestContractStructure bestContract4) {
        this.bestContract4 = bestContract4;
    }

    /**
     * Always returns null, so this record offers no binder to callers of asBinder.
     */
    @Nullable
    public IBinder asBinder() {
        IBinder binder = null;
        return binder;
    }
}
