/*
 * Pairs two nullable Integer values, a birth date at position 0 and a birth place at position 1,
 * under an object header whose bitmapSize 2 covers both positions; Holder reaches it through its
 * position 1 field.
 */
package com.cysafen.sdk.ugap.reading.card.apdu.calypso.environment.holder;

import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.ObjectHeader;
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.PrimitiveField;

import org.jetbrains.annotations.Nullable;

@ObjectHeader(
        bitmapSize = 0x2
)
public final class HolderBirth {
    /**
     * Length 0x20, the same length that holderIdNumber and holderCompany use in Holder.
     */
    @PrimitiveField(
            type = 0xd,
            length = 0x20,
            position = 0x0
    )
    @Nullable
    private Integer holderBirthDate;
    @PrimitiveField(
            type = 0xd,
            length = 0x73,
            position = 0x1
    )
    @Nullable
    private Integer holderBirthPlace;

    @Nullable
    public final Integer getHolderBirthDate() {
        return this.holderBirthDate;
    }

    @Nullable
    public final Integer getHolderBirthPlace() {
        return this.holderBirthPlace;
    }

    public final void setHolderBirthDate$sdk_ugap_release(@Nullable Integer holderBirthDate) {
        this.holderBirthDate = holderBirthDate;
    }

    public final void setHolderBirthPlace$sdk_ugap_release(@Nullable Integer holderBirthPlace) {
        this.holderBirthPlace = holderBirthPlace;
    }
}
