/*
 * Holds a surname at position 0 and a forename at position 1, both nullable Integers with type 0xd
 * and length 0x55, under an object header with bitmapSize 2; Holder reaches it through its
 * position 0 field.
 */
package com.cysafen.sdk.ugap.reading.card.apdu.calypso.environment.holder;

import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.ObjectHeader;
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.PrimitiveField;

import org.jetbrains.annotations.Nullable;

@ObjectHeader(
        bitmapSize = 0x2
)
public final class HolderName {
    @PrimitiveField(
            type = 0xd,
            length = 0x55,
            position = 0x0
    )
    @Nullable
    private Integer holderSurname;
    @PrimitiveField(
            type = 0xd,
            length = 0x55,
            position = 0x1
    )
    @Nullable
    private Integer holderForename;

    /**
     * The getter for position 1 comes before the one for position 0, so method order does not
     * reflect the layout.
     */
    @Nullable
    public final Integer getHolderForename() {
        return this.holderForename;
    }

    @Nullable
    public final Integer getHolderSurname() {
        return this.holderSurname;
    }

    public final void setHolderForename$sdk_ugap_release(@Nullable Integer holderForename) {
        this.holderForename = holderForename;
    }

    public final void setHolderSurname$sdk_ugap_release(@Nullable Integer holderSurname) {
        this.holderSurname = holderSurname;
    }}
