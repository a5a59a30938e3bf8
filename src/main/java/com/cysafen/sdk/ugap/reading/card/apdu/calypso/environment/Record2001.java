/*
 * Holds one record, tagged with id 0x3d through @Record, as three nullable parts: a version
 * integer at position 0, an Environment object at position 1 and a Holder object at position 2.
 * Each getter returns its field as stored and each setter overwrites it with no check, so any part
 * that was never set reads as null.
 */
package com.cysafen.sdk.ugap.reading.card.apdu.calypso.environment;

import android.os.IBinder;

import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.ObjectField;
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.PrimitiveField;
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.Record;
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.environment.env.Environment;
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.environment.holder.Holder;
import com.cysafen.sdk.ugap.reading.card.callback.IRecord;

import org.jetbrains.annotations.Nullable;

@Record(
        id = 0x3d
)
public final class Record2001 implements IRecord {
    @ObjectField(
            position = 1
    )
    @Nullable
    private Environment environment;
    /**
     * Carries position 0, the lowest of the three, even though it is declared between the two
     * object fields; the position values here do not follow source order.
     */
    @PrimitiveField(
            type = 0xd,
            length = 0x6,
            position = 0x0
    )
    @Nullable
    private Integer envVersionNumber;
    @ObjectField(
            position = 2
    )
    @Nullable
    private Holder holder;

    @Nullable
    public final Environment getEnvironment() {
        return this.environment;
    }

    @Nullable
    public final Integer getEnvVersionNumber() {
        return this.envVersionNumber;
    }

    @Nullable
    public final Holder getHolder() {
        return this.holder;
    }

    public final void setEnvironment$sdk_ugap_release(@Nullable Environment environment) {
        this.environment = environment;
    }

    public final void setEnvVersionNumber$sdk_ugap_release(@Nullable Integer envVersionNumber) {
        this.envVersionNumber = envVersionNumber;
    }

    public final void setHolder$sdk_ugap_release(@Nullable Holder holder) {
        this.holder = holder;
    }

    /**
     * Always returns null, since the record holds only parsed values and no IBinder of its own.
     */
    @Override
    @Nullable
    public IBinder asBinder() {
        return null;
    }}
