/*
 * Collects a holder's data under an object header with bitmapSize 8, one slot for each of
 * positions 0 to 7 used below. Four slots are nested objects (HolderName at 0, HolderBirth at 1,
 * HolderProfils at 6, HolderData at 7), and the other four are 0xd-typed primitives held as
 * Integer. Record2001 reaches this class through its position 2 object field. The accessors only
 * read or overwrite fields, so any slot not set stays null.
 */
package com.cysafen.sdk.ugap.reading.card.apdu.calypso.environment.holder;

import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.ObjectField;
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.ObjectHeader;
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.PrimitiveField;

import org.jetbrains.annotations.Nullable;

@ObjectHeader(
        bitmapSize = 0x8
)
public final class Holder {
    /**
     * Position 0 is an object, so this layout opens with the nested HolderName group.
     */
    @ObjectField(
            position = 0x0
    )
    @Nullable
    private HolderName holderName;
    @ObjectField(
            position = 0x1
    )
    @Nullable
    private HolderBirth holderBirth;
    /**
     * Length 0x55 matches HolderName's surname and forename fields, but this value sits directly
     * on Holder at position 2 and not inside the HolderName object.
     */
    @PrimitiveField(
            type = 0xd,
            length = 0x55,
            position = 0x2
    )
    @Nullable
    private Integer holderBirthName;
    @PrimitiveField(
            type = 0xd,
            length = 0x20,
            position = 0x3
    )
    @Nullable
    private Integer holderIdNumber;
    @PrimitiveField(
            type = 0xd,
            length = 0x18,
            position = 0x4
    )
    @Nullable
    private Integer holderCountryAlpha;
    @PrimitiveField(
            type = 0xd,
            length = 0x20,
            position = 0x5
    )
    @Nullable
    private Integer holderCompany;
    /**
     * The field, getter and setter use holderProfiles while the type is spelled HolderProfils;
     * keep both spellings as they stand when searching or renaming.
     */
    @ObjectField(
            position = 0x6
    )
    @Nullable
    private HolderProfils holderProfiles;
    /**
     * The last slot, position 7, holds a whole nested HolderData group with its own twelve-slot
     * header, not a single value.
     */
    @ObjectField(
            position = 0x7
    )
    @Nullable
    private HolderData holderData;

    @Nullable
    public final HolderBirth getHolderBirth() {
        return this.holderBirth;
    }

    @Nullable
    public final Integer getHolderBirthName() {
        return this.holderBirthName;
    }

    @Nullable
    public final Integer getHolderCompany() {
        return this.holderCompany;
    }

    @Nullable
    public final Integer getHolderCountryAlpha() {
        return this.holderCountryAlpha;
    }

    @Nullable
    public final HolderData getHolderData() {
        return this.holderData;
    }

    @Nullable
    public final Integer getHolderIdNumber() {
        return this.holderIdNumber;
    }

    @Nullable
    public final HolderName getHolderName() {
        return this.holderName;
    }

    @Nullable
    public final HolderProfils getHolderProfiles() {
        return this.holderProfiles;
    }

    public final void setHolderBirth$sdk_ugap_release(@Nullable HolderBirth holderBirth) {
        this.holderBirth = holderBirth;
    }

    public final void setHolderBirthName$sdk_ugap_release(@Nullable Integer holderBirthName) {
        this.holderBirthName = holderBirthName;
    }

    public final void setHolderCompany$sdk_ugap_release(@Nullable Integer holderCompany) {
        this.holderCompany = holderCompany;
    }

    public final void setHolderCountryAlpha$sdk_ugap_release(@Nullable Integer holderCountryAlpha) {
        this.holderCountryAlpha = holderCountryAlpha;
    }

    public final void setHolderData$sdk_ugap_release(@Nullable HolderData holderData) {
        this.holderData = holderData;
    }

    public final void setHolderIdNumber$sdk_ugap_release(@Nullable Integer holderIdNumber) {
        this.holderIdNumber = holderIdNumber;
    }

    public final void setHolderName$sdk_ugap_release(@Nullable HolderName holderName) {
        this.holderName = holderName;
    }

    public final void setHolderProfiles$sdk_ugap_release(@Nullable HolderProfils holderProfiles) {
        this.holderProfiles = holderProfiles;
    }
}
