/*
 * Describes one profile with three nullable values under an object header whose bitmapSize 3
 * covers positions 0 to 2: a network id held as Integer, then a profile number and a profile date,
 * both held as String. The same Profile class fills each of the four slots in HolderProfils.
 */
package com.cysafen.sdk.ugap.reading.card.apdu.calypso.environment.holder;

import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.ObjectHeader;
import com.cysafen.sdk.ugap.reading.card.apdu.calypso.annotation.PrimitiveField;

import org.jetbrains.annotations.Nullable;

@ObjectHeader(
        bitmapSize = 0x3
)
public final class Profile {
    @PrimitiveField(
            type = 0xd,
            length = 0x18,
            position = 0x0
    )
    @Nullable
    private Integer networkId;
    /**
     * Type 0x8 with length 8, held as String; no other field shown uses type 0x8.
     */
    @PrimitiveField(
            type = 0x8,
            length = 0x8,
            position = 0x1
    )
    @Nullable
    private String profileNumber;
    @PrimitiveField(
            type = 0x1,
            length = 0xe,
            position = 0x2
    )
    @Nullable
    private String profileDate;

    @Nullable
    public final Integer getNetworkId() {
        return this.networkId;
    }

    @Nullable
    public final String getProfileDate() {
        return this.profileDate;
    }

    @Nullable
    public final String getProfileNumber() {
        return this.profileNumber;
    }

    public final void setNetworkId$sdk_ugap_release(@Nullable Integer networkId) {
        this.networkId = networkId;
    }

    public final void setProfileDate$sdk_ugap_release(@Nullable String profileDate) {
        this.profileDate = profileDate;
    }

    public final void setProfileNumber$sdk_ugap_release(@Nullable String profileNumber) {
        this.profileNumber = profileNumber;
    }}
