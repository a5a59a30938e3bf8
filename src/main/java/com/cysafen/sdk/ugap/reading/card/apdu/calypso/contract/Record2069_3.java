/*
 * Record with id -51 holding nine Counter3 entries at positions 0 to 8. Each entry is 24 bits with
 * no bitmap, so the nine span 216 bits, or 27 bytes. It shares its id and slot count with
 * Record2069_12 and differs only in how each entry is split. Here it is a 10-bit count and a
 * 14-bit validity end date, against a 6-bit count and an 18-bit first stamp there. Every slot
 * starts null and has a getter and a suffixed setter.
 */
package com.cysafen.sdk.ugap.reading.card.apdu.calypso.contract;

import android.os.IBinder;

import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.ObjectField;
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.Record;
import com.cysafen.sdk.ugap.reading.card.callback.IRecord;

import org.jetbrains.annotations.Nullable;

@Record(
    id = -51
)
public final class Record2069_3 implements IRecord {
    /**
     * First of nine consecutive slots; each Counter3 yields its own count and end-date String, so
     * these values can differ from slot to slot.
     */
    @ObjectField(
        position = 0
    )
    private @Nullable Counter3 counter_0;
    @ObjectField(
        position = 1
    )
    private @Nullable Counter3 counter_1;
    @ObjectField(
        position = 2
    )
    private @Nullable Counter3 counter_2;
    @ObjectField(
        position = 3
    )
    private @Nullable Counter3 counter_3;
    @ObjectField(
        position = 4
    )
    private @Nullable Counter3 counter_4;
    @ObjectField(
        position = 5
    )
    private @Nullable Counter3 counter_5;
    @ObjectField(
        position = 6
    )
    private @Nullable Counter3 counter_6;
    @ObjectField(
        position = 7
    )
    private @Nullable Counter3 counter_7;
    /**
     * Last slot, which closes the 216 bits of counter data.
     */
    @ObjectField(
        position = 8
    )
    private @Nullable Counter3 counter_8;

    public final @Nullable Counter3 getCounter_0() {
        return this.counter_0;
    }

    public final void setCounter_0$sdk_ugap_release(@Nullable Counter3 counter_0) {
        this.counter_0 = counter_0;
    }

    public final @Nullable Counter3 getCounter_1() {
        return this.counter_1;
    }

    public final void setCounter_1$sdk_ugap_release(@Nullable Counter3 counter_1) {
        this.counter_1 = counter_1;
    }

    public final @Nullable Counter3 getCounter_2() {
        return this.counter_2;
    }

    public final void setCounter_2$sdk_ugap_release(@Nullable Counter3 counter_2) {
        this.counter_2 = counter_2;
    }

    public final @Nullable Counter3 getCounter_3() {
        return this.counter_3;
    }

    public final void setCounter_3$sdk_ugap_release(@Nullable Counter3 counter_3) {
        this.counter_3 = counter_3;
    }

    public final @Nullable Counter3 getCounter_4() {
        return this.counter_4;
    }

    public final void setCounter_4$sdk_ugap_release(@Nullable Counter3 counter_4) {
        this.counter_4 = counter_4;
    }

    public final @Nullable Counter3 getCounter_5() {
        return this.counter_5;
    }

    public final void setCounter_5$sdk_ugap_release(@Nullable Counter3 counter_5) {
        this.counter_5 = counter_5;
    }

    public final @Nullable Counter3 getCounter_6() {
        return this.counter_6;
    }

    public final void setCounter_6$sdk_ugap_release(@Nullable Counter3 counter_6) {
        this.counter_6 = counter_6;
    }

    public final @Nullable Counter3 getCounter_7() {
        return this.counter_7;
    }

    public final void setCounter_7$sdk_ugap_release(@Nullable Counter3 counter_7) {
        this.counter_7 = counter_7;
    }

    /**
     * Returns null until setCounter_8$sdk_ugap_release stores an entry, as with every other slot
     * in this record.
     */
    public final @Nullable Counter3 getCounter_8() {
        return this.counter_8;
    }

    public final void setCounter_8$sdk_ugap_release(@Nullable Counter3 counter_8) {
        this.counter_8 = counter_8;
    }

    /**
     * Always returns null, so this record gives callers of asBinder no binder.
     */
    @Nullable
    public IBinder asBinder() {
        IBinder binder = null;
        return binder;
    }
}
