/*
 * Holds twelve nullable values under an object header with bitmapSize 0xc (12), one slot for each
 * of positions 0 to 0xb. Positions 0 and 3 are String fields with types 0x6 and 0x7, and all ten
 * others are 0xd-typed Integers. Positions 8 to 0xb hold four start dates with identical type and
 * length, numbered 1 to 4 just as HolderProfils numbers profile1 to profile4. Getters hand back
 * each field as stored and setters replace it without checks, so unset fields read as null.
 */
package com.cysafen.sdk.ugap.reading.card.apdu.calypso.environment.holder;

import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.ObjectHeader;
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.PrimitiveField;

import org.jetbrains.annotations.Nullable;

@ObjectHeader(
        bitmapSize = 0xc
)
public final class HolderData {
    /**
     * Type 0x6 with length 4 gives a String here, unlike the card status in EnvData, which uses
     * type 0xd and length 1 and is held as Integer.
     */
    @PrimitiveField(
            type = 0x6,
            length = 0x4,
            position = 0x0
    )
    @Nullable
    private String holderDataCardStatus;
    /**
     * Position 1 has length 4 like the card status before it, but it is typed 0xd and held as
     * Integer.
     */
    @PrimitiveField(
            type = 0xd,
            length = 0x4,
            position = 0x1
    )
    @Nullable
    private Integer holderDataTeleReglement;
    /**
     * Length 0x11 is shared by residence, work place and study place at positions 2, 4 and 5.
     */
    @PrimitiveField(
            type = 0xd,
            length = 0x11,
            position = 0x2
    )
    @Nullable
    private Integer holderDataResidence;
    /**
     * The second String slot, at position 3, with type 0x7 and length 6; no other field shown uses
     * type 0x7.
     */
    @PrimitiveField(
            type = 0x7,
            length = 0x6,
            position = 0x3
    )
    @Nullable
    private String holderDataCommercialID;
    @PrimitiveField(
            type = 0xd,
            length = 0x11,
            position = 0x4
    )
    @Nullable
    private Integer holderDataWorkPlace;
    @PrimitiveField(
            type = 0xd,
            length = 0x11,
            position = 0x5
    )
    @Nullable
    private Integer holderDataStudyPlace;
    /**
     * Sale device and authenticator, at positions 6 and 7, both use length 0x10, and so does
     * envAuthenticator in Environment.
     */
    @PrimitiveField(
            type = 0xd,
            length = 0x10,
            position = 0x6
    )
    @Nullable
    private Integer holderDataSaleDevice;
    @PrimitiveField(
            type = 0xd,
            length = 0x10,
            position = 0x7
    )
    @Nullable
    private Integer holderDataAuthenticator;
    /**
     * The first of four start dates that differ only in position, 8 through 0xb; all four use type
     * 0xd and length 0xe.
     */
    @PrimitiveField(
            type = 0xd,
            length = 0xe,
            position = 0x8
    )
    @Nullable
    private Integer holderDataProfileStartDate1;
    @PrimitiveField(
            type = 0xd,
            length = 0xe,
            position = 0x9
    )
    @Nullable
    private Integer holderDataProfileStartDate2;
    @PrimitiveField(
            type = 0xd,
            length = 0xe,
            position = 0xa
    )
    @Nullable
    private Integer holderDataProfileStartDate3;
    /**
     * The last slot, position 0xb = 11, so positions 0 through 11 fill all twelve slots of the
     * header.
     */
    @PrimitiveField(
            type = 0xd,
            length = 0xe,
            position = 0xb
    )
    @Nullable
    private Integer holderDataProfileStartDate4;

    /**
     * Getters are listed in alphabetical order, not position order, so read the position
     * attributes, not the method order, to see the layout.
     */
    @Nullable
    public final Integer getHolderDataAuthenticator() {
        return this.holderDataAuthenticator;
    }

    @Nullable
    public final String getHolderDataCardStatus() {
        return this.holderDataCardStatus;
    }

    @Nullable
    public final String getHolderDataCommercialID() {
        return this.holderDataCommercialID;
    }

    @Nullable
    public final Integer getHolderDataProfileStartDate1() {
        return this.holderDataProfileStartDate1;
    }

    @Nullable
    public final Integer getHolderDataProfileStartDate2() {
        return this.holderDataProfileStartDate2;
    }

    @Nullable
    public final Integer getHolderDataProfileStartDate3() {
        return this.holderDataProfileStartDate3;
    }

    @Nullable
    public final Integer getHolderDataProfileStartDate4() {
        return this.holderDataProfileStartDate4;
    }

    @Nullable
    public final Integer getHolderDataResidence() {
        return this.holderDataResidence;
    }

    @Nullable
    public final Integer getHolderDataSaleDevice() {
        return this.holderDataSaleDevice;
    }

    @Nullable
    public final Integer getHolderDataStudyPlace() {
        return this.holderDataStudyPlace;
    }

    @Nullable
    public final Integer getHolderDataTeleReglement() {
        return this.holderDataTeleReglement;
    }

    @Nullable
    public final Integer getHolderDataWorkPlace() {
        return this.holderDataWorkPlace;
    }

    /**
     * Setters replace the field outright. Passing null clears a value, and nothing here checks
     * that an Integer fits the field's length attribute.
     */
    public final void setHolderDataAuthenticator$sdk_ugap_release(@Nullable Integer holderDataAuthenticator) {
        this.holderDataAuthenticator = holderDataAuthenticator;
    }

    public final void setHolderDataCardStatus$sdk_ugap_release(@Nullable String holderDataCardStatus) {
        this.holderDataCardStatus = holderDataCardStatus;
    }

    public final void setHolderDataCommercialID$sdk_ugap_release(@Nullable String holderDataCommercialID) {
        this.holderDataCommercialID = holderDataCommercialID;
    }

    public final void setHolderDataProfileStartDate1$sdk_ugap_release(@Nullable Integer holderDataProfileStartDate1) {
        this.holderDataProfileStartDate1 = holderDataProfileStartDate1;
    }

    public final void setHolderDataProfileStartDate2$sdk_ugap_release(@Nullable Integer holderDataProfileStartDate2) {
        this.holderDataProfileStartDate2 = holderDataProfileStartDate2;
    }

    public final void setHolderDataProfileStartDate3$sdk_ugap_release(@Nullable Integer holderDataProfileStartDate3) {
        this.holderDataProfileStartDate3 = holderDataProfileStartDate3;
    }

    public final void setHolderDataProfileStartDate4$sdk_ugap_release(@Nullable Integer holderDataProfileStartDate4) {
        this.holderDataProfileStartDate4 = holderDataProfileStartDate4;
    }

    public final void setHolderDataResidence$sdk_ugap_release(@Nullable Integer holderDataResidence) {
        this.holderDataResidence = holderDataResidence;
    }

    public final void setHolderDataSaleDevice$sdk_ugap_release(@Nullable Integer holderDataSaleDevice) {
        this.holderDataSaleDevice = holderDataSaleDevice;
    }

    public final void setHolderDataStudyPlace$sdk_ugap_release(@Nullable Integer holderDataStudyPlace) {
        this.holderDataStudyPlace = holderDataStudyPlace;
    }

    public final void setHolderDataTeleReglement$sdk_ugap_release(@Nullable Integer holderDataTeleReglement) {
        this.holderDataTeleReglement = holderDataTeleReglement;
    }

    public final void setHolderDataWorkPlace$sdk_ugap_release(@Nullable Integer holderDataWorkPlace) {
        this.holderDataWorkPlace = holderDataWorkPlace;
    }}
