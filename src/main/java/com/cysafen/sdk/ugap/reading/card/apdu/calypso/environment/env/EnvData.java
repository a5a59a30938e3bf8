/*
 * Holds one nullable integer, envCardStatus, under an object header with bitmapSize 2, mapped at
 * position 0 with type 0xd and length 1; the getter returns it as stored and the setter overwrites
 * it without checks.
 */
package com.cysafen.sdk.ugap.reading.card.apdu.calypso.environment.env;

import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.ObjectHeader;
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.PrimitiveField;

import org.jetbrains.annotations.Nullable;

@ObjectHeader(
        bitmapSize = 0x2
)
public final class EnvData {
    @PrimitiveField(
            type = 0xd,
            length = 0x1,
            position = 0x0
    )
    @Nullable
    private Integer envCardStatus;

    @Nullable
    public final Integer getEnvCardStatus() {
        return this.envCardStatus;
    }

    public final void setEnvCardStatus$sdk_ugap_release(@Nullable Integer envCardStatus) {
        this.envCardStatus = envCardStatus;
    }
}
